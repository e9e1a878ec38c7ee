/*
 * Hosts the loan calculator screen. It inflates activity_loan_caculator, fills the parent
 * activity's view fields once the content view is set, gives each tappable row its own click
 * listener, and then runs the parent's afterViews. onCreate routes setup through an
 * OnViewChangedNotifier, so setting the layout is what triggers onViewChanged. The static
 * intentBuilder factories return a LoanCaculatorIntentBuilder that starts this class from a
 * Context, a platform Fragment or a support Fragment.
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.LoanCalcConfirmClickListener;
import unnamed.LoanCalcBusinessAmountClickListener;
import unnamed.LoanCalcBusinessPeriodClickListener;
import unnamed.LoanCalcBusinessRateClickListener;
import unnamed.LoanCalcFirstPayClickListener;
import unnamed.LoanCalcPublicFundAmountClickListener;
import unnamed.LoanCalcPublicFundPeriodClickListener;
import unnamed.LoanCalcTotalPriceClickListener;

public final class LoanCaculatorActivity_
    extends com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. Every setContentView overload fires it, and it then calls
     * onViewChanged on the listeners that registered while it was installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made the current one while restoreState and super.onCreate
        // run, so the registration in restoreState lands on it. The previous notifier is put back
        // before the layout is set, and setContentView then fires onViewChanged, which binds the
        // views and calls afterViews.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_loan_caculator);
    }

    /**
     * Registers this activity with the notifier that is current at this point, which onCreate has
     * just set to onViewChangedNotifier_. The saved Bundle is not read here.
     */
    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView so that the id lookups in
        // onViewChanged find the inflated views. The other two overloads follow the same order.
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

    /**
     * Each factory returns a new builder tied to its caller. The Fragment variants keep the
     * fragment so that startForResult can send the result back to it.
     */
    public static LoanCaculatorIntentBuilder intentBuilder(Context context) {
        return new LoanCaculatorIntentBuilder(context);
    }

    public static LoanCaculatorIntentBuilder intentBuilder(Fragment fragment) {
        return new LoanCaculatorIntentBuilder(fragment);
    }

    public static LoanCaculatorIntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new LoanCaculatorIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5, and only for a back key press that is not a repeat, is
        // onBackPressed called directly. The event is passed on to super.onKeyDown in every case.
        if (((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, so any of these fields can be
        // null. businessLoanInput is bound to the id editTextBussinessFundLoan.
        publicFundLoanInput = ((EditText) hasViews.findViewById(R.id.editTextPublicFundLoan));
        businessLoanInput = ((EditText) hasViews.findViewById(R.id.editTextBussinessFundLoan));
        publicFundLoanPercentText = ((TextView) hasViews.findViewById(R.id.textViewPublicFundLoanPercent));
        topTitleView = ((com.garvimex.lovehouse.widget.IWTopTitleView) hasViews.findViewById(R.id.topTitleView));
        loanTotalText = ((TextView) hasViews.findViewById(R.id.textViewLoanTotal));
        interestTotalText = ((TextView) hasViews.findViewById(R.id.textViewInterestTotal));
        payModeGroup = ((RadioGroup) hasViews.findViewById(R.id.radioGroupForCaculator));
        businessLoanRateText = ((TextView) hasViews.findViewById(R.id.textViewBussinessLoanRate));
        totalPriceInput = ((EditText) hasViews.findViewById(R.id.editTextTotalPrice));
        deceaseMonthLayout = ((LinearLayout) hasViews.findViewById(R.id.linearLayoutDeceaseMonth));
        firstPayPercentText = ((TextView) hasViews.findViewById(R.id.textViewFirstPayPercent));
        monthPayTitle = ((TextView) hasViews.findViewById(R.id.textViewMonthPayTitle));
        monthPayText = ((TextView) hasViews.findViewById(R.id.textViewMonthPay));
        firstPayText = ((TextView) hasViews.findViewById(R.id.textViewFirstPay));
        publicFundLoanPeriodText = ((TextView) hasViews.findViewById(R.id.textViewPublicFundLoanPeriod));
        businessLoanPeriodText = ((TextView) hasViews.findViewById(R.id.textViewBusinessLoanPeriod));
        deceaseEveryMonthText = ((TextView) hasViews.findViewById(R.id.textViewDeceaseEveryMonth));
        // A listener is attached only when its row exists in the layout, and each listener is
        // built with this activity. The row with id relativeLayoutLoanAmount gets
        // LoanCalcFirstPayClickListener, and top_title_back_view gets
        // LoanCalcConfirmClickListener.
        View view_relativeLayoutPublicFundPeriod = hasViews.findViewById(R.id.relativeLayoutPublicFundPeriod);
        if (view_relativeLayoutPublicFundPeriod!= null) {
            view_relativeLayoutPublicFundPeriod.setOnClickListener(new LoanCalcPublicFundPeriodClickListener(this));
        }
        View view_top_title_back_view = hasViews.findViewById(R.id.top_title_back_view);
        if (view_top_title_back_view!= null) {
            view_top_title_back_view.setOnClickListener(new LoanCalcConfirmClickListener(this));
        }
        View view_relativeLayoutPublicFundLoan = hasViews.findViewById(R.id.relativeLayoutPublicFundLoan);
        if (view_relativeLayoutPublicFundLoan!= null) {
            view_relativeLayoutPublicFundLoan.setOnClickListener(new LoanCalcPublicFundAmountClickListener(this));
        }
        View view_relativeLayoutBusinessLoan = hasViews.findViewById(R.id.relativeLayoutBusinessLoan);
        if (view_relativeLayoutBusinessLoan!= null) {
            view_relativeLayoutBusinessLoan.setOnClickListener(new LoanCalcBusinessAmountClickListener(this));
        }
        View view_relativeLayoutLoanBusinessRate = hasViews.findViewById(R.id.relativeLayoutLoanBusinessRate);
        if (view_relativeLayoutLoanBusinessRate!= null) {
            view_relativeLayoutLoanBusinessRate.setOnClickListener(new LoanCalcBusinessRateClickListener(this));
        }
        View view_relativeLayoutTotalPrice = hasViews.findViewById(R.id.relativeLayoutTotalPrice);
        if (view_relativeLayoutTotalPrice!= null) {
            view_relativeLayoutTotalPrice.setOnClickListener(new LoanCalcTotalPriceClickListener(this));
        }
        View view_relativeLayoutLoanAmount = hasViews.findViewById(R.id.relativeLayoutLoanAmount);
        if (view_relativeLayoutLoanAmount!= null) {
            view_relativeLayoutLoanAmount.setOnClickListener(new LoanCalcFirstPayClickListener(this));
        }
        View view_relativeLayoutBusinessPeriod = hasViews.findViewById(R.id.relativeLayoutBusinessPeriod);
        if (view_relativeLayoutBusinessPeriod!= null) {
            view_relativeLayoutBusinessPeriod.setOnClickListener(new LoanCalcBusinessPeriodClickListener(this));
        }
        // afterViews runs last, after every field above is assigned and every listener is
        // attached, so it can use them. Because onViewChanged runs on each setContentView call, a
        // later call would bind again and run afterViews again.
        afterViews();
    }

    /**
     * Builds the launch Intent for LoanCaculatorActivity_ on top of ActivityIntentBuilder. At most
     * one of fragment_ and supportFragment_ is set, depending on which constructor was used, and
     * startForResult chooses the launcher from them.
     */
    public static class LoanCaculatorIntentBuilder
        extends ActivityIntentBuilder<LoanCaculatorIntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public LoanCaculatorIntentBuilder(Context context) {
            super(context, com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity_.class);
        }

        public LoanCaculatorIntentBuilder(Fragment fragment) {
            // The Intent's Context comes from fragment.getActivity(), so the fragment must already
            // be attached, or the context passed on is null.
            super(fragment.getActivity(), com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity_.class);
            fragment_ = fragment;
        }

        public LoanCaculatorIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), com.garvimex.lovehouse.ui.caculator.ui.LoanCaculatorActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launchers are tried in this order: support fragment, then platform fragment, then an
            // Activity context. lastOptions is passed to the platform fragment only from
            // JELLY_BEAN on, and is always passed through ActivityCompat for an Activity.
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
                        // A plain Context cannot receive a result, so this branch drops
                        // requestCode and just starts the activity.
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
