package com.garvimex.lovehouse.ui.base;

import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import unnamed.BaseWebChromeClient;
import unnamed.BaseWebViewClient;
import unnamed.BaseWebViewHandler;
import unnamed.LoadingProgressTimer;
import unnamed.TopTitleBackListener;
import unnamed.WebViewBackClickListener;

/**
 * 内嵌网页页面的基类。子类先 setContentView，再调用 initWebView()；布局里要有
 * R.id.webview（WebView）和 R.id.webview_progress（横向进度条，见 layout/webview_content），
 * 可选 R.id.webview_top_title（IWTopTitleView）。自带标题栏的子类再调用 initViews()，
 * 接上 R.id.webview_back 和 R.id.webview_close。
 * 返回键先在网页历史里后退，退到第一页才离开页面。
 */
public class BaseWebViewActivity extends BaseActivity {

    /** 0：页面开始加载，重启进度计时；1：加载完成，停止计时（见 BaseWebViewHandler） */
    public Handler loadHandler = new BaseWebViewHandler(this);

    /** onPageFinished 后为 true，进度计时据此隐藏进度条 */
    public boolean loadFinished;

    private WebView webView;
    private ProgressBar loadingProgressBar;
    private IWTopTitleView titleView;
    private LoadingProgressTimer progressTimer;
    private String currentUrl;
    private WebListener webListener;

    /**
     * 页面加载过程的监听。onPageStarted / onTitleChanged 可不实现。
     */
    public interface WebListener {

        /** 页面加载完成 */
        void onLoadFinished();

        /** 页面加载完成时它的地址，在 onLoadFinished 之前 */
        void onUrlReceived(String url);

        default void onPageStarted() {
        }

        /** 收到页面标题（onReceivedTitle 和 onPageFinished 各一次） */
        default void onTitleChanged(String title) {
        }
    }

    public static ProgressBar getLoadingProgressBar(BaseWebViewActivity activity) {
        return activity.loadingProgressBar;
    }

    public static WebListener getPageListener(BaseWebViewActivity activity) {
        return activity.webListener;
    }

    public static LoadingProgressTimer getProgressTimer(BaseWebViewActivity activity) {
        return activity.progressTimer;
    }

    public static void setCurrentUrl(BaseWebViewActivity activity, String url) {
        activity.currentUrl = url;
    }

    public void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        loadingProgressBar = (ProgressBar) findViewById(R.id.webview_progress);
        titleView = (IWTopTitleView) findViewById(R.id.webview_top_title);
        if (titleView != null) {
            titleView.setTitleOnClikListener(new TopTitleBackListener(this));
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new BaseWebViewClient(this));
        webView.setWebChromeClient(new BaseWebChromeClient(this));
    }

    /**
     * 自带标题栏：返回按钮在网页里后退，关闭按钮交给子类的 onClick（子类实现 View.OnClickListener）。
     */
    public void initViews() {
        findViewById(R.id.webview_back).setOnClickListener(new WebViewBackClickListener(this));
        if (this instanceof View.OnClickListener) {
            findViewById(R.id.webview_close).setOnClickListener((View.OnClickListener) this);
        }
    }

    public WebSettings getWebSettings() {
        return webView.getSettings();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setTitleText(title);
        }
    }

    public void setWebListener(WebListener webListener) {
        this.webListener = webListener;
    }

    public void resetPageState() {
        loadFinished = false;
    }

    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    public void onPageLoaded(String url) {
        if (webListener != null) {
            webListener.onUrlReceived(url);
            webListener.onLoadFinished();
        }
    }

    public void showNoNetworkView() {
        showEmptyMessage(getString(R.string.no_connection_error));
    }

    public void showLoadErrorView() {
        showEmptyMessage(getString(R.string.webview_load_error));
    }

    /**
     * 出错页上点重试：重新加载出错的地址。
     */
    @Override
    public void onNetworkRetry() {
        if (currentUrl != null) {
            loadUrl(currentUrl);
        }
    }

    public void resetLoadingProgress() {
        loadingProgressBar.setProgress(0);
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 每 100ms 推进一次进度，最多 30 秒（见 LoadingProgressTimer）。
     */
    public void startProgressTimer() {
        progressTimer = new LoadingProgressTimer(this, 30000, 100);
        progressTimer.start();
    }

    public boolean isFirstPage() {
        return !webView.canGoBack();
    }

    /** 网页历史只留下当前页（页面加载完后调用），它就成了首页 */
    public void clearWebHistory() {
        webView.clearHistory();
    }

    /**
     * 网页有历史时后退一页，否则按页面的后退操作离开（BackOpFragmentActivity.goBack）。
     */
    @Override
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.goBack();
        }
    }

    /**
     * 标题栏返回：网页能后退就后退并拦下这次返回，否则交给标题栏自己的返回。
     */
    public boolean onTitleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        super.onDestroy();
    }
}
