/*
 * Concrete activity for EntrustHomeActivity that binds its views and wires its annotated
 * behaviour. onCreate swaps in its own OnViewChangedNotifier so this instance registers as a
 * view-change listener, runs the base onCreate, restores the previous notifier and then sets the
 * layout. Each setContentView overload then notifies, and onViewChanged looks up the views,
 * attaches the button click listener and calls initTabs. The nested builder makes intents that
 * start this activity from a context, a platform fragment or a support fragment, and
 * checkCityChange is rerouted to the main thread.
 */
package com.garvimex.lovehouse.ui.housingtrust.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.IndexViewPager;
import com.garvimex.lovehouse.widget.viewpageindicator.UnderlinePageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.HomeClickListener;

public final class EntrustHomeActivity_ extends EntrustHomeActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap surrounds init_ and the base onCreate, so registrations made during them go to
        // this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate, so initHomeFragment runs before the views
        // exist, and initTabs runs only from the notification this call triggers.
        setContentView(R.layout.fragment_common_bottom_tabs_viewpage);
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

    /**
     * On SDK versions below 5 a first, non-repeated back key press is forwarded to onBackPressed;
     * the key still goes to the base handler afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static EntrustHomeActivityBuilder intentBuilder(Context context) {
        return new EntrustHomeActivityBuilder(context);
    }

    public static EntrustHomeActivityBuilder intentBuilder(Fragment fragment) {
        return new EntrustHomeActivityBuilder(fragment);
    }

    public static EntrustHomeActivityBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new EntrustHomeActivityBuilder(supportFragment);
    }

    public static class EntrustHomeActivityBuilder extends ActivityIntentBuilder<EntrustHomeActivityBuilder> {

        private android.support.v4.app.Fragment fragmentSupport_;

        private Fragment fragment_;

        public EntrustHomeActivityBuilder(Context context) {
            super(context, EntrustHomeActivity_.class);
        }

        public EntrustHomeActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), EntrustHomeActivity_.class);
            fragment_ = fragment;
        }

        public EntrustHomeActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EntrustHomeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in this order: support fragment, then platform fragment (with options
         * from Jelly Bean on), then an Activity context through ActivityCompat. A plain context
         * cannot receive results, so it only starts the activity and requestCode is dropped.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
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

    /**
     * A field stays null when the layout lacks its id, and the click listener is set only if the
     * button exists; initTabs then runs against the fields just bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tabHost = ((TabHost) hasViews.findViewById(android.R.id.tabhost));
        indicator = ((UnderlinePageIndicator) hasViews.findViewById(R.id.indicator_view));
        pager = ((IndexViewPager) hasViews.findViewById(R.id.pager));
        View view_choice_busi_btn = hasViews.findViewById(R.id.choice_busi_btn);
        if (view_choice_busi_btn != null) {
            view_choice_busi_btn.setOnClickListener(new HomeClickListener(this));
        }
        initTabs();
    }

    @Override
    public void checkCityChange() {
        // runs the base implementation on the main thread
        handler_.post(new Runnable() {
            @Override
            public void run() {
                EntrustHomeActivity_.super.checkCityChange();
            }
        });
    }

}
