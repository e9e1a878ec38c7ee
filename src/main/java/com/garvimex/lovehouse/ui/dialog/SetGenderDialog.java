/*
 * Bottom-anchored dialog with two radio buttons and a cancel button for choosing a gender. A
 * caller sets the current value with setGender and a GenderSelectListener before the view is
 * built. onViewInit then sizes the root, routes every button to onClick and pre-checks the radio
 * that matches that value. Tapping the other gender reports it to the listener, while tapping the
 * current gender or cancel only closes the dialog. Cancel also logs an analytics event.
 */
package com.garvimex.lovehouse.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.AnalyticsHelper;
import unnamed.EmptySetGenderListener;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;

public class SetGenderDialog extends MyBaseDialog implements View.OnClickListener {

    /**
     * Gender codes stored in gender and passed to GenderSelectListener; selectGenderRadio maps
     * MALE to the group's first child and FEMALE to its second.
     */
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    /**
     * Current gender; 0 matches neither constant, so no radio is pre-checked and a tap on either
     * one notifies the listener.
     */
    private int gender = 0;

    private Context context;

    /**
     * Each instance has its own listener; setGenderSelectListener replaces it for this instance
     * only. It starts as EmptySetGenderListener, so
     * onClick finds no null here unless null is set.
     */
    private GenderSelectListener listener = new EmptySetGenderListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public boolean allowDismiss() {
        return true;
    }


    @Override
    public void onViewInit(View rootView, Bundle paramBundle) {

        // The first element of getScreenSize is passed as width and the second, divided by three,
        // as height, so a 1080x1920 screen gives a 1080x640 root.
        setRootLayoutSize(rootView, ScreenUtils.getScreenSize()[0], ScreenUtils.getScreenSize()[1] / 3);

        RadioButton boyRadio = (RadioButton) ViewHelper.findView(rootView, R.id.radio_btn_boy);
        RadioButton girlRadio = (RadioButton) ViewHelper.findView(rootView, R.id.radio_btn_girl);
        TextView cancelBtn = (TextView) ViewHelper.findView(rootView, R.id.gender_cancel_btn);

        boyRadio.setOnClickListener(this);
        girlRadio.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        // Reads gender at this moment, so setGender must be called before the view is created for
        // the pre-check to appear.
        selectGenderRadio(rootView);
    }

    private void setRootLayoutSize(View rootView, int width, int height) {
        //获取自定义布局文件dialog.xml的根布局
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
        RelativeLayout linearLayout = (RelativeLayout) rootView.findViewById(R.id.dialog_root);
        linearLayout.setLayoutParams(linearParams); //使设定好的布局参数应用到布局中
    }

    public void selectGenderRadio(View rootView) {
        RadioGroup genderGroup = (RadioGroup) ViewHelper.findView(rootView, R.id.gender_group);
        // Depends on the layout order of the group: child 0 must be the boy radio and child 1 the
        // girl radio.
        if (gender == MALE) {
            View firstRadio = genderGroup.getChildAt(0);
            genderGroup.check(firstRadio.getId());
        } else if (gender == FEMALE) {
            View secondRadio = genderGroup.getChildAt(1);
            genderGroup.check(secondRadio.getId());
        }
    }

    @Override
    public void onInit(Bundle paramBundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_gender_layout;
    }

    @Override
    public int getTheme() {
        return themeTwo;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public void setGender(int gen) {
        this.gender = gen;
    }

    public void setGenderSelectListener(GenderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_btn_boy:
                // Choosing the gender that is already set changes nothing, so the dialog simply
                // closes without calling the listener.
                if (gender == MALE) {
                    dismiss();
                } else {
                    // The dialog stays open here; closing it after a new choice is left to the
                    // listener.
                    listener.onGenderSelected(MALE);
                }
                break;
            case R.id.radio_btn_girl:
                if (gender == FEMALE) {
                    dismiss();
                } else {
                    listener.onGenderSelected(FEMALE);
                }
                break;
            case R.id.gender_cancel_btn:
                // Only cancel sends this event; closing through a same-gender tap sends none.
                AnalyticsHelper.getInstance().onEvent("mine_account_sex_change_cancel_confirm");
                dismiss();
                break;
        }
    }

    public interface GenderSelectListener {
        void onGenderSelected(int gender);
    }
}
