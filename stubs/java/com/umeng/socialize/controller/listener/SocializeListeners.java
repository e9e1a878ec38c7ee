// Stand-in for the Umeng social SDK's SocializeListeners: holds the share result callback.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    public interface SnsPostListener {
        /** Called when the share begins. */
        void onStart();

        /** stCode 200 means shared; any other code means not shared. */
        void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity);
    }
}
