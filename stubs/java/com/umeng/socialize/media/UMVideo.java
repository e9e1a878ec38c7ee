// Stand-in for the Umeng social SDK's UMVideo: a video link to share, with its title and thumbnail.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    private final String videoUrl;
    private String title;
    private UMImage thumb;

    public UMVideo(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UMImage getThumb() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
