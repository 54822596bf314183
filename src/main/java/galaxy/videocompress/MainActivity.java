/*
 * Home screen with three image buttons that open the edit tools, the saved-video list and the
 * saved-audio list, each followed by an interstitial ad. onCreate makes the window full-screen,
 * binds the views and creates the app folders, and asks for camera and storage permissions on API
 * 23 and up. It then starts the registration service, installs the bundled binaries from assets,
 * fills the more-apps grid from MediaUtils or loads it in the background, and starts the native
 * and AdMob ads. A local broadcast receiver is registered in onResume and unregistered in onPause.
 * When online, back opens the Exit screen, whose RESULT_OK under code 126 finishes this activity.
 */
package galaxy.videocompress;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import galaxy.videocompress.adapter.AppListAdapter;
import galaxy.videocompress.gcm_notification.RegistrationIntentService;
import galaxy.videocompress.media.MediaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * installBinaries opens each entry as an asset of its own and installs it under its name.
     */
    String[] assetNames = {"ffmpeg"};
    /**
     * Made visible only when offline at creation. It is hidden whenever a native ad load is
     * started.
     */
    private  LinearLayout bannerLayout;
    static LinearLayout bannerWall;
    NativeAd nativeAd;
    GridView moreAppsGrid;
    LinearLayout wallLayout;
    LinearLayout nativeAdContainer;
    /**
     * Facebook interstitial, replaced and reloaded in every onResume.
     */
    private InterstitialAd interstitialAd;
    /**
     * Created and loaded once in onCreate. Before that it is null, which showAdMobInterstitial
     * checks for.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Set on the first offline back press; ResetFlagRunnable is posted 5000 ms later.
     */
    boolean backPressedOnce = false;
    private ImageView videoButton, editButton, audioButton;

    /**
     * Both buttons share one listener, which can tell OK from Cancel only through the which
     * argument it receives.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(MainActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", onClickListener)
                .create()
                .show();
    }

    /**
     * The native ad reuses InterstitialListener as its listener.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, AdIds.nativeAdId);
        nativeAd.setAdListener(new InterstitialListener(this));
        nativeAd.loadAd();
    }

    /**
     * Clears the three shared lists before the loader thread starts, so MainAppsLoader begins from
     * empty lists.
     */
    private void loadAdItemsInBackground() {
        MediaUtils.appLinks.clear();
        MediaUtils.appNames.clear();
        MediaUtils.appIconUrls.clear();

        Thread loadAdsThread = new Thread(new MainAppsLoader(this));
        loadAdsThread.start();
    }

    /**
     * Sets the adapter through runOnUiThread, so this may be called from a thread other than the
     * UI thread.
     */
    final void showAdGrid() {
        AppListAdapter appAdapter = new AppListAdapter(MainActivity.this, MediaUtils.appLinks, MediaUtils.appIconUrls, MediaUtils.appNames);
        runOnUiThread(new AppListAdapterSetter(this, appAdapter));
        moreAppsGrid.setOnItemClickListener(new AppItemClickListener(this));
    }

    /**
     * Requests, in one call under code 2, whichever of write-storage and camera is not yet
     * granted. It returns true only when both were already granted; false means a request is
     * pending and the answer arrives in onRequestPermissionsResult. For example, with write
     * granted and camera denied, only CAMERA is requested and the result is false. onCreate
     * ignores the return value.
     */
    @TargetApi(23)
    final boolean checkPermissions() {
        boolean success = true;
        int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
        int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (!permissions.isEmpty()) {
            requestPermissions(permissions.toArray(new String[permissions.size()]), 2);
            success = false;
        }
        return success;
    }

    /**
     * Shares a text link together with the banner drawable, which is inserted into the MediaStore
     * images to get a URI that can be shared. Each call inserts another copy of the image.
     */
    private void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=galaxy.videocompress&hl=en");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.banner);

        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);

        // A failed insert gives no path; the link is shared without the image then.
        if (path != null) {
            Uri imageUri = Uri.parse(path);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
        }
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    /**
     * Opens whatever URI MediaUtils.moreAppsLink holds; the menu handler checks that it is non-null
     * first.
     */
    private void openMoreApps() {
        Uri uri = Uri.parse(MediaUtils.moreAppsLink);
        Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(gotoPlayStore);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Builds a new interstitial on every call, dropping the previous one. showInterstitialAd skips
     * any ad that has not finished loading.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, AdIds.interstitialAdId);
        interstitialAd.setAdListener(new InterstitialListener(this));
        // Load a new interstitial ad
        interstitialAd.loadAd();
    }

    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Only builds the ad and sets its listener. loadAdMobAd must run afterwards, because it
     * dereferences adMobInterstitial.
     */
    private com.google.android.gms.ads.InterstitialAd createAdMobInterstitial() {
        com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.setAdListener(new AdClosedListener(this));
        return interstitial;
    }

    /**
     * Package-visible, so other classes in this package can call it. Each call sends a new default
     * AdRequest, and it needs createAdMobInterstitial to have run first.
     */
    final void loadAdMobAd() {
        adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    final void exitApp() {
        finish();
    }

    private void showAdMobInterstitial() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    private BroadcastReceiver registrationReceiver;

    /**
     * Besides binding views and click handlers, creates the video folder and then the image folder
     * nested inside it, with the parent first.
     */
    void bindViews() {
        bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
        wallLayout = (LinearLayout) findViewById(R.id.wall);
        editButton = (ImageView) findViewById(R.id.btnOpenGallery);
        videoButton = (ImageView) findViewById(R.id.btnOpenVideo);
        audioButton = (ImageView) findViewById(R.id.btnAudio);

        videoButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        MediaUtils.createFolder(MediaUtils.videoFolderName);
        MediaUtils.createFolder(MediaUtils.videoFolderName + "/" + MediaUtils.imageFolderName);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Opens the market: URI for this package. If no app can handle it, a toast is shown in place
     * of the ActivityNotFoundException.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(gotoPlayStore);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Only RESULT_OK under 126, the code used to start Exit, closes this activity. Results under
     * 125 from the edit screen are not acted on here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 126:
                    finish();
                    break;
            }
        }
    }

    /**
     * When online, every back press opens Exit and leaves closing to its result. When offline, the
     * first press sets backPressedOnce and shows a toast, and a later press while the flag is
     * still true does the normal back.
     */
    @Override
    public void onBackPressed() {
        if(isNetworkAvailable()) {
            Intent intent = new Intent(MainActivity.this, Exit.class);
            startActivityForResult(intent, 126);
        } else {
            if (backPressedOnce) {
                super.onBackPressed();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, "Please Click BACK Again to Exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new ResetFlagRunnable(this), 5000);
            }
        }
    }

    /**
     * Edit and audio show the Facebook interstitial, and video shows the AdMob one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOpenGallery:
                    Intent editActivityIntent = new Intent(this, EditItemActivity.class);
                    // Started under 125, a code that onActivityResult here takes no action on.
                    startActivityForResult(editActivityIntent, 125);
                    showInterstitialAd();
                break;
            case R.id.btnOpenVideo:
                Intent videoListActivity = new Intent(this, MyVideoListActivity.class);
                startActivity(videoListActivity);
                showAdMobInterstitial();
                break;
            case R.id.btnAudio:
                Intent audioListActivity = new Intent(this, MyAudioListActivity.class);
                startActivity(audioListActivity);
                showInterstitialAd();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so these calls come
        // ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bindViews();
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermissions();
        }

        // Created here but registered only in onResume.
        registrationReceiver = new RegistrationReceiver(this);

        Intent intentService = new Intent(this, RegistrationIntentService.class);
        startService(intentService);

        MediaUtils.installBinaries(assetNames, getAssets());

        moreAppsGrid = (GridView) findViewById(R.id.grid_More_Apps);
        // Only the size of appLinks decides whether the grid reuses the lists or reloads them.
        if(MediaUtils.appLinks.size() > 0) {
            showAdGrid();
        } else {
            loadAdItemsInBackground();
        }

        // check network available or not
        if(isNetworkAvailable()) {
            // if yes load native ads
            loadNativeAd();
            bannerLayout.setVisibility(View.GONE);
        } else {
            // if no show the banner layout
            bannerLayout.setVisibility(View.VISIBLE);
        }
        // Always Load AdMob InterstitialAdd
        adMobInterstitial = createAdMobInterstitial();
        // Must follow createAdMobInterstitial, because loading uses adMobInterstitial.
        loadAdMobAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menuu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.share:
                // On API 23 and up, sharing needs read-storage permission. If it is missing, it is
                // requested under code 22 and nothing is shared on this tap.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        shareImage();
                    } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 22);
                    }
                } else {
                    shareImage();
                }
                break;
            case R.id.rate:
                rateApp();
                break;
            case R.id.more:
                // Requires both a network and a non-null moreAppsLink, which becomes the target URI.
                if(isNetworkAvailable() && MediaUtils.moreAppsLink != null) {
                    openMoreApps();
                } else {
                    Toast.makeText(MainActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.privacy_policy:
                // Requires a network and a non-null privacyPolicyLink before opening WebActivity.
                if(isNetworkAvailable() && MediaUtils.privacyPolicyLink != null) {
                    Intent privacyPolicy = new Intent(this, WebActivity.class);
                    startActivity(privacyPolicy);
                } else {
                    Toast.makeText(MainActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Every item, known or not, reports the selection as handled.
        return true;
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so the receiver is only registered while the
        // activity is resumed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("MainActivity", "Permission callback called-------");
        switch (requestCode) {
            case 2: {

                // A permission missing from the results counts as granted. An empty result array, as after a cancelled request, skips
                // all handling.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                if (grantResults.length > 0) {
                    // Walks permissions by index and reads grantResults at the same index, so both
                    // arrays must have the same length. Example: permissions [CAMERA] with results
                    // [DENIED] leaves write at its granted default and makes camera denied, which
                    // takes the else branch.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        Log.d("MainActivity", "services permission granted");
                    } else {
                        Log.d("MainActivity", "Some permissions are not granted ask again ");
                        // a rationale is shown only while "never ask again" is not checked
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ||
                                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            showMessageDialog("Camera & Storage Permissions required for this app", new DialogClickListener(this));
                        } else {
                            //permission is denied (and never ask again is  checked)
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers for the local "registrationComplete" broadcast and builds a fresh Facebook
     * interstitial each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));
        loadInterstitialAd();
    }

}
