/*
 * Shows a centred dialog in which the user enters an expected price as a whole number. The caller
 * passes title, current price and hint through setPriceInfo and a callback through setListener
 * before the view is created; onViewInit copies each non-empty value into its view, and the
 * confirm button parses the trimmed input as a long and hands it, with the dialog, to the
 * callback. Confirm never dismisses the dialog itself, so closing after success is up to the
 * callback; cancel simply dismisses.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.MyBaseDialog;

import unnamed.PriceEditFocusTask;
import unnamed.ToastUtils;

public class PriceEditDialog extends MyBaseDialog implements View.OnClickListener {

    String title, currentPrice, hint;

    /**
     * When null, confirm does nothing at all, not even the empty-input toast.
     */
    OnConfirmListener listener;

    /**
     * Assigned in onViewInit, so it is null until the view has been built.
     */
    public EditText priceEdit;

    @Override
    public boolean allowDismiss() {
        return true;
    }

    @Override
    public int getTheme() {
        return themeFour;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_entrust_price_edit;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInit(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.entrust_price_edit_confirm).setOnClickListener(this);
        view.findViewById(R.id.entrust_price_edit_cancel).setOnClickListener(this);

        TextView priceEditTitle = (TextView) view.findViewById(R.id.entrust_price_edit_title);
        TextView currentPriceTv = (TextView) view.findViewById(R.id.entrust_current_price);
        priceEdit = (EditText) view.findViewById(R.id.entrust_price_edit);

        if (!TextUtils.isEmpty(title)) {
            priceEditTitle.setText(title);
        }

        if (!TextUtils.isEmpty(currentPrice)) {
            currentPriceTv.setText(currentPrice);
        }
        if (!TextUtils.isEmpty(hint)) {
            priceEdit.setHint(hint);
        }
        priceEdit.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than s; whenever the box becomes empty the stored hint is
            // applied again.
            String editable = priceEdit.getText().toString();
            if (TextUtils.isEmpty(editable)) {
                priceEdit.setHint(hint);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Handler handler = new Handler();
        // A new Handler on the calling thread runs PriceEditFocusTask with this dialog 100 ms
        // after every resume.
        handler.postDelayed(new PriceEditFocusTask(this), 100L);
    }

    /**
     * Must be called before onViewInit, because the values are copied into the views only once
     * there.
     */
    public void setPriceInfo(String title, String currentPrice, String hint) {
        this.title = title;
        this.currentPrice = currentPrice;
        this.hint = hint;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.entrust_price_edit_cancel:
                PriceEditDialog.this.dismiss();
                break;
            case R.id.entrust_price_edit_confirm:
                if (listener != null) {
                    String editPrice = priceEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(editPrice)) {
                        // The toast prefixes the hint with 请, so the hint 输入您的期望租金 becomes
                        // 请输入您的期望租金.
                        ToastUtils.createCenteredToast(getActivity(), "请" + hint);
                    } else {
                        long price = Long.valueOf(editPrice);
                        listener.onConfirm(this, price);
                    }
                }
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(PriceEditDialog dialog, long price);
    }
}
