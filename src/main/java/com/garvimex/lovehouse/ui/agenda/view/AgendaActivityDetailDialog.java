/*
 * A bottom-anchored share dialog with four share buttons. The tap outside the dialog is allowed to
 * dismiss it. onViewInit stretches the root layout's width and hooks all four buttons to one
 * shared click listener. That listener reads the ShareListener through the static getListener
 * accessor.
 */
package com.garvimex.lovehouse.ui.agenda.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.MyBaseDialog;

import unnamed.AgendaShareClickListener;
import unnamed.ScreenUtils;

public class AgendaActivityDetailDialog extends MyBaseDialog {

    /**
     * Stays null until setListener is called; getListener then returns null.
     */
    private ShareListener listener;

    // Accessor used by the share click listener
    public static ShareListener getListener(AgendaActivityDetailDialog dialog) {
        return dialog.listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.agenda_activity_share_layout;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public int getTheme() {
        return themeTwo;
    }

    @Override
    public void onViewInit(View contentView, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) contentView.findViewById(R.id.share_root);
        // The width is the first element of ScreenUtils.getScreenSize(), and the height wraps
        // content; this replaces any layout params the root had.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenSize()[0],
                LinearLayout.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);

        // All four buttons share a single listener instance, which must tell the taps apart.
        contentView.findViewById(R.id.activity_share_by_wx).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.activity_share_by_wxq).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.activity_share_by_sms).setOnClickListener(shareClickListener);
        contentView.findViewById(R.id.activity_share_by_copy).setOnClickListener(shareClickListener);
    }

    /**
     * Built along with the dialog object, so it already exists when onViewInit attaches it.
     */
    private final View.OnClickListener shareClickListener = new AgendaShareClickListener(this);

    /**
     * Call this before the buttons can be tapped; a later call replaces the earlier listener.
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /* 弹出对话框的位置 */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /* 点击空白处,是否消失 */
    @Override
    public boolean allowDismiss() {
        return true;
    }

    /**
     * Has one callback per share button shown in onViewInit.
     */
    public interface ShareListener {
        void onShareWx();

        void onShareWxq();

        void onShareSms();

        void onShareCopy();
    }
}
