package com.garvimex.lovehouse.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.ShareController;
import unnamed.MessageShareResultListener;

/**
 * 通知详情：在网页中打开通知的链接，可分享到微信好友或朋友圈。
 * 由通知列表项打开，extras：share_url（链接）、share_image（图片地址）、share_content（正文）、share_title（标题）。
 */
@EActivity(R.layout.message_detail_layout)
public class MessagedetailActivity extends BaseActivity implements MessageDetailShareDialog.ShareListener {

    @ViewById(R.id.message_detail_title)
    IWTopTitleView titleView;

    @ViewById(R.id.message_detail_webview)
    WebView webView;

    private String shareUrl;
    private String shareImage;
    private String shareContent;
    private String shareTitle;

    private MessageDetailShareDialog shareDialog;

    private SocializeListeners.SnsPostListener shareResultListener = new MessageShareResultListener(this);

    @AfterViews
    void initViews() {
        Intent intent = getIntent();
        shareUrl = intent.getStringExtra("share_url");
        shareImage = intent.getStringExtra("share_image");
        shareContent = intent.getStringExtra("share_content");
        shareTitle = intent.getStringExtra("share_title");

        titleView.setTitleText(getString(R.string.message_detail_title));

        webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open in this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(shareUrl)) {
            webView.loadUrl(shareUrl);
        }
    }

    @Click(R.id.message_detail_share)
    public void onShareClick() {
        if (shareDialog == null) {
            shareDialog = new MessageDetailShareDialog();
        }
        shareDialog.setListener(this);
        dialogHelper.showDialog(null, shareDialog);
    }

    @Override
    public void onWechatShare() {
        WeiXinShareContent content = new WeiXinShareContent();
        fillShareContent(content);
        ShareController.getInstance(this).share(content, shareResultListener);
    }

    @Override
    public void onWechatCircleShare() {
        CircleShareContent content = new CircleShareContent();
        fillShareContent(content);
        ShareController.getInstance(this).share(content, shareResultListener);
    }

    /**
     * Both targets share the notice's title, text and link. The notice picture is used when it
     * has one, the app icon otherwise.
     */
    private void fillShareContent(BaseShareContent content) {
        UMImage image;
        if (TextUtils.isEmpty(shareImage)) {
            image = new UMImage(this, R.drawable.app_icon_for_share);
        } else {
            image = new UMImage(this, shareImage);
        }
        content.setTitle(shareTitle);
        content.setShareContent(shareContent);
        content.setShareImage(image);
        content.setTargetUrl(shareUrl);
    }
}
