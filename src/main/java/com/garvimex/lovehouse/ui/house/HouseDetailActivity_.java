/*
 * Activity subclass that sets the house-detail layout and runs afterViews once the content view is
 * in place, plus an intent builder for starting it. onCreate registers this instance with its own
 * notifier, restores the previous one, then calls setContentView. The setContentView overrides
 * fire that notifier, which reaches onViewChanged and afterViews. IntentBuilder_ chooses how to
 * launch based on whether it was built from a support fragment, a framework fragment or a plain
 * context.
 */
package com.garvimex.lovehouse.ui.house;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseDetailActivity_
        extends HouseDetailActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored; the setContentView override fires this
        // instance's own notifier, so afterViews still runs.
        setContentView(R.layout.activity_housedetail_layout);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView overload notifies. Each further call reruns afterViews and
     * adds another detail fragment.
     */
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

    /**
     * One overload per caller type; the fragment overloads keep the fragment so startForResult can
     * deliver the result to it.
     */
    public static HouseDetailActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new HouseDetailActivity_.IntentBuilder_(context);
    }

    public static HouseDetailActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new HouseDetailActivity_.IntentBuilder_(fragment);
    }

    public static HouseDetailActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new HouseDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 the first press of key 4 (back) is routed to onBackPressed; the event is
        // still passed on to super.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == 4)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<HouseDetailActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HouseDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HouseDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HouseDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of choice: support fragment, then framework fragment, then an Activity
            // context; lastOptions is passed only where the call accepts it.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    // The options overload of Fragment.startActivityForResult needs API 16.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A non-Activity context cannot receive a result, so the intent is started
                    // plainly and requestCode goes unused.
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
