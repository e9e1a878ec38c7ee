/*
 * Activity subclass that starts the order list screen. It requests the no-title window feature
 * before any content is set, inflates the layout and calls afterViews through a view notifier.
 * Static intent helpers return a builder that can start the screen from a context, a framework
 * fragment or a support fragment. Its startForResult picks the launcher that delivers the result
 * back to that caller.
 */
package com.garvimex.lovehouse.ui.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Requests the no-title feature, sets the content view and runs afterViews once the
 * views exist.
 */
public final class OrderListActivity_
    extends OrderListActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Instance notifier that holds this activity as its listener. Each setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        // requestWindowFeature must run before any content is added, so it is called ahead of
        // super.onCreate and setContentView.
        initFeatures(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set only after super.onCreate, and notifyViewChanged then calls
        // afterViews, so the fragment is attached after the content exists.
        setContentView(R.layout.order_list_activity_layout);
    }

    /**
     * Registers this activity on whichever notifier is current, which onCreate has just set to
     * viewNotifier_.
     */
    private void initFeatures(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so each call reruns afterViews.
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for launching this screen: chain extras on the returned builder, then launch
     * through it.
     */
    public static OrderListIntentBuilder intent(Context context) {
        return new OrderListIntentBuilder(context);
    }

    public static OrderListIntentBuilder intent(Fragment fragment) {
        return new OrderListIntentBuilder(fragment);
    }

    public static OrderListIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderListIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key does not reach onBackPressed by itself, so a first,
        // non-repeated back press calls it here. The event is still passed to super.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    /**
     * Remembers which kind of caller created it, so startForResult can deliver the result to that
     * caller.
     */
    public static class OrderListIntentBuilder
        extends ActivityIntentBuilder<OrderListIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public OrderListIntentBuilder(Context context) {
            super(context, OrderListActivity_.class);
        }

        public OrderListIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), OrderListActivity_.class);
            this.fragment = fragment;
        }

        public OrderListIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), OrderListActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Launchers are tried in this order: support fragment, framework fragment, activity
         * context. With a context that is not an activity, the intent is started plainly, the
         * request code is dropped and no result comes back.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The options bundle is passed only on API 16 and above, where the overload
                    // that takes it exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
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
