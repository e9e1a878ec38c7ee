// Stand-in for the Baidu map SDK's BitmapDescriptor: an overlay icon, kept as a bitmap or a drawable resource id.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /**
     * A resource icon is decoded on first use. Returns null when there is nothing to draw.
     */
    Bitmap bitmap(Context context) {
        if (bitmap == null && resourceId != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        }
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }
}
