package com.garvimex.lovehouse.common.iwjwpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import unnamed.CancelFinishListener;

/**
 * Dialogs shared by the pay flows (one progress dialog at a time, result messages) and the
 * listener through which a flow reports its outcome to the screen that started it.
 */
public class PayPresenter {

    private static ProgressDialog progressDialog;

    /**
     * Outcome of one payment: paid (after the server confirmed it), or not paid.
     */
    public interface PayListener {
        void onPaySuccess();

        void onPayCancel();
    }

    /**
     * The bank-card screens' name for the same listener.
     */
    public interface PayCallback extends PayListener {
    }

    /**
     * Replaces any progress dialog still showing; it can't be cancelled by the user.
     */
    public static void showProgressDialog(Activity activity, String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * The OK button cancels the dialog, so that on the WeChat result screen both OK and back close
     * that screen too (CancelFinishListener).
     */
    public static void showResultDialog(Activity activity, String message) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        dialog.setOnCancelListener(new CancelFinishListener(activity));
        dialog.show();
    }
}
