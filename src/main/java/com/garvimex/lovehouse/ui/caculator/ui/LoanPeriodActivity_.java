/*
 * Concrete LoanPeriodActivity that binds its check-box view and builds launch intents. During
 * onCreate it registers itself with its own OnViewChangedNotifier. Each setContentView call fires
 * that notifier, which calls onViewChanged to look up periodCheckBox and then run afterViews. The
 * nested builder starts the activity from a Context, a platform Fragment or a support Fragment, so
 * results return to whichever launched it.
 */
package com.garvimex.lovehouse.ui.caculator.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.caculator.view.ItemCheckBox;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanPeriodActivity_
    extends LoanPeriodActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: it holds only this activity as a listener, so notifications from it
     * never reach other screens.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registerOnViewChangedListener in restoreState
        // attaches to it, not to whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back before setContentView, so other code that registers
        // later is unaffected; the binding still fires because setContentView notifies the field
        // directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_loan_period);
    }

    private void restoreState(Bundle savedInstanceState) {
        // Registers with the notifier current at this point, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after the view exists, so onViewChanged can find
        // child views by id.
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

    public static LoanPeriodActivity_.LoanPeriodIntentBuilder createIntentBuilder(Context context) {
        return new LoanPeriodActivity_.LoanPeriodIntentBuilder(context);
    }

    public static LoanPeriodActivity_.LoanPeriodIntentBuilder createIntentBuilder(android.app.Fragment fragment) {
        return new LoanPeriodActivity_.LoanPeriodIntentBuilder(fragment);
    }

    public static LoanPeriodActivity_.LoanPeriodIntentBuilder createIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new LoanPeriodActivity_.LoanPeriodIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5, a first back-key press (repeat count 0) is routed to
        // onBackPressed; the event is still passed to super afterwards.
        if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Must run before afterViews, which runs only after this lookup.
        periodCheckBox = ((ItemCheckBox) hasViews.findViewById(R.id.itemCheckBoxPeriodItemCheckbox));
        afterViews();
    }

    public static class LoanPeriodIntentBuilder
        extends ActivityIntentBuilder<LoanPeriodActivity_.LoanPeriodIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public LoanPeriodIntentBuilder(Context context) {
            super(context, LoanPeriodActivity_.class);
        }

        public LoanPeriodIntentBuilder(android.app.Fragment fragment) {
            // Uses the fragment's host activity as the Context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), LoanPeriodActivity_.class);
            this.fragment = fragment;
        }

        public LoanPeriodIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoanPeriodActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Picks the launcher in order: support fragment, then platform fragment, then the
            // Context, so the result comes back to the fragment that asked.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Launch options are passed only on Jelly Bean and later, where this overload
                    // exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat handles the options bundle across API levels for an
                        // Activity context.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the request code is
                        // dropped and a plain start is used.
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
