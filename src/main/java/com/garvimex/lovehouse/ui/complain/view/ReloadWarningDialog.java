package com.garvimex.lovehouse.ui.complain.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.MyBaseDialog;

import unnamed.ScreenUtils;
import unnamed.ViewHelper;

/**
 * Offered for a picture whose upload failed: upload it again or drop it. The content is the
 * picture's local path, handed back to the listener; either button closes the dialog first.
 */
public class ReloadWarningDialog extends MyBaseDialog implements View.OnClickListener {

    public interface ReloadWarningListener {

        void retryUpload(String path);

        void deletePic(String path);
    }

    private ReloadWarningListener listener;

    private String content;

    private Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_change_adviser_tips_layout;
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
    public void onViewInit(View view, Bundle savedInstanceState) {
        int width = ScreenUtils.getScreenSize()[0] - ScreenUtils.dipToPx(context, 60);
        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.dialog_root);
        root.setLayoutParams(new LinearLayout.LayoutParams(width, ScreenUtils.getScreenSize()[1] / 3));

        TextView tipsText = ViewHelper.findView(view, R.id.tips_text);
        tipsText.setText(R.string.complain_upload_failed_tips);
        TextView retryBtn = ViewHelper.findView(view, R.id.positive_btn);
        retryBtn.setText(R.string.complain_reupload);
        retryBtn.setOnClickListener(this);
        TextView deleteBtn = ViewHelper.findView(view, R.id.negtive_btn);
        deleteBtn.setText(R.string.complain_delete_pic);
        deleteBtn.setOnClickListener(this);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive_btn:
                dismiss();
                listener.retryUpload(content);
                break;
            case R.id.negtive_btn:
                dismiss();
                listener.deletePic(content);
                break;
        }
    }

    public void setListener(ReloadWarningListener listener) {
        this.listener = listener;
    }

    /**
     * The path of the picture the buttons act on; set again before each show.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
