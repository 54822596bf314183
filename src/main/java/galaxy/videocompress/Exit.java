/*
 * Exit confirmation screen that also shows a grid of other apps. onCreate binds the views first,
 * because the later steps use them. When online, the grid is filled from the static lists in
 * MediaUtils, or the lists are cleared and refilled on a background thread if they are empty. When
 * offline, the grid's card is hidden. The Yes and No buttons and the grid items are handled by
 * separate listener classes that receive this activity.
 */
package galaxy.videocompress;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import galaxy.videocompress.adapter.AppStoreAdapter;
import galaxy.videocompress.media.MediaUtils;

public class Exit extends Activity {
    boolean exiting = false;
    TextView yesButton, noButton;
    GridView moreAppsGrid;
    CardView cardView;

    @Override
    public void onBackPressed() {
        // back is ignored; the user has to answer with Yes or No
    }

    /**
     * Only the size of exitAppIconUrls decides whether the cached lists are reused or reloaded.
     */
    private void showCachedAds() {
        if(MediaUtils.exitAppIconUrls.size() > 0) {
            showAdGrid();
        } else {
            loadAdsInBackground();
        }
    }

    private void bindViews() {
        yesButton = (TextView)findViewById(R.id.btnYes);
        noButton = (TextView)findViewById(R.id.btnNo);
        moreAppsGrid = (GridView)findViewById(R.id.grid_More_Apps);
        cardView = (CardView)findViewById(R.id.cardviewGrid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);
        bindViews();
        // Offline, the card is hidden and no load starts, so the grid stays empty.
        if(isNetworkAvailable()) {
            showCachedAds();
        } else {
            cardView.setVisibility(View.GONE);
        }
        yesButton.setOnClickListener(new ExitYesClickListener(this));
        noButton.setOnClickListener(new ExitNoClickListener(this));
    }

    /**
     * Clears all three shared lists before the loader starts, so the loader fills them from
     * nothing. ExitAppsLoader receives this activity.
     */
    private void loadAdsInBackground() {
        MediaUtils.exitAppIconUrls.clear();
        MediaUtils.exitAppNames.clear();
        MediaUtils.exitAppLinks.clear();

        Thread loadAdsThread = new Thread(new ExitAppsLoader(this));
        loadAdsThread.start();

    }

    /**
     * The adapter is set through runOnUiThread, so this may be called from a thread other than the
     * UI thread.
     */
    final void showAdGrid() {
        AppStoreAdapter appAdapter = new AppStoreAdapter(Exit.this, MediaUtils.exitAppLinks, MediaUtils.exitAppIconUrls, MediaUtils.exitAppNames);
        runOnUiThread(new ExitGridUpdater(this, appAdapter));

        moreAppsGrid.setOnItemClickListener(new ExitAppClickListener(this));
    }

    /**
     * Returns false when there is no active network, that is when the active info is null, and
     * otherwise reports whether it is connected or connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
