/*
 * Provides an on-screen numeric keypad: a 3-column GridView of twelve image keys inside a padded
 * black FrameLayout that starts hidden. KeyAdapter builds each key cell, sizes it from the screen
 * width and makes this view its click listener. onClick maps the cell position to an action and
 * passes it to the KeyClickListener. show and hide play slide animations and keep the shown flag.
 * The keypad also takes part in the host activity's back handling: becoming visible registers a
 * back operation and the confirm key removes it, so the Context must be an Activity and, for that
 * handling, a BackOpFragmentActivity.
 */
package com.garvimex.lovehouse.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.R;

import unnamed.KeyboardAnimationListener;
import unnamed.KeyboardBackOp;
import unnamed.Operation;
import unnamed.ScreenUtils;

public class GarvimexKeyboardView extends FrameLayout implements View.OnClickListener {
    /**
     * Indexed by grid position: position 9 is delete and 11 is confirm, so only the digit labels
     * ever reach the listener.
     */
    private static final String[] keyLabels = {
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "X", "0", "确认"
    };

    /**
     * Parallel to keyLabels, with one drawable per position; both arrays must keep the same length
     * because getCount uses keyLabels.length.
     */
    private static final int[] keyDrawables = {
            R.drawable.keyboard_1, R.drawable.keyboard_2, R.drawable.keyboard_3,
            R.drawable.keyboard_4, R.drawable.keyboard_5, R.drawable.keyboard_6,
            R.drawable.keyboard_7, R.drawable.keyboard_8, R.drawable.keyboard_9,
            R.drawable.keyboard_icon_delete, R.drawable.keyboard_0, R.drawable.keyboard_ok
    };

    /**
     * Pixel width of one key cell, set in init; each cell is half as tall as it is wide.
     */
    private int keyWidth;

    public static final int ACTION_DELETE = 0;
    public static final int ACTION_CONFIRM = 1;
    public static final int ACTION_DIGIT = 2;

    /**
     * Obtained by casting the constructor Context; used to inflate key cells and for dp
     * conversion.
     */
    Activity activity;

    private GridView keyGrid;
    private KeyAdapter keyAdapter;

    /**
     * Tracks the keypad state apart from visibility, because hide only starts the exit animation
     * and does not change visibility here.
     */
    private boolean shown = false;

    private Animation appearAnimation;
    private Animation exitAnimation;

    /**
     * value is the digit label for ACTION_DIGIT and an empty string for delete and confirm.
     */
    public static interface KeyClickListener {
        public void onKeyClicked(int action, String value);
    }

    private KeyClickListener keyClickListener;

    public void setKeyClickListener(KeyClickListener keyClickListener) {
        this.keyClickListener = keyClickListener;
    }

    public GarvimexKeyboardView(Context context) {
        super(context);
        // Throws ClassCastException when the context is not an Activity.
        activity = (Activity) context;
        init(context);
    }

    public GarvimexKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        init(context);
    }

    public GarvimexKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (Activity) context;
        init(context);
    }

    /**
     * Serves the twelve keys; getItem and getItemId return placeholders because cells are
     * configured by position alone.
     */
    class KeyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return keyLabels.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.keyboard_item_layout, null);
            }
            ImageView button = (ImageView) convertView.findViewById(R.id.button);
            FrameLayout keyLayout = (FrameLayout) convertView.findViewById(R.id.key_layout);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) keyLayout.getLayoutParams();
            // Each cell is keyWidth wide and half that tall; a keyWidth of 326 gives a 326 by 163
            // px cell.
            lp.width = keyWidth;
            lp.height = keyWidth / 2;
            keyLayout.setLayoutParams(lp);
            button.setImageResource(keyDrawables[position]);
            // Delete and confirm get a background distinct from the digit keys.
            if (position == 9 || position == 11) {
                keyLayout.setBackgroundResource(R.drawable.keyboard_btn_bg_special);
            } else {
                keyLayout.setBackgroundResource(R.drawable.keyboard_btn_bg);
            }
            // onClick reads back the position stored here as the tag; every cell shares this view
            // as its listener.
            keyLayout.setTag(position);
            keyLayout.setOnClickListener(GarvimexKeyboardView.this);
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        int keyIndex = ((int) v.getTag());
        // Confirm notifies the listener first, then hides the keypad and removes the back
        // operation registered in onVisibilityChanged.
        if (keyIndex == 11) {
            //确认按钮
            if (keyClickListener != null) {
                keyClickListener.onKeyClicked(ACTION_CONFIRM, "");
            }
            hide();
            ((BackOpFragmentActivity) getContext()).removeBackOperation(backStackEntry.getTag());
        } else if (keyIndex == 9) {
            //删除按钮
            if (keyClickListener != null) {
                keyClickListener.onKeyClicked(ACTION_DELETE, "");
            }
        } else {
            //正常数字键
            if (keyClickListener != null) {
                // Digits sit at every position other than 9 and 11, so keyLabels supplies the
                // digit string.
                keyClickListener.onKeyClicked(ACTION_DIGIT, keyLabels[keyIndex]);
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires for changes on ancestors; only this view turning VISIBLE,
        // as show does, registers the back operation.
        if (visibility == VISIBLE && changedView == this) {
            ((BackOpFragmentActivity) getContext()).addBackOperation(backStackEntry);
        }
    }

    /**
     * Declared above backStackEntry because field initializers run in textual order; placed below
     * it, KeyboardBackOp would receive null.
     */
    private String logTag = "GarvimexKeyboardView";

    private Operation backStackEntry = new KeyboardBackOp(this, logTag);

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init attaches it to exitAnimation.
     */
    private Animation.AnimationListener animationListener = new KeyboardAnimationListener(this);

    private void init(Context context) {
        // Screen width minus 34 dp, split into three columns: a 1080 px width with 34 dp
        // converting to 102 px gives (1080 - 102) / 3 = 326 px.
        keyWidth = (ScreenUtils.getScreenSize()[0] - ScreenUtils.dpToPx(activity, 34)) / 3;

        keyAdapter = new KeyAdapter();
        keyGrid = new GridView(getContext());
        keyGrid.setNumColumns(3);
        keyGrid.setAdapter(keyAdapter);
        int padding = ScreenUtils.dpToPx(activity, 10);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.color.main_black_color);
        addView(keyGrid);
        setVisibility(GONE);

        // 退出键盘时的动画效果
        exitAnimation = AnimationUtils.loadAnimation(
                context, R.anim.anim_view_exit_from_bottom);
        // The exit animation reports to KeyboardAnimationListener, while setFillAfter makes the
        // appear animation keep its end state.
        exitAnimation.setAnimationListener(animationListener);
        appearAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_view_appear_from_bottom);
        appearAnimation.setFillAfter(true);
    }

    public void show() {
        // Repeated calls do nothing while shown, so the appear animation is not restarted.
        if (shown) return;

        shown = true;
        // Visibility changes before the animation starts, and that change triggers the
        // back-operation registration in onVisibilityChanged.
        setVisibility(VISIBLE);
        startAnimation(appearAnimation);
    }

    public void hide() {
        // Does nothing when already hidden; shown is cleared at once, so show can run again while
        // the exit animation is still playing.
        if (!shown) return;

        shown = false;
        startAnimation(exitAnimation);
    }

    public boolean isKeyboardShown() {
        return shown;
    }
}
