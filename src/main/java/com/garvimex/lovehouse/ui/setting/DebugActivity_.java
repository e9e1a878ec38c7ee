/*
 * Subclass of DebugActivity that binds its views and clicks and adds an intent builder. onCreate
 * makes this activity's notifier current, registers itself on it, runs super.onCreate, restores
 * the previous notifier and then sets the layout. Each setContentView overload fires the notifier,
 * and onViewChanged then assigns titleView and downloadSpinner, attaches six click listeners and
 * calls initViews. DebugActivityIntentBuilder builds intents for this class from a Context, a
 * platform Fragment or a support Fragment, and startForResult launches from whichever it was
 * given.
 */
package com.garvimex.lovehouse.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.DebugChangeIpListener;
import unnamed.DebugChannelListener;
import unnamed.DebugCreateServerIpListener;
import unnamed.DebugOfflineMapListener;
import unnamed.DebugSetLocationListener;
import unnamed.DebugSlidingMenuListener;

public final class DebugActivity_
        extends DebugActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Its listener is this activity, registered in onCreate while this notifier is the current
     * one.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration goes to whichever notifier is current, so this swap must come
        // first; restoring the previous one afterwards leaves the shared notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; the override still fires this activity's
        // own notifier, which already holds the listener.
        setContentView(R.layout.mine_debug_layout);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views exist when onViewChanged looks them
        // up; all three overloads do this.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Each overload wraps a different launch source; startForResult in the builder picks the
     * matching call.
     */
    public static DebugActivityIntentBuilder builder(android.content.Context context) {
        return new DebugActivityIntentBuilder(context);
    }

    public static DebugActivityIntentBuilder builder(android.app.Fragment fragment) {
        return new DebugActivityIntentBuilder(fragment);
    }

    public static DebugActivityIntentBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new DebugActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only for SDK versions below 5 and only for the first back press, not repeats; the event
        // still goes on to super.onKeyDown afterwards.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts to each field's widget type; an id missing from the layout leaves the field null.
        titleView = ((com.garvimex.lovehouse.widget.IWTopTitleView) hasViews.findViewById(R.id.debug_top_title));
        downloadSpinner = ((android.widget.Spinner) hasViews.findViewById(R.id.download_spinner));
        {
            // Each click target is optional: a missing id leaves that action without a listener
            // instead of throwing.
            View view = hasViews.findViewById(R.id.set_location_city);
            if (view != null) {
                view.setOnClickListener(new DebugSetLocationListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.offline_map);
            if (view != null) {
                view.setOnClickListener(new DebugOfflineMapListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.debug_channel);
            if (view != null) {
                view.setOnClickListener(new DebugChannelListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.change_ip);
            if (view != null) {
                view.setOnClickListener(new DebugChangeIpListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.creat_server_ip);
            if (view != null) {
                view.setOnClickListener(new DebugCreateServerIpListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.slidingmenu_test);
            if (view != null) {
                view.setOnClickListener(new DebugSlidingMenuListener(this));
            }
        }
        // initViews runs last, after both view fields are assigned.
        initViews();
    }

    public static class DebugActivityIntentBuilder
            extends ActivityIntentBuilder<DebugActivityIntentBuilder>
    {

        /**
         * At most one of these is set, by whichever constructor was used; startForResult checks
         * supportFragment first.
         */
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public DebugActivityIntentBuilder(android.content.Context context) {
            super(context, DebugActivity_.class);
        }

        public DebugActivityIntentBuilder(android.app.Fragment fragment) {
            // The context is the fragment's host activity, taken at construction time.
            super(fragment.getActivity(), DebugActivity_.class);
            this.fragment = fragment;
        }

        public DebugActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), DebugActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting from the fragment sends the result back to that fragment rather than to its
            // activity.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overload that takes an options bundle exists only from API 16; older
                    // versions launch without lastOptions.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot receive a result, so it falls back
                    // to startActivity and requestCode goes unused.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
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
