/*
 * Reacts to WebView page events for a BaseWebViewActivity. When a page starts, it resets the
 * activity's page state, shows the web view, sends message 0 to the load handler to restart the
 * progress timer, and records the URL. When a page finishes, it marks the load done so the
 * progress timer can hide its bar. A load error swaps the web view for an offline view or an error
 * view. mailto, geo and tel links are handed to the system instead of the web view.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvimex.lovehouse.ui.base.BaseWebViewActivity;

public class BaseWebViewClient extends WebViewClient {
    final BaseWebViewActivity activity;

    public BaseWebViewClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.resetPageState();
        activity.showWebView();
        // Message 0 makes the handler cancel any running progress timer and start a fresh one from
        // reset progress.
        activity.loadHandler.sendEmptyMessage(0);
        Logger.debug("BaseWebViewActivity", "onPageStarted url " + url);
        BaseWebViewActivity.setCurrentUrl(activity, url);
        if (BaseWebViewActivity.getPageListener(activity) != null) {
            BaseWebViewActivity.getPageListener(activity).onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.onPageLoaded(url);
        // The progress timer hides the bar only once this flag is true and progress has reached
        // 95.
        activity.loadFinished = true;

        if (BaseWebViewActivity.getPageListener(activity) != null) {
            BaseWebViewActivity.getPageListener(activity).onTitleChanged(view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        view.setVisibility(View.GONE);
        // Connectivity is checked at error time to choose between the offline view and the error
        // view.
        if (!SystemUtils.isNetworkConnected(activity)) {
            activity.showNoNetworkView();
        } else {
            activity.showLoadErrorView();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            // Returning true tells the WebView not to load the URL itself, because an ACTION_VIEW
            // intent hands it to another app.
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }
}
