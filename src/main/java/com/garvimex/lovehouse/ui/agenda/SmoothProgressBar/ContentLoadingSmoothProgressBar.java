/*
 * A SmoothProgressBar subclass that holds back its appearance by MIN_DELAY and, once shown, stays
 * up for at least MIN_SHOW_TIME. show() and hide() post or cancel the delayedShow and delayedHide
 * runnables, and the flags record which runnable is queued. The static accessors let those
 * runnables update startTime and the posted flags from outside the class. Both pending runnables
 * are dropped when the view is attached to or detached from a window.
 */
package com.garvimex.lovehouse.ui.agenda.SmoothProgressBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DelayedHideRunnable;
import unnamed.DelayedShowRunnable;

public class ContentLoadingSmoothProgressBar extends SmoothProgressBar {

    /**
     * Time at which showing began, or -1 when no start time is recorded; show() resets it to -1.
     */
    private long startTime = -1;
    private boolean postedHide = false;
    private boolean postedShow = false;
    private boolean dismissed = false;
    private static final int MIN_SHOW_TIME = 500; // ms
    private static final int MIN_DELAY = 500; // ms

    // Accessors used by the delayed runnables
    public static long setStartTime(ContentLoadingSmoothProgressBar bar, long startTime) {
        bar.startTime = startTime;
        return startTime;
    }

    public static boolean isDismissed(ContentLoadingSmoothProgressBar bar) {
        return bar.dismissed;
    }

    public static boolean setPostedHide(ContentLoadingSmoothProgressBar bar, boolean postedHide) {
        bar.postedHide = postedHide;
        return postedHide;
    }

    public static boolean setPostedShow(ContentLoadingSmoothProgressBar bar, boolean postedShow) {
        bar.postedShow = postedShow;
        return postedShow;
    }

    public ContentLoadingSmoothProgressBar(Context context) {
        this(context, null);
    }

    public ContentLoadingSmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        cancelDelayedCallbacks();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelDelayedCallbacks();
    }

    /**
     * removeCallbacks leaves postedShow and postedHide untouched, so their values outlive this
     * call.
     */
    private void cancelDelayedCallbacks() {
        removeCallbacks(delayedHide);
        removeCallbacks(delayedShow);
    }

    /**
     * Sets dismissed first and cancels any queued show, so a show() followed by hide() within
     * MIN_DELAY never runs delayedShow.
     */
    public void hide() {
        dismissed = true;
        removeCallbacks(delayedShow);
        postedShow = false;
        long diff = System.currentTimeMillis() - startTime;
        // With startTime -1 the bar hides at once. Otherwise, if it started at 1000 ms and hide()
        // comes at 1200 ms, diff is 200, so delayedHide is posted for 300 ms.
        if (diff >= MIN_SHOW_TIME || startTime == -1) {
            setVisibility(View.GONE);
        } else if (!postedHide) {
            postDelayed(delayedHide, MIN_SHOW_TIME - diff);
            postedHide = true;
        }
    }

    /**
     * show() never makes the bar visible itself. It only clears the recorded start, cancels a
     * pending hide and queues delayedShow after MIN_DELAY.
     */
    public void show() {
        startTime = -1;
        dismissed = false;
        removeCallbacks(delayedHide);
        // Repeated show() calls post one runnable; the flag is cleared through setPostedShow or by hide().
        if (!postedShow) {
            postDelayed(delayedShow, MIN_DELAY);
            postedShow = true;
        }
    }

    /**
     * These fields are set during construction, before any show() or hide() call can use them.
     */
    private final Runnable delayedHide = new DelayedHideRunnable(this);
    private final Runnable delayedShow = new DelayedShowRunnable(this);
}
