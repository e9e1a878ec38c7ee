package com.garvimex.lovehouse.widget.SlidingMenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.MenuPageListener;

/**
 * Content over a menu: dragging the content sideways (or showMenu / showSecondaryMenu) uncovers
 * the menu at the left or the secondary menu at the right, leaving a strip of content, the
 * behind offset, in sight. Listeners hear when the menu or the secondary menu has opened and
 * when the content is back.
 */
public class SlidingMenu extends RelativeLayout {

    private final CustomViewAbove viewAbove;
    private final CustomViewBehind viewBehind;
    private OnOpenListener onOpenListener;
    private OnOpenListener onSecondaryOpenListener;
    private OnCloseListener onCloseListener;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewBehind = new CustomViewBehind(context);
        addView(viewBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewAbove = new CustomViewAbove(context);
        addView(viewAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewAbove.setCustomViewBehind(viewBehind);
        viewAbove.setOnPageChangeListener(new MenuPageListener(this));
    }

    public static OnOpenListener getOnOpenListener(SlidingMenu menu) {
        return menu.onOpenListener;
    }

    public static OnOpenListener getOnSecondaryOpenListener(SlidingMenu menu) {
        return menu.onSecondaryOpenListener;
    }

    public static OnCloseListener getOnCloseListener(SlidingMenu menu) {
        return menu.onCloseListener;
    }

    /**
     * Puts the activity's content into this menu's content layer and this menu in its place, so
     * the whole screen content slides.
     */
    public void attachToActivity(Activity activity) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        if (content != null) {
            contentParent.removeView(content);
            setContent(content);
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        viewAbove.setContent(view);
        showContent();
    }

    public void setMenu(View view) {
        viewBehind.setMenu(view);
    }

    public void setSecondaryMenu(View view) {
        viewBehind.setSecondaryMenu(view);
    }

    /** Width in px of the content strip left in sight while a menu is open. */
    public void setBehindOffset(int offset) {
        viewBehind.setBehindOffset(offset);
    }

    public void showMenu() {
        viewAbove.setCurrentItem(CustomViewAbove.PAGE_MENU, true);
    }

    public void showSecondaryMenu() {
        viewAbove.setCurrentItem(CustomViewAbove.PAGE_SECONDARY, true);
    }

    public void showContent() {
        viewAbove.setCurrentItem(CustomViewAbove.PAGE_CONTENT, true);
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    /** True while the menu or the secondary menu is open. */
    public boolean isMenuShowing() {
        return viewAbove.getCurrentItem() != CustomViewAbove.PAGE_CONTENT;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        this.onOpenListener = listener;
    }

    public void setSecondaryOnOpenListener(OnOpenListener listener) {
        this.onSecondaryOpenListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }
}
