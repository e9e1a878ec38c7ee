// Stand-in for the Baidu map SDK's Projection: maps screen points of the MapView to LatLng and back, linearly around the map centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private static final double METRES_PER_DEGREE = 111320.0;
    /**
     * Ground resolution at zoom 0 on the equator (metres per pixel); it halves with each zoom level.
     */
    private static final double EQUATOR_METRES_PER_PIXEL = 156543.03392;

    private final LatLng target;
    private final float zoom;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.target = status.target;
        this.zoom = status.zoom;
        this.width = width;
        this.height = height;
    }

    private double degreesLatPerPixel() {
        double metresPerPixel = EQUATOR_METRES_PER_PIXEL * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, zoom);
        return metresPerPixel / METRES_PER_DEGREE;
    }

    private double degreesLngPerPixel() {
        return degreesLatPerPixel() / Math.cos(Math.toRadians(target.latitude));
    }

    public LatLng fromScreenLocation(Point point) {
        double lat = target.latitude - (point.y - height / 2.0) * degreesLatPerPixel();
        double lng = target.longitude + (point.x - width / 2.0) * degreesLngPerPixel();
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = width / 2.0 + (latLng.longitude - target.longitude) / degreesLngPerPixel();
        double y = height / 2.0 - (latLng.latitude - target.latitude) / degreesLatPerPixel();
        return new Point((int) Math.round(x), (int) Math.round(y));
    }
}
