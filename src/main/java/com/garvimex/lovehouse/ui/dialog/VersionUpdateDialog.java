/*
 * Centered dialog announcing a new app version with its number, size and change list, plus two
 * buttons. The caller fills it with setTitle, setVersionInfo, setForceUpdate and setListener, and
 * onViewInit copies those values into the views. A forced update changes the button labels, makes
 * allowDismiss return false and turns cancel into an exit reported to the listener. Confirm tells
 * the listener to update, records the running app's version name in preferences and closes the
 * dialog.
 */
package com.garvimex.lovehouse.ui.dialog;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;

import unnamed.MainPreferenceStore;

public class VersionUpdateDialog extends MyBaseDialog implements View.OnClickListener {

    /**
     * Empty defaults let onViewInit fill the formatted number and size lines even when
     * setVersionInfo was never called; an empty title falls back to a string resource.
     */
    private String title = "";
    private String versionNumber = "";
    private String versionSize = "";
    private String functionList = "";
    private boolean forceUpdate = false;
    private VersionUpdateListener listener;
    private TextView confirmButton;
    private TextView cancelButton;

    @Override
    public int getTheme() {
        return themeFour;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean allowDismiss() {
        return !forceUpdate;
    }

    @Override
    public void onViewInit(View rootView, Bundle paramBundle) {
        confirmButton = (TextView) rootView.findViewById(R.id.update_version_confirm);
        cancelButton = (TextView) rootView.findViewById(R.id.update_version_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        TextView titleText = (TextView) rootView.findViewById(R.id.update_version_title);
        TextView updateFunctionList = (TextView) rootView.findViewById(R.id.update_version_function_list);
        TextView updateVersionNumber = (TextView) rootView.findViewById(R.id.update_version_number);
        TextView updateVersionSize = (TextView) rootView.findViewById(R.id.update_version_size);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setText(R.string.update_version_title);
        }
        // The version number and size are inserted as format arguments into their string
        // resources.
        updateVersionNumber.setText(getResources().getString(R.string.update_version_number, versionNumber));
        updateVersionSize.setText(getResources().getString(R.string.update_version_size, versionSize));
        updateFunctionList.setText(functionList);
        // Applies the labels again here because setForceUpdate may have run before the buttons
        // existed.
        updateButtons(forceUpdate);
    }

    private void updateButtons(boolean forceUpdate) {
        // The buttons are null until onViewInit, so an earlier setForceUpdate call only stores the
        // flag.
        if (confirmButton != null && cancelButton != null) {
            if (forceUpdate) {
                confirmButton.setText(R.string.update_version_update);
                cancelButton.setText(R.string.update_version_exit);
            } else {
                confirmButton.setText(R.string.update_version_confirm);
                cancelButton.setText(R.string.update_version_cancel);
            }
        }
    }

    @Override
    public void onInit(Bundle paramBundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_version_view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersionInfo(String versionNumber, String versionSize, String functionList) {
        this.versionNumber = versionNumber;
        this.versionSize = versionSize;
        this.functionList = functionList;
    }

    public void setForceUpdate(boolean isForceUpdate){
        forceUpdate = isForceUpdate;
        updateButtons(forceUpdate);
    }

    public void setListener(VersionUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_version_cancel:
                // With a forced update and no listener, cancel neither closes the dialog nor
                // exits.
                if (forceUpdate) {
                    if (listener != null) {
                        // Closes first and then reports onExit, so the listener acts after the
                        // dialog is gone.
                        dismiss();
                        listener.onExit(this);
                    }
                } else {
                    dismiss();
                }
                break;
            case R.id.update_version_confirm:
                // Without a listener, confirm does nothing; with one, the version is saved only
                // after onUpdate returns.
                if (listener != null) {
                    listener.onUpdate(this);
                    saveCurrentVersion();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores versionName of the installed package under cur_app_version; if the package lookup
     * fails, it only prints the stack trace and stores nothing.
     */
    public void saveCurrentVersion() {
        try {
            PackageInfo info = MyApplication.getInstance().getPackageManager().getPackageInfo(
                    MyApplication.getInstance().getPackageName(), 0);
            MainPreferenceStore.getInstance().putString("cur_app_version", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public interface VersionUpdateListener {
        void onUpdate(VersionUpdateDialog dialog);
        void onExit(VersionUpdateDialog dialog);
    }
}
