package com.garvimex.lovehouse.ui.house;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.widget.video.VideoItem;
import com.garvimex.lovehouse.widget.video.VideoPlayActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import unnamed.Logger;
import unnamed.ToastUtils;

public class HouseVideoPlayer extends BaseActivity {

    private String videoUrl;
    private FrameLayout videoContainer;
    private WebView videoWebView;

    private android.view.View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Applied in configureWebSettings only when useMobileMode is true.
     */
    private static String mobileUserAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 7_1 like Mac OS X) AppleWebKit/537.51.2 (KHTML, like Gecko) Version/7.0 Mobile/11D5145e Safari/9537.53";

    /**
     * Gates the user agent, the JS bridge and the injected script in onPageFinished.
     */
    boolean useMobileMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_layout);
        // The URL must be read and settings applied before loading; the bridge is added before
        // loadUrl so it exists for the first page.
        readIntentData();
        initViews();
        if (useMobileMode) {
            videoWebView.addJavascriptInterface(new JsBridge(this), "js_method");
        }
        videoWebView.loadUrl(videoUrl);
        Logger.log("VideoPlayerLog", videoUrl);
    }

    public final class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        // Called from the page script injected in onPageFinished
        @JavascriptInterface
        public void showSource(String html5url) {
            Logger.log("VideoPlayerLog", "html5url:" + html5url);
            new M3u8ParseTask().execute(new String[]{html5url.replace("flv", "mp4")});
        }
    }

    /**
     * The stream is closed in finally even when reading fails; any exception propagates to the
     * caller.
     */
    public static String fetchText(String url) throws Exception {
        URL urlObj = new URL(url);
        InputStream inputStream = urlObj.openConnection().getInputStream();
        try {
            return readStream(inputStream);
        } finally {
            inputStream.close();
        }
    }

    /**
     * Reads 1024-byte chunks until -1 and decodes all bytes as UTF-8 at the end, so a multibyte
     * character split across chunks stays intact. The stream is not closed here.
     */
    public static String readStream(InputStream is) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int read = is.read(buffer, 0, 1024);
            if (read == -1) {
                break;
            }
            bo.write(buffer, 0, read);
        }
        return new String(bo.toByteArray(), "UTF-8");
    }

    /**
     * Raw AsyncTask whose parameter is a one-element String array and whose result is the fetched
     * text, or null on failure.
     */
    public class M3u8ParseTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return fetchPlaylist((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handlePlaylist((String) o);
        }

        protected String fetchPlaylist(String... pageUrls) {
            String result = null;
            try {
                result = fetchText(pageUrls[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void handlePlaylist(String result) {
            // Null or empty text, including a failed fetch, is only logged; no toast is shown.
            if (TextUtils.isEmpty(result)) {
                Logger.log("VideoPlayerLog", "m3u8文本读取出错:");
            } else {
                Logger.log("VideoPlayerLog", "m3u8文本为" + result);
                String url = "";
                // .mp4 is preferred; .flv is used only when no .mp4 appears.
                if (result.contains(".mp4")) {
                    url = sliceUrl(result, ".mp4");
                } else if (result.contains(".flv")) {
                    url = sliceUrl(result, ".flv");
                }
                if (!TextUtils.isEmpty(url)) {
                    url = url.replace("flv", "mp4");
                    Logger.log("VideoPlayerLog", "m3u8文本读取到了需要解析为" + url);
                    Intent intent = new Intent(HouseVideoPlayer.this, VideoPlayActivity.class);
                    VideoItem item = new VideoItem();
                    item.title = "示例房屋";
                    item.url = url;
                    intent.putExtra(VideoItem.class.getSimpleName(), item);
                    startActivity(intent);
                    // Finishing removes this screen so returning from the player skips it.
                    finish();
                } else {
                    ToastUtils.showToast(HouseVideoPlayer.this, "视频数据解析错误");
                }
            }
            super.onPostExecute(result);
        }

        private String sliceUrl(String text, String ext) {
            int start = text.indexOf("http://");
            int extIndex = text.indexOf(ext);
            if (start < 0 || start > extIndex) {
                return "";
            }
            return text.substring(start, extIndex + ext.length());
        }

    }


    /**
     * The app cache lives in the private "cache" directory and is capped at 10 << 20 = 10,485,760
     * bytes.
     */
    private void configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        if (useMobileMode) {
            settings.setUserAgentString(mobileUserAgent);
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheMaxSize(10 << 20);
        settings.setAllowFileAccess(false);
    }

    private void readIntentData() {
        videoUrl = getIntent().getStringExtra("URL");
    }

    private void initViews() {
        videoContainer = (FrameLayout) findViewById(R.id.video_view);
        videoWebView = (WebView) findViewById(R.id.video_webview);
        WebSettings set = videoWebView.getSettings();
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        videoWebView.setWebViewClient(new VideoWebViewClient());
        videoWebView.setWebChromeClient(new VideoChromeClient());
        configureWebSettings(videoWebView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // a callback that returning true indicates that consumption is complete, and false that call should continue.
        boolean result;
        // Only the first back press, with repeat count 0, is consumed: loading an empty page ends
        // playback before finishing; key repeats go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            videoWebView.loadData("", "text/html; charset=UTF-8", null);
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public class VideoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation loads inside this WebView and returns true so it is not handed to
            // another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (useMobileMode) {
                // If the page has no video element, the script fails inside the page and
                // showSource is not called.
                view.loadUrl("javascript:window.js_method.showSource(document.getElementsByTagName('video')[0].src);");
            }
            Logger.log("VideoPlayerLog", "onPageFinished");
            super.onPageFinished(view, url);
        }
    }

    public class VideoChromeClient extends WebChromeClient {
        private View posterView;
        private Bitmap posterBitmap;

        @Override
        public void onShowCustomView(android.view.View view, WebChromeClient.CustomViewCallback callback) {
            // A second custom view while one is showing is refused at once through its callback.
            videoWebView.setVisibility(View.GONE);
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            videoContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(WebView paramWebView, int paramInt) {
            super.onProgressChanged(paramWebView, paramInt);
        }

        @Override
        public void onHideCustomView() {
            // Does nothing when no custom view is showing; otherwise it removes the view, clears
            // the field, notifies the page, then shows the WebView again.
            if (customView == null)
                return;
            customView.setVisibility(View.GONE);
            videoContainer.removeView(customView);
            customView = null;
            videoContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            videoWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            HouseVideoPlayer.this.setTitle(title);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Above API 10 the calls are direct; older versions look the method up reflectively and
        // only print failures.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            videoWebView.onPause();
        } else {
            try {
                videoWebView.getClass().getMethod("onPause").invoke(videoWebView, (Object[]) null);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause with onResume, using the same API 10 split and reflective fallback.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            videoWebView.onResume();
        } else {
            try {
                videoWebView.getClass().getMethod("onResume").invoke(videoWebView, (Object[]) null);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
