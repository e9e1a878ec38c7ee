/*
 * Base class for the app's dialogs. It maps the generic BaseDialogFragment hooks onto the subclass
 * hooks getLayoutId, onViewInit and onInit. It applies the style, cancelability and gravity
 * returned by getTheme, allowDismiss and getGravity. initDialog runs onInit before it adjusts the
 * window.
 */
package com.garvimex.lovehouse.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvimex.lovehouse.R;

import unnamed.PageLifecycle;

public abstract class MyBaseDialog extends BaseDialogFragment implements
        PageLifecycle {

    @Override
    public abstract int getTheme();

    public abstract int getGravity();

    public abstract boolean allowDismiss();

    protected static int themeOne = R.style.Theme_Base_Dialog_Fragment_1;

    public static int themeTwo = R.style.Theme_Base_Dialog_Fragment_2;

    public static int themeThree = R.style.Theme_Base_Dialog_Fragment_3;

    public static int themeFour = R.style.Theme_Base_Dialog_Fragment_4;

    public static int themeFive = R.style.Theme_Base_Dialog_Fragment_5;

    @Override
    public int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        onViewInit(view, savedInstanceState);
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        onInit(savedInstanceState);
        // Needs getDialog() to be non-null. Both cancel flags follow the same allowDismiss value.
        applyDialogWindow();
    }

    public void applyDialogWindow() {
        getDialog().setCancelable(allowDismiss());
        getDialog().setCanceledOnTouchOutside(allowDismiss());
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = getGravity();
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog exists, for the theme to take effect.
        // Every subclass override of onCreate calls super, so this line still runs.
        setStyle(STYLE_NO_TITLE, getTheme());
    }
}
