/*
 * Subclass that supplies view lookup and startup order for the rate screen. onCreate installs its
 * own notifier, registers the activity with it, runs the base onCreate, restores the previous
 * notifier and then sets the layout. Each setContentView variant notifies, so onViewChanged
 * assigns the four view fields, attaches the click listener for the typed-rate row and only then
 * calls initViews. The nested builder creates an intent for this class and starts it from a
 * support fragment, a framework fragment or a context.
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

import unnamed.LoanRateConfirmClickListener;

public final class LoanBusinesstLoanRateActivity_
        extends LoanBusinesstLoanRateActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate; the registration in init_ goes to this activity's notifier while it is
        // installed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier swap is undone; the override below then notifies
        // this activity, which triggers the view binding.
        setContentView(R.layout.activity_loan_business_rate_select);
    }

    private void init_(Bundle savedInstanceState) {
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

    public static LoanBusinesstLoanRateActivity_.LoanRateIntentBuilder intentBuilder(Context context) {
        return new LoanBusinesstLoanRateActivity_.LoanRateIntentBuilder(context);
    }

    public static LoanBusinesstLoanRateActivity_.LoanRateIntentBuilder intentBuilder(Fragment fragment) {
        return new LoanBusinesstLoanRateActivity_.LoanRateIntentBuilder(fragment);
    }

    public static LoanBusinesstLoanRateActivity_.LoanRateIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new LoanBusinesstLoanRateActivity_.LoanRateIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case  KeyEvent.KEYCODE_BACK:
                // Below API level 5 the platform does not dispatch onBackPressed, so the first,
                // non-repeated back press calls it directly; the key is still passed to super
                // either way.
                if ((SdkVersionHelper.getSdkInt()< 5)
                        && (event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.topTitle));
        amountCheckbox = ((ItemCheckBox)hasViews.findViewById(R.id.itemCheckBoxAmountItemCheckbox));
        confirm = ((View) hasViews.findViewById(R.id.top_title_back_view));
        rateEdit = ((EditText) hasViews.findViewById(R.id.editTextBusinessLoanRate));
        {
            View view = hasViews.findViewById(R.id.relativeLayoutDiy);
            if (view!= null) {
                view.setOnClickListener(new LoanRateConfirmClickListener(this));
            }
        }
        // Called last because initViews reads amountCheckbox and rateEdit, which are assigned just
        // above.
        initViews();
    }

    public static class LoanRateIntentBuilder
            extends ActivityIntentBuilder<LoanRateIntentBuilder>
    {

        /**
         * At most one of these is set, by whichever constructor is used; startForResult checks the
         * support fragment first, then the framework fragment.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public LoanRateIntentBuilder(Context context) {
            super(context, LoanBusinesstLoanRateActivity_.class);
        }

        public LoanRateIntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must already be
            // attached when the builder is made.
            super(fragment.getActivity(), LoanBusinesstLoanRateActivity_.class);
            this.fragment = fragment;
        }

        public LoanRateIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoanBusinesstLoanRateActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting from a fragment routes the result to that fragment's onActivityResult
            // rather than to its host activity.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overload that takes options exists from Jelly Bean (API 16); older
                    // versions start without lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and a plain start is made.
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
