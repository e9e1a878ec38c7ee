package com.garvimex.lovehouse.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;

/**
 * Dialog built from a layout resource: the subclass names the layout, binds its views once the
 * view exists, and sets the dialog up once the dialog window holds that view.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Theme a subclass may hand back from getTheme when it has no theme of its own.
     */
    protected int dialogTheme = R.style.Theme_Base_Dialog_Fragment_1;

    public abstract int getLayoutResId();

    /**
     * Called from onViewCreated with the inflated layout.
     */
    public abstract void bindView(View view, Bundle savedInstanceState);

    /**
     * Called from onActivityCreated, after the dialog has taken the view as its content, so
     * getDialog() is ready here.
     */
    public abstract void initDialog(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDialog(savedInstanceState);
    }

    /**
     * Allows state loss, so a dialog closed from a late network answer does not throw.
     */
    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }
}
