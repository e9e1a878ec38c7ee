package com.garvimex.lovehouse.widget.popoverView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A bubble of help next to a form field. Its listener hears when it has shown (onBubbleShow), when
 * it is about to go (onBubbleDismiss) and when it has gone (onBubbleHidden), whether closed from
 * code or by a tap outside it. A finger put on the bubble is onBubbleTouch and a completed tap on
 * it onBubbleClick.
 */
public class HelpBubbleView extends BubbleView {

    private OnBubbleListener onBubbleListener;

    public HelpBubbleView(Context context) {
        super(context);
    }

    public HelpBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBubbleListener(OnBubbleListener listener) {
        this.onBubbleListener = listener;
    }

    @Override
    protected void notifyDidShow() {
        if (onBubbleListener != null) {
            onBubbleListener.onBubbleShow(this);
        }
    }

    @Override
    protected void notifyWillDismiss() {
        if (onBubbleListener != null) {
            onBubbleListener.onBubbleDismiss(this);
        }
    }

    @Override
    protected void notifyDidDismiss() {
        if (onBubbleListener != null) {
            onBubbleListener.onBubbleHidden(this);
        }
    }

    @Override
    protected void onBubbleTouchDown() {
        if (onBubbleListener != null) {
            onBubbleListener.onBubbleTouch(this);
        }
    }

    @Override
    protected void onBubbleTapped() {
        if (onBubbleListener != null) {
            onBubbleListener.onBubbleClick(this);
        }
    }

    public interface OnBubbleListener {
        void onBubbleShow(HelpBubbleView bubble);

        /** About to be closed. */
        void onBubbleDismiss(HelpBubbleView bubble);

        void onBubbleTouch(HelpBubbleView bubble);

        /** Closed, from code or by a tap outside the bubble. */
        void onBubbleHidden(HelpBubbleView bubble);

        void onBubbleClick(HelpBubbleView bubble);
    }
}
