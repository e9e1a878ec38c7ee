/*
 * Does the view wiring for BillDetailActivity. onCreate registers a view listener on a temporary
 * notifier around the base onCreate, then inflates the layout; the resulting notification binds
 * every @ViewById field, hooks the pay button and runs afterViews. onActivityResult hands request
 * code 100 to onPayResult. The nested builder starts this class from an activity, a plain context
 * or either kind of fragment.
 */
package com.garvimex.lovehouse.ui.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.BillDetailClickListener;

public final class BillDetailActivity_ extends BillDetailActivity
        implements HasViews, OnViewChangedListener {
    
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only while the listener registers and the base
        // onCreate runs. It is then swapped back so the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after the swap back, still notifies viewNotifier, which holds this
        // listener, so onViewChanged runs.
        setContentView(R.layout.fragment_bill_detail);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so any later setContentView rebinds the views and runs
        // afterViews again, which starts another bill load.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static BillDetailIntentBuilder createIntent(Context context) {
        return new BillDetailIntentBuilder(context);
    }

    public static BillDetailIntentBuilder createIntent(Fragment fragment) {
        return new BillDetailIntentBuilder(fragment);
    }

    public static BillDetailIntentBuilder createIntent(android.support.v4.app.Fragment supportFragment) {
        return new BillDetailIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press (key code 4, no repeat) calls onBackPressed before the
        // event goes on to the base handler.
        if ((SdkVersionHelper.getSdkInt() < 5) && ((keyCode == 4) && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view absent from the layout leaves its field null; only the pay button's listener is
        // guarded against that.
        contractNoText = ((TextView) hasViews.findViewById(R.id.contractNo));
        payButton = ((TextView) hasViews.findViewById(R.id.gotoOnlinPay));
        billPeriodText = ((TextView) hasViews.findViewById(R.id.billPeriodTime));
        preferentialPriceText = ((TextView) hasViews.findViewById(R.id.preferentialPrice));
        billAmountContainer = ((LinearLayout) hasViews.findViewById(R.id.billAmountList));
        billCreateTimeText = ((TextView) hasViews.findViewById(R.id.billCreateTime));
        payMethodLayout = ((LinearLayout) hasViews.findViewById(R.id.payMethodView));
        serialNoText = ((TextView) hasViews.findViewById(R.id.serialNo));
        swipeContainer = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        billPeriodTitleText = ((TextView) hasViews.findViewById(R.id.billPeriodTitle));
        billStateText = ((TextView) hasViews.findViewById(R.id.billStateTv));
        payMethodText = ((TextView) hasViews.findViewById(R.id.payMethod));
        preferentialLayout = ((LinearLayout) hasViews.findViewById(R.id.preferentialView));
        topTitleView = ((IWTopTitleView) hasViews.findViewById(R.id.bill_detail_top_title));
        billNoText = ((TextView) hasViews.findViewById(R.id.billNo));
        preferentialTitleText = ((TextView) hasViews.findViewById(R.id.preferentialTitle));
        amountTotalText = ((TextView) hasViews.findViewById(R.id.amountTotal));
        priceText = ((TextView) hasViews.findViewById(R.id.billPrice));
        payTimeText = ((TextView) hasViews.findViewById(R.id.billPayTime));
        serialNoLayout = ((LinearLayout) hasViews.findViewById(R.id.serialNoView));
        if (payButton != null) {
            payButton.setOnClickListener(new BillDetailClickListener(this));
        }
        // Must come after binding, since afterViews uses swipeContainer and topTitleView straight
        // away.
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Base handling runs before the dispatch; the result's data intent is not passed on.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 is REQUEST_CODE_PAY written as a literal because the constant is private, so
            // changing one requires changing the other.
            case 100:
                onPayResult(resultCode);
                break;
            default:
                break;
        }
    }

    public static class BillDetailIntentBuilder
        extends ActivityIntentBuilder<BillDetailIntentBuilder>
    {

        /**
         * Only the constructor used sets one of these; both stay null when built from a Context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public BillDetailIntentBuilder(Context context) {
            super(context, BillDetailActivity_.class);
        }

        public BillDetailIntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), BillDetailActivity_.class);
            this.fragment = fragment;
        }

        public BillDetailIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), BillDetailActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Starts the activity through the support fragment, then the platform fragment (passing
         * options only on SDK 16 and up), then an Activity context through ActivityCompat. A
         * non-Activity context gets a plain startActivity, so requestCode is ignored and no result
         * comes back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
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
