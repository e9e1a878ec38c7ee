/*
 * Does the view wiring for BankCardResultActivity. onCreate installs a view notifier around the
 * base onCreate; setContentView then inflates the layout and notifies, which reaches
 * onViewChanged. onViewChanged binds the views, attaches the click listener and calls afterViews.
 * onActivityResult routes REQUEST_CODE back to onPayResult, and the nested builder starts this
 * class from an activity, a plain context or either kind of fragment.
 */
package com.garvimex.lovehouse.ui.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.BankCardResultClickListener;

public final class BankCardResultActivity_ extends BankCardResultActivity
        implements HasViews, OnViewChangedListener {
    
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registerViewListener registers with it. The
        // previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; viewNotifier still holds this listener, so
        // inflating the layout triggers onViewChanged.
        setContentView(R.layout.activity_bank_card_result);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are rebound and afterViews runs
        // again on each call.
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

    public static BankCardResultIntentBuilder createIntent(Context context) {
        return new BankCardResultIntentBuilder(context);
    }

    public static BankCardResultIntentBuilder createIntent(Fragment fragment) {
        return new BankCardResultIntentBuilder(fragment);
    }

    public static BankCardResultIntentBuilder createIntent(android.support.v4.app.Fragment supportFragment) {
        return new BankCardResultIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first press of the back key (key code 4, no repeat) goes to
        // onBackPressed, and the event still reaches the base handler.
        if ((SdkVersionHelper.getSdkInt() < 5) && ((keyCode == 4) && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null. The click listener is attached
        // only when the next button exists.
        cardImage = ((ImageView) hasViews.findViewById(R.id.idShotsIv));
        cardContainer = ((LinearLayout) hasViews.findViewById(R.id.bank_card_container));
        nextButton = ((Button) hasViews.findViewById(R.id.next));
        if (nextButton != null) {
            nextButton.setOnClickListener(new BankCardResultClickListener(this));
        }
        // afterViews runs only after the fields are bound, because it uses cardImage and
        // cardContainer.
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Base handling runs first. Only REQUEST_CODE reaches onPayResult, and the returned data
        // intent is not used.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BankCardResultActivity.REQUEST_CODE:
                onPayResult(resultCode);
                break;
            default:
                break;
        }
    }

    public static class BankCardResultIntentBuilder
        extends ActivityIntentBuilder<BankCardResultIntentBuilder>
    {

        /**
         * At most one of these is set, depending on which constructor was used; startForResult
         * uses it to pick who starts the activity.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public BankCardResultIntentBuilder(Context context) {
            super(context, BankCardResultActivity_.class);
        }

        public BankCardResultIntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), BankCardResultActivity_.class);
            this.fragment = fragment;
        }

        public BankCardResultIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), BankCardResultActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment (with options only on SDK
         * 16 and up), then an Activity context through ActivityCompat. A plain Context cannot
         * receive results, so it starts the activity normally and requestCode is dropped.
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
