// Stand-in for the Baidu map SDK's BaiduMap (a renderer's controller): keeps the overlays, info window, map status and my-location data it is given, and calls the app's listeners on the main thread.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Lower z-index is drawn first; Collections.sort is stable, so equal z-indexes keep the order they were added in.
     */
    private static final Comparator<Overlay> BY_Z_INDEX = new Comparator<Overlay>() {
        @Override
        public int compare(Overlay a, Overlay b) {
            return Integer.compare(a.zIndex, b.zIndex);
        }
    };

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
    private volatile MapStatus mapStatus;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMarkerClickListener markerClickListener;
    private boolean loaded;
    private boolean destroyed;

    BaiduMap(MapView mapView, MapStatus initial) {
        this.mapView = mapView;
        LatLng target = initial != null && initial.target != null ? initial.target : MapView.DEFAULT_TARGET;
        float zoom = initial != null ? initial.zoom : MapView.DEFAULT_ZOOM;
        this.mapStatus = new MapStatus(target, zoom);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
        redraw();
    }

    /**
     * Removes every overlay and the info window.
     */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        redraw();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Projection getProjection() {
        return new Projection(mapStatus, mapView.getWidth(), mapView.getHeight());
    }

    /**
     * The stand-in does not animate: the status changes at once, and the status listener hears start, change and
     * finish in one later turn of the main thread.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(mapStatus));
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        changeStatus(update.applyTo(mapStatus));
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        redraw();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
        redraw();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mapView.showInfoWindow(infoWindow);
    }

    public void hideInfoWindow() {
        mapView.hideInfoWindow();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /**
     * The map counts as loaded once its MapView is first attached to a window; the callback follows on the main thread.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.mapLoadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.mapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    private void changeStatus(final MapStatus next) {
        final MapStatus before = mapStatus;
        mapStatus = next;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                mapView.requestLayout();
                mapView.invalidate();
                OnMapStatusChangeListener listener = mapStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(before);
                    listener.onMapStatusChange(next);
                    listener.onMapStatusChangeFinish(next);
                }
            }
        });
    }

    void redraw() {
        mapView.postInvalidate();
    }

    void onViewAttached() {
        if (loaded) {
            return;
        }
        loaded = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapLoadedCallback callback = mapLoadedCallback;
                if (!destroyed && callback != null) {
                    callback.onMapLoaded();
                }
            }
        });
    }

    /**
     * A tap on the view: the topmost marker under it goes to the marker listener, otherwise the point goes to the
     * map click listener.
     */
    void onTap(int x, int y) {
        Projection projection = getProjection();
        Context context = mapView.getContext();
        Marker hit = null;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null
                    && (hit == null || overlay.zIndex >= hit.zIndex)
                    && ((Marker) overlay).bounds(projection, context).contains(x, y)) {
                hit = (Marker) overlay;
            }
        }
        if (hit != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(hit);
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    /**
     * A drag on the view moves the map with the finger.
     */
    void onDrag(float dx, float dy) {
        Point center = new Point(Math.round(mapView.getWidth() / 2f - dx), Math.round(mapView.getHeight() / 2f - dy));
        changeStatus(new MapStatus(getProjection().fromScreenLocation(center), mapStatus.zoom));
    }

    void draw(Canvas canvas, Paint paint) {
        Projection projection = getProjection();
        Context context = mapView.getContext();
        List<Overlay> sorted = new ArrayList<Overlay>(overlays);
        Collections.sort(sorted, BY_Z_INDEX);
        for (Overlay overlay : sorted) {
            overlay.draw(canvas, projection, paint, context);
        }
        if (myLocationEnabled && myLocationData != null) {
            Point p = projection.toScreenLocation(new LatLng(myLocationData.latitude, myLocationData.longitude));
            Bitmap icon = myLocationConfiguration != null && myLocationConfiguration.customMarker != null
                    ? myLocationConfiguration.customMarker.bitmap(context) : null;
            if (icon != null) {
                int left = p.x - icon.getWidth() / 2;
                int top = p.y - icon.getHeight() / 2;
                Marker.drawClipped(canvas, icon, new Rect(left, top, left + icon.getWidth(), top + icon.getHeight()));
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF3385FF);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
    }

    void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        clear();
        mapClickListener = null;
        mapLoadedCallback = null;
        mapStatusChangeListener = null;
        markerClickListener = null;
    }
}
