package com.garvimex.lovehouse.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.AttentionCancelListener;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;

/**
 * Bottom menu for one followed estate: switch the followed business (编辑关注) or unfollow it
 * (取消关注). The buttons only report to the callback, with the row position; closing the dialog
 * is up to the callback.
 */
public class AttentionCancelDialog extends MyBaseDialog implements View.OnClickListener {

    /**
     * firstAction 1001: the estate is followed for rent, so the switch is to sale; 1002 the
     * reverse.
     */
    private static final int ACTION_TO_SALE = 1001;

    /**
     * dialogType passed to onConfirm: 1003 unfollow, 1004 switch the business.
     */
    private static final int TYPE_CANCEL = 1003;
    private static final int TYPE_EDIT = 1004;

    /**
     * Each instance has its own: setCallback replaces it for this instance. It starts as an
     * AttentionCancelListener, which does nothing.
     */
    private AttentionCancelCallback callback = new AttentionCancelListener();

    private int position;

    private int firstAction;

    /**
     * 1005 when the other business is followed too, 1006 when not; handed back with the unfollow
     * button.
     */
    private int secondAction;

    public interface AttentionCancelCallback {

        /**
         * type is the action of the tapped button, dialogType 1003 or 1004, position the row.
         */
        void onConfirm(int type, int dialogType, int position);

        void onCancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_attention_cancel_layout;
    }

    @Override
    public boolean allowDismiss() {
        return true;
    }

    @Override
    public int getTheme() {
        return themeTwo;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInit(View view, Bundle savedInstanceState) {
        // As wide as the screen, as high as the buttons need.
        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.dialog_root);
        root.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenSize()[0],
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView editBtn = ViewHelper.findView(view, R.id.attention_edit_btn);
        editBtn.setText(firstAction == ACTION_TO_SALE ? R.string.attention_edit_to_sale
                : R.string.attention_edit_to_rent);
        editBtn.setOnClickListener(this);
        ViewHelper.findView(view, R.id.attention_cancel_btn).setOnClickListener(this);
        ViewHelper.findView(view, R.id.attention_dialog_close_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attention_edit_btn:
                callback.onConfirm(firstAction, TYPE_EDIT, position);
                break;
            case R.id.attention_cancel_btn:
                callback.onConfirm(secondAction, TYPE_CANCEL, position);
                break;
            case R.id.attention_dialog_close_btn:
                callback.onCancel();
                break;
        }
    }

    public void setCallback(AttentionCancelCallback callback) {
        this.callback = callback;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFirstAction(int firstAction) {
        this.firstAction = firstAction;
    }

    public void setSecondAction(int secondAction) {
        this.secondAction = secondAction;
    }
}
