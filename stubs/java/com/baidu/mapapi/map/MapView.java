// Stand-in for the Baidu map SDK's MapView (a renderer): a FrameLayout owning one BaiduMap that draws its overlays plainly, shows the info window as a child view, and turns taps into marker/map clicks and drags into pans.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    /**
     * Centre and zoom of a map whose options give none.
     */
    static final LatLng DEFAULT_TARGET = new LatLng(39.915, 116.404);
    static final float DEFAULT_ZOOM = 12f;
    private static final int BACKGROUND_COLOR = 0xFFF2EFE9;

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControlsShown;
    private boolean scaleControlShown;
    private InfoWindow infoWindow;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, (BaiduMapOptions) null);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        BaiduMapOptions o = options != null ? options : new BaiduMapOptions();
        map = new BaiduMap(this, o.mapStatus);
        zoomControlsShown = o.zoomControlsEnabled;
        scaleControlShown = o.scaleControlEnabled;
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this, null);
        zoomControlsShown = true;
        scaleControlShown = true;
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Nothing runs in the background of the stand-in, so resume and pause have nothing to do.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Drops the overlays and listeners; pending callbacks are not delivered any more.
     */
    public void onDestroy() {
        map.destroy();
    }

    public void showZoomControls(boolean show) {
        this.zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        this.scaleControlShown = show;
    }

    void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        ViewParent parent = window.view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(window.view);
        }
        addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.onViewAttached();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoWindow.position != null) {
            // Centred horizontally on the position, bottom edge on it (moved by yOffset).
            Point p = map.getProjection().toScreenLocation(infoWindow.position);
            int w = infoWindow.view.getMeasuredWidth();
            int h = infoWindow.view.getMeasuredHeight();
            int l = p.x - w / 2;
            int b = p.y + infoWindow.yOffset;
            infoWindow.view.layout(l, b - h, l + w, b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND_COLOR);
        map.draw(canvas, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    map.onTap(Math.round(event.getX()), Math.round(event.getY()));
                } else {
                    map.onDrag(dx, dy);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
