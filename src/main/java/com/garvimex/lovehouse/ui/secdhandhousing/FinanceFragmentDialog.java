/*
 * Centered dialog with two clickable text views, details and cancel, which passes the user's
 * choice to a FinanceDialogListener set through setListener. onViewInit attaches one shared click
 * listener to both views and sets a key listener on the dialog. Those listeners get the callback
 * through the static getListener.
 */
package com.garvimex.lovehouse.ui.secdhandhousing;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.MyBaseDialog;

import unnamed.FinanceDialogClickListener;
import unnamed.FinanceDialogKeyListener;

public class FinanceFragmentDialog extends MyBaseDialog {
    /**
     * Null until setListener is called; getListener returns it unchanged, null included.
     */
    private FinanceDialogListener listener;
    /**
     * One instance is shared by both the details and cancel views in onViewInit.
     */
    private View.OnClickListener hrOnClickListener = new FinanceDialogClickListener(this);

    // Gives the click and key listeners access to the registered callback.
    public static FinanceDialogListener getListener(FinanceFragmentDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

    }

    @Override
    public int getGravity() {
        return Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
    }
    @Override
    public int getTheme() {
        return dialogTheme;
    }

    @Override
    public int getLayoutId() {
        return R.layout.finance_fragment_dialog_layout;
    }

    @Override
    public boolean allowDismiss() {
        return false;
    }

    private TextView details;
    private TextView cancel;

    @Override
    public void onViewInit(View v, Bundle savedInstanceState) {
        RelativeLayout finance_root = (RelativeLayout) v.findViewById(R.id.finance_root);
        // Replaces the root's layout params with wrap-content in both directions, so the dialog is
        // sized to its content.
        finance_root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        details = ((TextView) v.findViewById(R.id.finance_details));
        cancel = ((TextView) v.findViewById(R.id.finance_cancel));
        details.setOnClickListener(hrOnClickListener);
        cancel.setOnClickListener(hrOnClickListener);
        // Key events on the dialog go to FinanceDialogKeyListener, which receives this dialog so
        // it can read the callback.
        getDialog().setOnKeyListener(new FinanceDialogKeyListener(FinanceFragmentDialog.this));
    }

    public void setListener(FinanceDialogListener listener) {
        this.listener = listener;
    }

    public interface FinanceDialogListener {
        public void onDetails();
        public void onCancel();
    }
}
