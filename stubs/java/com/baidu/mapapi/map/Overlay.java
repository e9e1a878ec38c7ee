// Stand-in for the Baidu map SDK's Overlay: something drawn on a BaiduMap (marker, circle, polyline) until removed.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

public abstract class Overlay {

    /**
     * The map showing this overlay; null once removed.
     */
    BaiduMap map;
    final int zIndex;
    private final Bundle extraInfo;

    Overlay(int zIndex, Bundle extraInfo) {
        this.zIndex = zIndex;
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    abstract void draw(Canvas canvas, Projection projection, Paint paint, Context context);
}
