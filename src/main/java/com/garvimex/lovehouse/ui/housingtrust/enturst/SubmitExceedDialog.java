/*
 * Shows a centered dialog with a message and a single OK button, reporting the outcome through a
 * SubmitExceedListener. The message can be set before or after the view exists: setExceedMessage
 * stores it and updates the text view only once onViewInit has bound it. The OK button gets a
 * SubmitExceedOkListener built with this dialog, and the static accessors expose the listener and
 * dismiss flag to it.
 */
package com.garvimex.lovehouse.ui.housingtrust.enturst;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.MyBaseDialog;

import unnamed.SubmitExceedOkListener;

public class SubmitExceedDialog
        extends MyBaseDialog {


    private TextView exceedText;
    private String exceedMessage;
    private SubmitExceedListener listener;
    /**
     * Defaults to true and is read through isDismissAllowed; it is separate from allowDismiss,
     * which always returns false.
     */
    private boolean dismissAllowed = true;

    /**
     * Created when the field is initialised, so the same listener instance is attached each time
     * onViewInit runs.
     */
    private View.OnClickListener okListener = new SubmitExceedOkListener(this);

    // Read by the OK button listener
    public static boolean isDismissAllowed(SubmitExceedDialog dialog) {
        return dialog.dismissAllowed;
    }

    public static SubmitExceedListener getListener(SubmitExceedDialog dialog) {
        return dialog.listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.submit_exceed_layout;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInit(View view, Bundle savedInstanceState) {
        // Both ids must exist in the layout; a missing one would make the calls below throw a
        // NullPointerException.
        View okView = view.findViewById(R.id.submit_fail_button);
        okView.setOnClickListener(okListener);
        exceedText = (TextView) view.findViewById(R.id.submit_exceed_text);
        exceedText.setText(exceedMessage);
    }

    @Override
    public boolean allowDismiss() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getTheme() {
        return themeThree;
    }

    public void setListener(SubmitExceedListener listener) {
        this.listener = listener;
    }

    public void setDismissAllowed(boolean dismissAllowed) {
        this.dismissAllowed = dismissAllowed;
    }

    /**
     * Kept until onViewInit() shows it, so it may be set before the dialog is shown.
     */
    public void setExceedMessage(String message) {
        exceedMessage = message;
        if (exceedText != null) {
            exceedText.setText(message);
        }
    }

    public static interface SubmitExceedListener {
        public void onExceedResult(SubmitExceedDialog dialog, boolean ok);
    }

}
