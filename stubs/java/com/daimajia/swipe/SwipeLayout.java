// Stand-in for the daimajia swipe library's SwipeLayout (a small working replacement): the first child
// is the hidden bottom view with the buttons, the last child the surface; opening slides the surface
// left by the bottom's width to reveal the buttons, at the right edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        /** The surface moved; leftOffset is its left edge now. */
        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        /** The finger left the screen after a drag, with its speed in px/s. */
        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public interface DoubleClickListener {
        /** surface is false when the double tap hit the revealed bottom view. */
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<SwipeListener>();
    private DoubleClickListener doubleClickListener;
    private final GestureDetector doubleTapDetector;
    private final int touchSlop;

    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downY;
    private float dragStartOffset;
    private VelocityTracker velocityTracker;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        doubleTapDetector = new GestureDetector(context, new DoubleTapListener());
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    /** Slides the surface left to show the bottom view. */
    public void open() {
        boolean wasOpen = opened;
        if (!wasOpen) {
            for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                l.onStartOpen(this);
            }
        }
        opened = true;
        applyOffset(-bottomWidth());
        if (!wasOpen) {
            for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                l.onOpen(this);
            }
        }
    }

    /** Slides the surface back over the bottom view. */
    public void close() {
        boolean wasOpen = opened;
        if (wasOpen) {
            for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                l.onStartClose(this);
            }
        }
        opened = false;
        applyOffset(0);
        if (wasOpen) {
            for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                l.onClose(this);
            }
        }
    }

    private View surfaceView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private View bottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int bottomWidth() {
        View bottom = bottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    /** Moves the surface to offset (between -bottom width and 0); the bottom shows only while uncovered. */
    private void applyOffset(float offset) {
        View surface = surfaceView();
        if (surface == null) {
            return;
        }
        float clamped = Math.max(-bottomWidth(), Math.min(0, offset));
        bottomView().setVisibility(opened || dragging || clamped != 0 ? VISIBLE : INVISIBLE);
        if (surface.getTranslationX() != clamped) {
            surface.setTranslationX(clamped);
            for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
                l.onUpdate(this, surface.getLeft() + (int) clamped, surface.getTop());
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyOffset(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = bottomView();
        if (bottomView == null) {
            return;
        }
        // The bottom view sits at the right edge, under the part the surface uncovers.
        int w = bottomView.getMeasuredWidth();
        int r = right - left - getPaddingRight();
        bottomView.layout(r - w, bottomView.getTop(), r, bottomView.getBottom());
        if (!dragging) {
            applyOffset(opened ? -w : 0);
        }
    }

    /**
     * Tells scrolling parents (a ViewPager) that a sideways drag here is the row's own: leftwards
     * while the buttons are not fully shown, rightwards while they show.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        View surface = surfaceView();
        if (surface == null) {
            return false;
        }
        return direction > 0 ? surface.getTranslationX() > -bottomWidth() : surface.getTranslationX() < 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (doubleClickListener != null) {
            doubleTapDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (surfaceView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                maybeStartDrag(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (surfaceView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                maybeStartDrag(ev);
                if (dragging) {
                    applyOffset(dragStartOffset + ev.getX() - downX);
                }
                break;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev, false);
                if (dragging) {
                    release();
                } else {
                    performItemClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent ev, boolean restart) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (restart) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    /** A drag starts once the finger has moved sideways more than the touch slop, and more than up/down. */
    private void maybeStartDrag(MotionEvent ev) {
        if (dragging) {
            return;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            downX = ev.getX();
            dragStartOffset = surfaceView().getTranslationX();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /** Past half the bottom width the row opens, otherwise it closes. */
    private void release() {
        float xvel = 0;
        float yvel = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            xvel = velocityTracker.getXVelocity();
            yvel = velocityTracker.getYVelocity();
        }
        for (SwipeListener l : new ArrayList<SwipeListener>(swipeListeners)) {
            l.onHandRelease(this, xvel, yvel);
        }
        boolean open = -surfaceView().getTranslationX() > bottomWidth() / 2f;
        dragging = false;
        if (open) {
            open();
        } else {
            close();
        }
    }

    /** A plain tap that no child took counts as a tap on the list row holding this layout. */
    private void performItemClick() {
        View child = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(child);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
            }
        }
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            View surface = surfaceView();
            boolean onSurface = surface == null
                    || e.getX() >= surface.getLeft() + surface.getTranslationX()
                    && e.getX() < surface.getRight() + surface.getTranslationX();
            if (doubleClickListener != null) {
                doubleClickListener.onDoubleClick(SwipeLayout.this, onSurface);
            }
            return true;
        }
    }
}
