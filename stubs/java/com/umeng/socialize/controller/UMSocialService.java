// Stand-in for the Umeng social SDK's UMSocialService (a share service): keeps the content to share
// and reports each post to the listener. WeChat is not installed here, so a post ends "not shared"
// unless a test has called setNextShareSucceeds(true).
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

    /** 分享成功 */
    private static final int ST_SHARED = 200;
    /** 未分享（微信未安装） */
    private static final int ST_NOT_SHARED = 40000;

    private static boolean nextShareSucceeds;

    private final SocializeEntity entity = new SocializeEntity();
    private BaseShareContent shareMedia;
    private BaseShareContent lastPosted;

    UMSocialService() {
    }

    /** Only tests call this: the next post reports 200 (shared) instead of "not shared". */
    public static synchronized void setNextShareSucceeds(boolean succeeds) {
        nextShareSucceeds = succeeds;
    }

    public void setShareMedia(BaseShareContent content) {
        this.shareMedia = content;
    }

    /** The content of the last post, whatever its outcome. */
    public BaseShareContent getLastPosted() {
        return lastPosted;
    }

    /** Posts the content set by setShareMedia: onStart, then onComplete with the status code. */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        lastPosted = shareMedia;
        int status;
        synchronized (UMSocialService.class) {
            status = nextShareSucceeds ? ST_SHARED : ST_NOT_SHARED;
            nextShareSucceeds = false;
        }
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, status, entity);
        }
    }
}
