package com.garvimex.lovehouse.widget.popoverView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popover: a rounded bubble holding a content view, with an arrow pointing at an anchor view.
 * showPopover lays this view over the whole of a root view group and puts the bubble below the
 * anchor, or above it when there is no room below. A tap on the bubble is reported to the
 * listener; a tap anywhere else closes the popover.
 */
public class BubbleView extends FrameLayout {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    private float arrowBaseLeft;
    private float arrowBaseRight;
    private float arrowBaseY;
    private float arrowTipX;
    private float arrowTipY;
    private final RectF bubbleRect = new RectF();
    private final Rect anchorRect = new Rect();
    private final float arrowSize;
    private final float cornerRadius;
    private final int bubblePadding;
    private final int screenMargin;

    private View contentView;
    private View anchorView;
    private BubbleListener bubbleListener;
    /** The bubble hangs above the anchor with its arrow pointing down. */
    private boolean above;
    private boolean touchStartedInBubble;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        arrowSize = 8 * density;
        cornerRadius = 6 * density;
        bubblePadding = (int) (10 * density);
        screenMargin = (int) (8 * density);
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1 * density);
        strokePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBubbleListener(BubbleListener listener) {
        this.bubbleListener = listener;
    }

    /** Shows the bubble over root, pointing at anchor, unless the listener holds it back. */
    public void showPopover(ViewGroup root, View anchor) {
        if (isShowing() || !canShow()) {
            return;
        }
        anchorView = anchor;
        notifyWillShow();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        notifyDidShow();
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        notifyWillDismiss();
        removeFromRoot();
        notifyDidDismiss();
    }

    protected void removeFromRoot() {
        ((ViewGroup) getParent()).removeView(this);
    }

    // ------------------------------------------------------------------ listener hooks

    protected boolean canShow() {
        return bubbleListener == null || bubbleListener.shouldShow();
    }

    protected void notifyWillShow() {
        if (bubbleListener != null) {
            bubbleListener.onWillShow(this);
        }
    }

    protected void notifyDidShow() {
        if (bubbleListener != null) {
            bubbleListener.onDidShow(this);
        }
    }

    protected void notifyWillDismiss() {
        if (bubbleListener != null) {
            bubbleListener.onWillDismiss(this);
        }
    }

    protected void notifyDidDismiss() {
        if (bubbleListener != null) {
            bubbleListener.onDidDismiss(this);
        }
    }

    /** A finger went down on the bubble. */
    protected void onBubbleTouchDown() {
    }

    /** A tap on the bubble was completed. */
    protected void onBubbleTapped() {
        if (bubbleListener != null) {
            bubbleListener.onTouch(this);
        }
    }

    /** A finger went down outside the bubble: the popover closes. */
    protected void onOutsideTouch() {
        dismiss();
    }

    // ------------------------------------------------------------------ layout and drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (contentView != null) {
            int maxWidth = Math.max(0, width - 2 * screenMargin - 2 * bubblePadding);
            contentView.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (contentView == null) {
            return;
        }
        int width = r - l;
        int height = b - t;
        locateAnchor();
        int bubbleWidth = contentView.getMeasuredWidth() + 2 * bubblePadding;
        int bubbleHeight = contentView.getMeasuredHeight() + 2 * bubblePadding;

        above = height - anchorRect.bottom < bubbleHeight + arrowSize && anchorRect.top > height - anchorRect.bottom;
        float top = above ? anchorRect.top - arrowSize - bubbleHeight : anchorRect.bottom + arrowSize;
        float left = anchorRect.centerX() - bubbleWidth / 2f;
        left = Math.max(screenMargin, Math.min(left, width - screenMargin - bubbleWidth));
        bubbleRect.set(left, top, left + bubbleWidth, top + bubbleHeight);

        int contentLeft = (int) left + bubblePadding;
        int contentTop = (int) top + bubblePadding;
        contentView.layout(contentLeft, contentTop, contentLeft + contentView.getMeasuredWidth(),
                contentTop + contentView.getMeasuredHeight());
        buildBubblePath();
    }

    /** Anchor bounds in this view's coordinates. */
    private void locateAnchor() {
        if (anchorView == null) {
            anchorRect.set(0, 0, 0, 0);
            return;
        }
        int[] anchorLocation = new int[2];
        int[] ownLocation = new int[2];
        anchorView.getLocationInWindow(anchorLocation);
        getLocationInWindow(ownLocation);
        int x = anchorLocation[0] - ownLocation[0];
        int y = anchorLocation[1] - ownLocation[1];
        anchorRect.set(x, y, x + anchorView.getWidth(), y + anchorView.getHeight());
    }

    private void buildBubblePath() {
        // The arrow's tip is over the anchor's centre, its base kept clear of the rounded corners.
        float tipX = Math.max(bubbleRect.left + cornerRadius + arrowSize,
                Math.min(anchorRect.centerX(), bubbleRect.right - cornerRadius - arrowSize));
        float baseY = above ? bubbleRect.bottom : bubbleRect.top;
        float tipY = above ? bubbleRect.bottom + arrowSize : bubbleRect.top - arrowSize;
        arrowPath.reset();
        arrowPath.moveTo(tipX - arrowSize, baseY);
        arrowPath.lineTo(tipX, tipY);
        arrowPath.lineTo(tipX + arrowSize, baseY);
        arrowPath.close();
        arrowBaseLeft = tipX - arrowSize;
        arrowBaseRight = tipX + arrowSize;
        arrowTipX = tipX;
        arrowTipY = tipY;
        arrowBaseY = baseY;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (contentView != null) {
            canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, fillPaint);
            canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, strokePaint);
            // The filled arrow covers the outline where it joins the bubble; its two sides get
            // their own outline.
            canvas.drawPath(arrowPath, fillPaint);
            canvas.drawLine(arrowBaseLeft, arrowBaseY, arrowTipX, arrowTipY, strokePaint);
            canvas.drawLine(arrowTipX, arrowTipY, arrowBaseRight, arrowBaseY, strokePaint);
        }
        super.dispatchDraw(canvas);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && bubbleRect.contains(ev.getX(), ev.getY())) {
            onBubbleTouchDown();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean inBubble = bubbleRect.contains(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartedInBubble = inBubble;
                if (!inBubble) {
                    onOutsideTouch();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touchStartedInBubble && inBubble) {
                    onBubbleTapped();
                }
                touchStartedInBubble = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * Told of the popover's life. shouldShow (or its older name canShowBubble) can hold the
     * popover back; both say yes unless overridden.
     */
    public interface BubbleListener {
        default boolean shouldShow() {
            return canShowBubble();
        }

        default boolean canShowBubble() {
            return true;
        }

        void onTouch(BubbleView bubbleView);

        void onWillShow(BubbleView bubbleView);

        void onDidShow(BubbleView bubbleView);

        void onWillDismiss(BubbleView bubbleView);

        void onDidDismiss(BubbleView bubbleView);
    }
}
