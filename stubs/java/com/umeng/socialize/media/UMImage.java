// Stand-in for the Umeng social SDK's UMImage: an image to share, given by URL or by drawable id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    private final String imageUrl;
    private final int resId;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.imageUrl = null;
        this.resId = resId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getResId() {
        return resId;
    }
}
