/*
 * Base dialog fragment that reads its settings from a DialogExchangeModel builder stored in its
 * arguments under TAG. It shows frameless with a half-dimmed background, and its show and dismiss
 * both allow state loss. Subclasses use the protected text fields and clickListener, which
 * defaults to a BaseDialogClickListener around this fragment and can be replaced through
 * setClickListener.
 */
package com.garvimex.lovehouse.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvimex.lovehouse.R;

import unnamed.BaseDialogClickListener;
import unnamed.FragmentUtils;

public class BaseDialogFragment extends DialogFragment {
    /**
     * The bundle is expected to hold a DialogExchangeModel builder under TAG for onCreate to read.
     */
    public static BaseDialogFragment newInstance(Bundle data) {
        BaseDialogFragment df = new BaseDialogFragment();
        df.setArguments(data);
        return df;
    }

    public static final String TAG = "BaseDialogFragment";
    protected String title;
    protected String leftButtonText;
    protected String rightButtonText;
    /** 文本内容 */
    protected String content;
    /** 唯一标签 */
    public String tag;
    /** 按返回键是否能够关闭 */
    public boolean cancelable;
    /** 点击外部能否消失 */
    public boolean touchOutsideDismiss;
    /** 默认为居中位置 */
    public int gravity = Gravity.CENTER;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ThemeHolo);

        if (getArguments() != null) {
            // The builder, not a finished model, is what the arguments carry; creat builds the
            // model each time the fragment is created.
            DialogExchangeModel.DialogExchangeModelBuilder temp = (DialogExchangeModel.DialogExchangeModelBuilder) getArguments()
                    .getSerializable(TAG);
            DialogExchangeModel model = temp.creat();
            if (model != null) {
                this.tag = model.getTag();
                this.cancelable = model.isBackable();
                this.touchOutsideDismiss = model.isSpaceable();
                this.content = model.getDialogContext();
                // cancelable controls the back key; touchOutsideDismiss is copied to its field but
                // not applied in this method.
                setCancelable(cancelable);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the content behind the dialog to half; FLAG_DIM_BEHIND is needed for dimAmount to
        // take effect.
        lp.dimAmount = 0.5f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Allowing state loss lets a dismiss after the activity saved its state go through instead
        // of throwing.
        super.dismissAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Routes through addToTransaction with allowStateLoss true and returns its commit result.
        return addToTransaction(transaction, tag, true);
    }

    public void removeDialog() {
        FragmentUtils.removeFragment(getFragmentManager(), this);
    }

    protected View.OnClickListener clickListener = new BaseDialogClickListener(this);

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int addToTransaction(FragmentTransaction transaction, String tag,
            boolean allowStateLoss) {
        transaction.add(this, tag);
        // commitAllowingStateLoss avoids the IllegalStateException commit throws after state is
        // saved; both return the back stack entry id, or a negative value when the transaction was
        // not added to the back stack.
        return allowStateLoss ? transaction.commitAllowingStateLoss()
                : transaction.commit();
    }
}
