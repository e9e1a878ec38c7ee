package com.garvimex.lovehouse.ui.message;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.MyBaseDialog;

import unnamed.NoOpShareDialogListener;
import unnamed.ShareDialogClickListener;

/**
 * 消息详情的分享面板（底部）：微信好友、朋友圈、取消。选择分享目标时先调用监听，再关闭面板。
 */
public class MessageDetailShareDialog extends MyBaseDialog {

    /**
     * Static, so there is one listener for all instances; until one is set, both targets do
     * nothing.
     */
    private static ShareListener listener = new NoOpShareDialogListener();

    private final View.OnClickListener clickListener = new ShareDialogClickListener(this);

    public interface ShareListener {

        void onWechatShare();

        void onWechatCircleShare();
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_detail_share_layout;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInit(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.message_web_share_wechat).setOnClickListener(clickListener);
        view.findViewById(R.id.message_web_share_wechat_circle).setOnClickListener(clickListener);
        view.findViewById(R.id.share_cancel_button).setOnClickListener(clickListener);
    }

    @Override
    public int getTheme() {
        return themeTwo;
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

    public void setListener(ShareListener shareListener) {
        listener = shareListener;
    }

    public static ShareListener getShareListener() {
        return listener;
    }
}
