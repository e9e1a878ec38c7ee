/*
 * Prepares LoanFirstPaySelectAmountActivity for display by setting activity_loan_firstpay_amount
 * in onCreate. The view-change notification that follows does the binding. Because the parent's
 * onCreate reads houseTotalMoney before setContentView is called, afterViews already sees the
 * restored price. LoanFirstPayIntentBuilder starts this class from a Context or from either kind
 * of Fragment.
 */
package com.garvimex.lovehouse.ui.caculator.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.caculator.view.ItemCheckBox;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.LoanFirstPayConfirmClickListener;

/**
 * Subclass of LoanFirstPaySelectAmountActivity that binds its view fields and click listener, then
 * calls afterViews.
 */
public final class LoanFirstPaySelectAmountActivity_
    extends LoanFirstPaySelectAmountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Made the current notifier during onCreate. Each setContentView overload fires it once the
     * views are inflated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // restoreState registers this activity while onViewChangedNotifier_ is current, and
        // super.onCreate runs the parent's own state restore. The earlier notifier is put back
        // before setContentView, whose notification then reaches onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_loan_firstpay_amount);
    }

    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoanFirstPayIntentBuilder intentBuilder(Context context) {
        return new LoanFirstPayIntentBuilder(context);
    }

    public static LoanFirstPayIntentBuilder intentBuilder(Fragment fragment) {
        return new LoanFirstPayIntentBuilder(fragment);
    }

    public static LoanFirstPayIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new LoanFirstPayIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first back key press goes to onBackPressed, which in the parent checks
        // the typed amount. super.onKeyDown still receives every event.
        if (((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field is left null when its id is missing. afterViews uses amountCheckBox and
        // firstPayMoney directly, so those ids must be present in the layout.
        topTitle = ((com.garvimex.lovehouse.widget.IWTopTitleView) hasViews.findViewById(R.id.topTitle));
        amountCheckBox = ((com.garvimex.lovehouse.ui.caculator.view.ItemCheckBox) hasViews.findViewById(R.id.itemCheckBoxAmountItemCheckbox));
        // backView gets no listener here. The parent's bindListeners sets the activity itself as
        // its OnClickListener.
        backView = hasViews.findViewById(R.id.top_title_back_view);
        firstPayMoney = ((EditText) hasViews.findViewById(R.id.editTextFirstPayMoney));
        View view_relativeLayoutDiy = hasViews.findViewById(R.id.relativeLayoutDiy);
        if (view_relativeLayoutDiy!= null) {
            // The only click listener attached here is for relativeLayoutDiy. It is built with
            // this activity.
            view_relativeLayoutDiy.setOnClickListener(new LoanFirstPayConfirmClickListener(this));
        }
        afterViews();
    }

    /**
     * At most one of fragment_ and supportFragment_ is set, depending on the constructor used. The
     * Fragment constructors take the Context from getActivity(), so the fragment must be attached.
     */
    public static class LoanFirstPayIntentBuilder
        extends ActivityIntentBuilder<LoanFirstPayIntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public LoanFirstPayIntentBuilder(Context context) {
            super(context, com.garvimex.lovehouse.ui.caculator.ui.LoanFirstPaySelectAmountActivity_.class);
        }

        public LoanFirstPayIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), com.garvimex.lovehouse.ui.caculator.ui.LoanFirstPaySelectAmountActivity_.class);
            fragment_ = fragment;
        }

        public LoanFirstPayIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), com.garvimex.lovehouse.ui.caculator.ui.LoanFirstPaySelectAmountActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The result goes to the support fragment, else to the platform fragment, else to an
            // Activity context. A non-Activity context only starts the activity, so requestCode is
            // unused there and no result comes back.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
