/*
 * Centered dialog asking the user to confirm deleting booked houses, with houseCount shown in red
 * between two grey text parts built from string resources. The caller sets houseCount and a
 * listener before the view is built, and the OK and cancel buttons forward to
 * OnDeleteDialogListener.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.MyBaseDialog;

import unnamed.ClickGuard;
import unnamed.ScreenUtils;

public class AgendaOrderHouseDeleteDialog extends MyBaseDialog implements View.OnClickListener {

    /**
     * Read in onViewInit, so it must be set before the view is created; otherwise the text shows
     * 0.
     */
    private int houseCount;

    private OnDeleteDialogListener listener;

    @Override
    public int getTheme() {
        return themeFour;
    }

    @Override
    public int getLayoutId() {
        return R.layout.agenda_order_house_delete_dialog;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean allowDismiss() {
        return true;
    }

    @Override
    public void onViewInit(View mContextView, Bundle state) {

        LinearLayout root = (LinearLayout) mContextView.findViewById(R.id.order_house_delete_root);
        // The width is the screen width minus 50 dp. If getScreenSize()[0] is 1080 and dip2px
        // returns 150, the root is 930 px wide.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ScreenUtils.getScreenSize()[0] - ScreenUtils.dip2px(getActivity(), 50.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(param);

        mContextView.findViewById(R.id.agenda_order_house_delete_dialog_canel).setOnClickListener(this);
        mContextView.findViewById(R.id.agenda_order_house_delete_dialog_ok).setOnClickListener(this);

        // Html.fromHtml turns the font tags into colored spans. The count and its suffix sit in
        // the red span, with a space on each side.
        String str = "<font color='#333333'>" + getString(R.string.order_list_delete_house_dialog_content1) + "</font>" +
                "<font color='#ff0000'> " + String.valueOf(houseCount) + getString(R.string.order_list_delete_house_dialog_content2) + " </font>" +
                "<font color='#333333'>" + getString(R.string.order_list_delete_house_dialog_content3) + "</font>";
        ((TextView) mContextView.findViewById(R.id.agenda_order_house_dialog_content)).setText(Html.fromHtml(str));
    }

    @Override
    public void onInit(Bundle state) {

    }

    @Override
    public void onClick(View v) {
        // With no listener set, or during a fast click, the buttons do nothing. This method never
        // dismisses the dialog, so that is left to the listener.
        if (!ClickGuard.isFastClick() && listener != null) {
            switch (v.getId()) {
                case R.id.agenda_order_house_delete_dialog_canel:
                    listener.onCancel();
                    break;
                case R.id.agenda_order_house_delete_dialog_ok:
                    listener.onConfirm();
                    break;
                default:
                    break;
            }
        }
    }

    public void setHouseCount(int houseCount) {
        this.houseCount = houseCount;
    }

    public void setListener(OnDeleteDialogListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteDialogListener {
        void onCancel();
        void onConfirm();
    }
}
