/*
 * Centered share board with two share targets. Both share views use one per-instance
 * HouseShareClickListener built with this dialog. The current ShareListener is kept in a static
 * field and exposed through the static getListener.
 */
package com.garvimex.lovehouse.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.garvimex.lovehouse.R;

import unnamed.HouseShareClickListener;
import unnamed.HouseShareListener;

public class HouseDetailShareDialog extends MyBaseDialog {

    /**
     * The field is static, so every instance shares one listener. Calling setListener on any
     * dialog replaces it for all of them, and the value stays set after the dialog is gone.
     */
    private static ShareListener listener = new HouseShareListener();

    /**
     * Public and created per instance; the same object handles clicks on both share views.
     */
    public View.OnClickListener clickListener = new HouseShareClickListener(this);

    public interface ShareListener {

        void onShareWechat();

        void onShareWechatCircle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.house_detail_share_board_layout;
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
        return Gravity.CENTER;
    }

    @Override
    public void onViewInit(View view, Bundle savedInstanceState) {

        view.findViewById(R.id.house_share_wechat).setOnClickListener(clickListener);
        view.findViewById(R.id.house_share_wechat_circle).setOnClickListener(clickListener);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public static ShareListener getListener() {
        return listener;
    }

}
