// Stand-in for the Baidu map SDK's Circle overlay: a circle of a radius in metres around a point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

final class Circle extends Overlay {

    private final LatLng center;
    private final int radius;
    private final int fillColor;
    private final Stroke stroke;

    Circle(LatLng center, int radius, int fillColor, Stroke stroke, int zIndex) {
        super(zIndex, null);
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
        this.stroke = stroke;
    }

    @Override
    void draw(Canvas canvas, Projection projection, Paint paint, Context context) {
        if (center == null) {
            return;
        }
        Point c = projection.toScreenLocation(center);
        // Pixels per metre, measured along the screen's x axis around the centre.
        Point east = new Point(c.x + 100, c.y);
        double metresPer100Px = DistanceUtil.getDistance(center, projection.fromScreenLocation(east));
        float r = (float) (radius * 100 / metresPer100Px);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(c.x, c.y, r, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.width);
            paint.setColor(stroke.color);
            canvas.drawCircle(c.x, c.y, r, paint);
        }
    }
}
