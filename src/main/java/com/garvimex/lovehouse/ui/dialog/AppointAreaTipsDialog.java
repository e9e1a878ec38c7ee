package com.garvimex.lovehouse.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import java.util.Map;

import unnamed.AppointAreaTipsListener;
import unnamed.BundleHelper;
import unnamed.IntentParamReader;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;

/**
 * Asks the user to confirm the area and plate chosen for the new adviser. The arguments carry the
 * names under appoint_area_str and appoint_plate_str; the buttons only report to the callback,
 * which decides when to close the dialog.
 */
public class AppointAreaTipsDialog extends MyBaseDialog implements View.OnClickListener {

    public interface AppointAreaTipsCallback {

        void onPositive();

        void onNegative();
    }

    /**
     * Starts as a no-op callback, so a click before setTipsCallback finds no null here.
     */
    private AppointAreaTipsCallback callback = new AppointAreaTipsListener();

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
        // Same size as the other adviser tips: screen width less 60dp, a third of the height.
        int width = ScreenUtils.getScreenSize()[0] - ScreenUtils.dipToPx(context, 60);
        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.dialog_root);
        root.setLayoutParams(new LinearLayout.LayoutParams(width, ScreenUtils.getScreenSize()[1] / 3));

        TextView positiveBtn = ViewHelper.findView(view, R.id.positive_btn);
        TextView negtiveBtn = ViewHelper.findView(view, R.id.negtive_btn);
        positiveBtn.setOnClickListener(this);
        negtiveBtn.setOnClickListener(this);

        Map<String, Object> params = (Map<String, Object>) BundleHelper.fromBundle(getArguments());
        TextView tipsText = ViewHelper.findView(view, R.id.tips_text);
        tipsText.setText(context.getResources().getString(R.string.appoint_area_tips,
                IntentParamReader.getString(params, "appoint_area_str"),
                IntentParamReader.getString(params, "appoint_plate_str")));
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive_btn:
                callback.onPositive();
                break;
            case R.id.negtive_btn:
                callback.onNegative();
                break;
        }
    }

    public void setTipsCallback(AppointAreaTipsCallback callback) {
        this.callback = callback;
    }
}
