package com.garvimex.lovehouse.widget.SlidingMenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import unnamed.ScrollStateListener;

/**
 * The content layer of a sliding menu, pages of one horizontal strip: page 0 has the content
 * moved right to uncover the menu, page 1 shows the content, page 2 has it moved left to uncover
 * the secondary menu. A horizontal drag moves the content and, on release, it settles on the
 * nearest page (or the one a fling points to). While a menu is open, a tap on the visible strip
 * of content closes it, and touches on the uncovered part go through to the menu below.
 */
public class CustomViewAbove extends ViewGroup {

    public static final int PAGE_MENU = 0;
    public static final int PAGE_CONTENT = 1;
    public static final int PAGE_SECONDARY = 2;

    private static final int SETTLE_DURATION = 250;

    private View content;
    private CustomViewBehind behindView;
    private final Scroller scroller;
    /** Moves the content one frame of the scroller at a time. */
    private final ScrollStep scrollStep = new ScrollStep(this);
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;

    private int currentPage = PAGE_CONTENT;
    private float initialX;
    private float initialY;
    private float lastX;
    private boolean dragging;

    private OnPageChangeListener onPageChangeListener;
    /** Keeps the menu layer's touch state in step with the page. */
    private final OnPageChangeListener internalPageChangeListener;

    public CustomViewAbove(Context context) {
        super(context);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        internalPageChangeListener = new ScrollStateListener(this);
    }

    public static CustomViewBehind getBehindView(CustomViewAbove above) {
        return above.behindView;
    }

    public void setCustomViewBehind(CustomViewBehind behind) {
        this.behindView = behind;
        behind.onAboveScrolled(getScrollX());
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public int getCurrentItem() {
        return currentPage;
    }

    /** Moves to a page; a page whose menu is missing counts as the content page. */
    public void setCurrentItem(int page, boolean smooth) {
        if (page == PAGE_MENU && behindView.getMenuWidth() == 0
                || page == PAGE_SECONDARY && behindView.getSecondaryMenuWidth() == 0) {
            page = PAGE_CONTENT;
        }
        int target = scrollForPage(page);
        scroller.forceFinished(true);
        if (smooth && getWidth() > 0) {
            scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, SETTLE_DURATION);
            removeCallbacks(scrollStep);
            postOnAnimation(scrollStep);
        } else {
            scrollTo(target, 0);
        }
        pageSelected(page);
    }

    private int scrollForPage(int page) {
        switch (page) {
            case PAGE_MENU:
                return -behindView.getMenuWidth();
            case PAGE_SECONDARY:
                return behindView.getSecondaryMenuWidth();
            default:
                return 0;
        }
    }

    private void pageSelected(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        internalPageChangeListener.onPageSelected(page);
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(page);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (behindView != null) {
            behindView.onAboveScrolled(x);
        }
        if (onPageChangeListener != null && behindView != null && getWidth() > 0) {
            // Reported like a pager of three pages: position is the page left of the view.
            if (x < 0) {
                int menuWidth = Math.max(1, behindView.getMenuWidth());
                float offset = 1f + (float) x / menuWidth;
                onPageChangeListener.onPageScrolled(PAGE_MENU, offset, menuWidth + x);
            } else {
                int secondaryWidth = Math.max(1, behindView.getSecondaryMenuWidth());
                onPageChangeListener.onPageScrolled(PAGE_CONTENT, (float) x / secondaryWidth, x);
            }
        }
    }

    void onScrollFrame() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (!scroller.isFinished()) {
                postOnAnimation(scrollStep);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            content.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (behindView == null) {
            return;
        }
        // Menu widths follow the size, so the open page is put back in place.
        scroller.forceFinished(true);
        scrollTo(scrollForPage(currentPage), 0);
    }

    // ------------------------------------------------------------------ touch

    /** True when the point lies on the part of the content still in sight. */
    private boolean isOnContent(float x) {
        float contentLeft = -getScrollX();
        return x >= contentLeft && x < contentLeft + getWidth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !isOnContent(ev.getX())) {
            // Not ours: the menu below gets this gesture.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = lastX = ev.getX();
                initialY = ev.getY();
                // A touch that stops a running settle is taken as a drag, so it settles on release.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                // With a menu open, the content strip takes every gesture (a tap closes the menu).
                return dragging || currentPage != PAGE_CONTENT;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    /** A mostly horizontal move past the slop, towards a menu that exists, starts a drag. */
    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - initialX;
        float dy = ev.getY() - initialY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        int target = getScrollX() - (int) dx;
        if (target < 0 && behindView.getMenuWidth() == 0 || target > 0 && behindView.getSecondaryMenuWidth() == 0) {
            return false;
        }
        dragging = true;
        lastX = ev.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = lastX = ev.getX();
                initialY = ev.getY();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startsDrag(ev)) {
                    break;
                }
                float x = ev.getX();
                int scrollX = getScrollX() + (int) (lastX - x);
                lastX = x;
                scrollX = Math.max(-behindView.getMenuWidth(), Math.min(scrollX, behindView.getSecondaryMenuWidth()));
                scrollTo(scrollX, 0);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    settle((int) velocityTracker.getXVelocity());
                } else if (currentPage != PAGE_CONTENT) {
                    // A tap on the content strip closes the menu.
                    setCurrentItem(PAGE_CONTENT, true);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(0);
                }
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /** Picks the page after a drag: the fling's direction if fast enough, else the nearest. */
    private void settle(int velocityX) {
        int scrollX = getScrollX();
        int page;
        if (Math.abs(velocityX) > minFlingVelocity) {
            // Moving right (positive velocity) goes towards the menu.
            if (velocityX > 0) {
                page = scrollX > 0 ? PAGE_CONTENT : PAGE_MENU;
            } else {
                page = scrollX < 0 ? PAGE_CONTENT : PAGE_SECONDARY;
            }
        } else if (scrollX < 0) {
            page = -scrollX > behindView.getMenuWidth() / 2 ? PAGE_MENU : PAGE_CONTENT;
        } else {
            page = scrollX > behindView.getSecondaryMenuWidth() / 2 ? PAGE_SECONDARY : PAGE_CONTENT;
        }
        setCurrentItem(page, true);
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private static class ScrollStep implements Runnable {
        private final CustomViewAbove above;

        ScrollStep(CustomViewAbove above) {
            this.above = above;
        }

        @Override
        public void run() {
            above.onScrollFrame();
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    /** Empty listener to extend when only some callbacks matter. */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    }
}
