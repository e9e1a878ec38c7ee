package com.garvimex.lovehouse.widget.SlidingMenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The layer under a sliding menu's content: the menu at the left edge and an optional secondary
 * menu at the right edge, each as wide as the view less the behind offset (the strip of content
 * that stays in sight while a menu is open). Only the menu on the side the content moved away
 * from is shown. While its children are disabled it swallows every touch.
 */
public class CustomViewBehind extends ViewGroup {

    private View menu;
    private View secondaryMenu;
    private int behindOffset;
    private boolean childrenEnabled = false;

    public CustomViewBehind(Context context) {
        super(context);
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        if (view != null) {
            addView(view);
        }
    }

    public void setSecondaryMenu(View view) {
        if (secondaryMenu != null) {
            removeView(secondaryMenu);
        }
        secondaryMenu = view;
        if (view != null) {
            addView(view);
        }
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
        requestLayout();
    }

    /** How far the content moves to uncover the menu; 0 without a menu. */
    int getMenuWidth() {
        return menu == null ? 0 : Math.max(0, getWidth() - behindOffset);
    }

    int getSecondaryMenuWidth() {
        return secondaryMenu == null ? 0 : Math.max(0, getWidth() - behindOffset);
    }

    /** Follows the content: a negative scroll uncovers the menu, a positive one the secondary. */
    void onAboveScrolled(int scrollX) {
        if (menu != null) {
            menu.setVisibility(scrollX < 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (secondaryMenu != null) {
            secondaryMenu.setVisibility(scrollX > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setChildrenEnabled(boolean enabled) {
        childrenEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !childrenEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !childrenEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int menuWidth = Math.max(0, width - behindOffset);
        if (menu != null) {
            menu.layout(0, 0, menuWidth, height);
        }
        if (secondaryMenu != null) {
            secondaryMenu.layout(width - menuWidth, 0, width, height);
        }
    }
}
