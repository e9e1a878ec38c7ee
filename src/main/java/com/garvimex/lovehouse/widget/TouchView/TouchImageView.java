package com.garvimex.lovehouse.widget.TouchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for viewing a picture: the image first fits the view, centred; two fingers zoom it
 * up to MAX_ZOOM times, a double tap toggles between fitted and DOUBLE_TAP_ZOOM, and one finger
 * pans a zoomed image. The image never leaves gaps at an edge it overflows, and it stays centred
 * on an axis it does not fill.
 * <p>
 * canScrollHorizontally tells whether the zoomed image can still pan that way, so a ViewPager
 * around it pages only once an edge is reached.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final Matrix imageMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /** Zoom relative to the fitted size: 1 is fitted. */
    private float zoom = 1f;
    private float lastTouchX;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        GestureHandler handler = new GestureHandler(this);
        scaleDetector = new ScaleGestureDetector(context, handler);
        gestureDetector = new GestureDetector(context, handler);
        gestureDetector.setOnDoubleTapListener(handler);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Back to the fitted, centred image. */
    public void fitImage() {
        if (imageMatrix == null) {
            // Called from ImageView's constructor for an android:src, before the fields exist;
            // the size change that follows fits the image.
            return;
        }
        Drawable drawable = getDrawable();
        zoom = 1f;
        imageMatrix.reset();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            setImageMatrix(imageMatrix);
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        float scale = Math.min(viewWidth / dw, viewHeight / dh);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
        setImageMatrix(imageMatrix);
    }

    void zoomBy(float factor, float focusX, float focusY) {
        float newZoom = Math.max(1f, Math.min(zoom * factor, MAX_ZOOM));
        factor = newZoom / zoom;
        zoom = newZoom;
        imageMatrix.postScale(factor, factor, focusX, focusY);
        keepInBounds();
    }

    void panBy(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        keepInBounds();
    }

    void toggleZoom(float focusX, float focusY) {
        if (zoom > 1f) {
            fitImage();
        } else {
            zoomBy(DOUBLE_TAP_ZOOM, focusX, focusY);
        }
    }

    /** Shifts the image so it leaves no gap at an edge it overflows and is centred otherwise. */
    private void keepInBounds() {
        if (!mapImageRect()) {
            return;
        }
        float dx = fixAxis(imageRect.left, imageRect.right, getWidth());
        float dy = fixAxis(imageRect.top, imageRect.bottom, getHeight());
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    private static float fixAxis(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private boolean mapImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(imageRect);
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (zoom <= 1f || !mapImageRect()) {
            return false;
        }
        if (direction > 0) {
            return imageRect.right > getWidth() + 0.5f;
        }
        return imageRect.left < -0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
        }
        float dx = lastTouchX - event.getX();
        lastTouchX = event.getX();
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (zoom > 1f && getParent() != null) {
            // While zoomed the image pans; the parent gets the gesture back once the image
            // cannot pan further the way the finger moves, through canScrollHorizontally.
            getParent().requestDisallowInterceptTouchEvent(dx > 0 ? canScrollHorizontally(1)
                    : dx < 0 ? canScrollHorizontally(-1)
                    : canScrollHorizontally(1) || canScrollHorizontally(-1));
        }
        return true;
    }

    private static class GestureHandler extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {
        private final TouchImageView view;

        GestureHandler(TouchImageView view) {
            this.view = view;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            view.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (view.zoom > 1f) {
                view.panBy(-distanceX, -distanceY);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            view.toggleZoom(e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return view.performClick();
        }
    }
}
