package unnamed;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.weixin.media.CircleShareContent;

/**
 * The app's entry to the Umeng share service: posts a WeChat share to a friend or to Moments,
 * the platform following the kind of content, and keeps which promotion activities the user has
 * marked as favourite.
 */
public class ShareController {

    /** The share service descriptor of the app. */
    private static final String DESCRIPTOR = "com.umeng.share";

    private static final String FAVORITE_KEY_PREFIX = "share_activity_favorite_";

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

    public void addFavorite(String activityId) {
        PreferenceStore3.getInstance().putBoolean(FAVORITE_KEY_PREFIX + activityId, true);
    }

    public void cancelFavorite(String activityId) {
        PreferenceStore3.getInstance().putBoolean(FAVORITE_KEY_PREFIX + activityId, false);
    }
}
