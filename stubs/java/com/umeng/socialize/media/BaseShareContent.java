// Stand-in for the Umeng social SDK's BaseShareContent: the text, title, link and media of one share.
package com.umeng.socialize.media;

public abstract class BaseShareContent {

    private String shareContent;
    private String title;
    private String targetUrl;
    private BaseMediaObject shareMedia;

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public BaseMediaObject getShareMedia() {
        return shareMedia;
    }

    /** An image or a video; the last one set is the one shared. */
    public void setShareMedia(BaseMediaObject shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void setShareImage(UMImage image) {
        this.shareMedia = image;
    }
}
