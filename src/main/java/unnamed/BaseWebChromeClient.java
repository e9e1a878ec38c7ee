/*
 * Relays page-title updates from the WebView to the activity's page listener, when one is set;
 * progress changes get only the default handling.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garvimex.lovehouse.ui.base.BaseWebViewActivity;

public class BaseWebChromeClient extends WebChromeClient {
    final BaseWebViewActivity activity;

    public BaseWebChromeClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The listener is looked up again on each call, so one set or cleared later on the
        // activity still applies.
        if (BaseWebViewActivity.getPageListener(activity) != null) {
            BaseWebViewActivity.getPageListener(activity).onTitleChanged(title);
        }
    }
}
