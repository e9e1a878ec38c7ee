// Stand-in for the Umeng social SDK's SHARE_MEDIA: the share platforms the app posts to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** 微信好友 */
    WEIXIN,
    /** 微信朋友圈 */
    WEIXIN_CIRCLE
}
