/*
 * Centered loading dialog that only supplies a layout and themeTwo, with no view setup of its own.
 * Because allowDismiss returns true, the base class's applyDialogWindow lets a back press or an
 * outside tap cancel it.
 */
package com.garvimex.lovehouse.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.garvimex.lovehouse.R;

public class LoadingDialog extends MyBaseDialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_loading;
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
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

    }
}
