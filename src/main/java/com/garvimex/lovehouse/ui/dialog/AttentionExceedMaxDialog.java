package com.garvimex.lovehouse.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.AttentionExceedMaxListener;
import unnamed.BundleHelper;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;

/**
 * Tells the user that the favourites have reached their maximum. The message comes in the
 * arguments (BundleHelper.putMessage); its one button hands the closing to the callback.
 */
public class AttentionExceedMaxDialog extends MyBaseDialog implements View.OnClickListener {

    /**
     * Each instance has its own: setCallback replaces it for this instance. It starts as an
     * AttentionExceedMaxListener, which does nothing.
     */
    private AttentionExceedMaxCallback callback = new AttentionExceedMaxListener();

    public interface AttentionExceedMaxCallback {

        void onClose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_attention_exceed_max_layout;
    }

    @Override
    public boolean allowDismiss() {
        return true;
    }

    @Override
    public int getTheme() {
        return themeFive;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInit(View view, Bundle savedInstanceState) {
        // As wide as the screen less 60dp, as high as the message needs.
        int width = ScreenUtils.getScreenSize()[0] - ScreenUtils.dipToPx(getActivity(), 60);
        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.dialog_root);
        root.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));

        Object message = BundleHelper.getData(getArguments());
        TextView messageView = ViewHelper.findView(view, R.id.exceed_max_message);
        messageView.setText(message == null ? "" : message.toString());
        ViewHelper.findView(view, R.id.exceed_max_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exceed_max_confirm_btn) {
            callback.onClose();
        }
    }

    public void setCallback(AttentionExceedMaxCallback callback) {
        this.callback = callback;
    }

    public void setOnConfirmListener(AttentionExceedMaxCallback callback) {
        setCallback(callback);
    }
}
