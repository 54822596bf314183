package galaxy.videocompress;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import galaxy.videocompress.media.MediaUtils;

/**
 * Shows the privacy policy page, whose address the app list gives in MediaUtils.privacyPolicyLink.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(MediaUtils.privacyPolicyLink);
    }
}
