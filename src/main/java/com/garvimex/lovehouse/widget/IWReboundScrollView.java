/*
 * A ScrollView that lets its first child be dragged past the top or bottom edge and springs it
 * back. onFinishInflate picks the child, and onLayout records its resting bounds.
 * dispatchTouchEvent shifts the child by half the finger travel when the drag pulls away from an
 * edge it already sits at. resetPosition animates it back on finger up or cancel, or when the
 * touch leaves the view. The edge flags are read at touch down, and during moves they are read
 * again while both are false; isMoved marks that the child is displaced.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class IWReboundScrollView extends ScrollView {
    //拉伸幅度
    private static final float MOVE_RATIO = 0.5f;
    //回弹动画时间
    private static final int ANIMATION_DURATION = 300;

    private View contentView;
    /**
     * Resting bounds of the child, refreshed on every layout pass and used as the base for each
     * drag offset.
     */
    private Rect originalRect = new Rect();

    //手指按下时的屏幕坐标
    private float startY;

    //是否可以向上滑动
    private boolean canScrollUp = false;
    //是否可以向下滑动
    private boolean canScrollDown = false;
    //是否移动了布局
    private boolean isMoved = false;

    public IWReboundScrollView(Context context) {
        super(context);
    }

    public IWReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        // Only the first child is used; with no child, touches go straight to ScrollView.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (contentView == null) {
            return;
        }
        originalRect.set(contentView.getLeft(), contentView.getTop(),
                contentView.getRight(), contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        // When a displaced child's touch point goes outside the view, it is reset and the event is
        // consumed without reaching ScrollView.
        if ((ev.getY() >= getHeight() || ev.getY() <= 0) && isMoved) {//触点移出视图范围时复位
            resetPosition();
        } else {

            int y;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    canScrollUp = isAtTop();
                    canScrollDown = isAtBottom();

                    startY = ev.getY();

                    break;
                case MotionEvent.ACTION_MOVE:

                    // Not at an edge yet: the start point keeps moving with the finger, so the
                    // stretch is measured from where an edge is reached.
                    if (!canScrollUp && !canScrollDown) {
                        startY = ev.getY();
                        canScrollUp = isAtTop();
                        canScrollDown = isAtBottom();

                        break;
                    }
                    // Example: start 100 and current 180 at the top give y = 80, and the child is
                    // laid out 40 px lower.
                    y = (int) (ev.getY() - startY);

                    boolean move = false;
                    if (canScrollUp && y > 0) {
                        move = true;//手指向下滑动
                    } else if (canScrollDown && y < 0) {
                        move = true;//手指向上滑动
                    } else if (canScrollDown && canScrollUp) {
                        move = true;
                    }

                    if (move) {
                        y *= MOVE_RATIO;//乘以拉伸的系数，实现拉伸效果
                        contentView.layout(originalRect.left,
                                originalRect.top + y, originalRect.right,
                                originalRect.bottom + y);
                        isMoved = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    resetPosition();
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    private void resetPosition() {
        if (isMoved) {
            //执行动画
            TranslateAnimation ta = new TranslateAnimation(0, 0,
                    contentView.getTop(), originalRect.top);
            ta.setDuration(ANIMATION_DURATION);
            contentView.startAnimation(ta);
            //设置回到正常的布局位置
            contentView.layout(originalRect.left, originalRect.top,
                    originalRect.right, originalRect.bottom);
            // Clearing the flags makes the next move check the edges again.
            canScrollUp = false;
            canScrollDown = false;
            isMoved = false;
        }
    }

    private boolean isAtTop() {
        // Also true when the content ends above the visible bottom, e.g. content 500 px in an 800
        // px view.
        return getScrollY() == 0
                || contentView.getHeight() < getScrollY() + getHeight();
    }


    private boolean isAtBottom() {
        // Example: content 2000, view 800, scroll 1200 gives 2000 <= 2000, so the view is at the
        // bottom.
        return contentView.getHeight() <= getScrollY() + getHeight();

    }
}
