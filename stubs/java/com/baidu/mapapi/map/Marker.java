// Stand-in for the Baidu map SDK's Marker: an icon at a position on the map, with the app's extra info.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    /**
     * Size used for hit tests and drawing when the icon has no bitmap.
     */
    private static final int FALLBACK_ICON_PX = 48;

    private final LatLng position;
    private BitmapDescriptor icon;
    private final float anchorX;
    private final float anchorY;

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY, int zIndex, Bundle extraInfo) {
        super(zIndex, extraInfo);
        this.position = position;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        if (map != null) {
            map.redraw();
        }
    }

    /**
     * Screen rectangle covered by the icon.
     */
    Rect bounds(Projection projection, Context context) {
        Bitmap bitmap = icon != null ? icon.bitmap(context) : null;
        int w = bitmap != null ? bitmap.getWidth() : FALLBACK_ICON_PX;
        int h = bitmap != null ? bitmap.getHeight() : FALLBACK_ICON_PX;
        Point p = projection.toScreenLocation(position);
        int left = Math.round(p.x - anchorX * w);
        int top = Math.round(p.y - anchorY * h);
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    void draw(Canvas canvas, Projection projection, Paint paint, Context context) {
        if (position == null) {
            return;
        }
        Rect r = bounds(projection, context);
        Bitmap bitmap = icon != null ? icon.bitmap(context) : null;
        if (bitmap != null) {
            drawClipped(canvas, bitmap, r);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE84A01);
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), r.width() / 4f, paint);
        }
    }

    /**
     * Draws only the part of the icon inside the canvas.
     */
    static void drawClipped(Canvas canvas, Bitmap bitmap, Rect dst) {
        Rect visible = new Rect(dst);
        if (!visible.intersect(0, 0, canvas.getWidth(), canvas.getHeight())) {
            return;
        }
        Rect src = new Rect(visible.left - dst.left, visible.top - dst.top,
                visible.right - dst.left, visible.bottom - dst.top);
        canvas.drawBitmap(bitmap, src, visible, null);
    }
}
