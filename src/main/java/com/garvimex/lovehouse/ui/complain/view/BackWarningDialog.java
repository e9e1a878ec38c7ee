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
 * Shown when the user leaves a changed complaint form: keep editing, or save the form as a draft
 * and leave. Either button closes the dialog before the listener runs.
 */
public class BackWarningDialog extends MyBaseDialog implements View.OnClickListener {

    public interface BackWarningListener {

        void onStayEditing();

        void onSaveAndExit();
    }

    private BackWarningListener listener;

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
        tipsText.setText(R.string.complain_back_warning);
        TextView saveBtn = ViewHelper.findView(view, R.id.positive_btn);
        saveBtn.setText(R.string.complain_save_exit);
        saveBtn.setOnClickListener(this);
        TextView stayBtn = ViewHelper.findView(view, R.id.negtive_btn);
        stayBtn.setText(R.string.complain_stay_editing);
        stayBtn.setOnClickListener(this);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive_btn:
                dismiss();
                listener.onSaveAndExit();
                break;
            case R.id.negtive_btn:
                dismiss();
                listener.onStayEditing();
                break;
        }
    }

    public void setListener(BackWarningListener listener) {
        this.listener = listener;
    }
}
