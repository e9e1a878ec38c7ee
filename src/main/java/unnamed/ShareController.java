package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.weixin.media.CircleShareContent;

/**
 * The app's entry to the Umeng share service: posts a WeChat share to a friend or to Moments,
 * the platform following the kind of content; a promotion's text goes by SMS and its link to the
 * clipboard.
 */
public class ShareController {

    /** The share service descriptor of the app. */
    private static final String DESCRIPTOR = "com.umeng.share";

    private static ShareController instance;

    private final Context context;
    private final UMSocialService service;

    private ShareController(Context context) {
        this.context = context;
        this.service = UMServiceFactory.getUMSocialService(DESCRIPTOR);
    }

    /**
     * One controller for the application; it keeps the application context, so any context may
     * be passed.
     */
    public static synchronized ShareController getInstance(Context context) {
        if (instance == null) {
            instance = new ShareController(context.getApplicationContext());
        }
        return instance;
    }

    public static ShareController with(Context context) {
        return getInstance(context);
    }

    /**
     * Moments content goes to WeChat Moments, any other to a WeChat friend. The listener hears
     * the start and the outcome (status 200 for shared).
     */
    public void share(BaseShareContent content, SocializeListeners.SnsPostListener listener) {
        SHARE_MEDIA platform = content instanceof CircleShareContent
                ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
        service.setShareMedia(content);
        service.postShare(context, platform, listener);
    }

    /**
     * The third share target, SMS: opens the SMS screen with the share text.
     */
    public void addFavorite(String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The fourth share target: puts the link on the clipboard.
     */
    public void cancelFavorite(String link) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, link));
    }
}
