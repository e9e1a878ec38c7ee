/*
 * Subclass that binds the views of ComplainListActivity and builds intents to start it. onCreate
 * installs its own OnViewChangedNotifier while the parent's onCreate runs, then sets the layout.
 * Each setContentView overload notifies the listeners, and onViewChanged fills refreshLayout and
 * listView by id before calling initViews. IntentBuilder starts this class from a Context, a
 * framework fragment or a support fragment. Its startForResult chooses the launch call from what
 * the builder holds and the SDK level.
 */
package com.garvimex.lovehouse.ui.complain;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ComplainListActivity_ extends ComplainListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier first means registerViewListener registers this activity on
        // viewChangedNotifier_ and not on the one that was current. The previous notifier is
        // restored once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content here fires onViewChanged, so the views are bound and initViews runs
        // at the end of onCreate.
        setContentView(R.layout.complain_list_layout);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads notify, so binding happens whichever form is used. Each further call
     * binds the views and runs initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first non-repeated back key press calls onBackPressed. The key is
        // still passed to the parent in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be set before initViews, which uses listView and refreshLayout straight
        // away.
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        listView = ((BottomRefreshListView) hasViews.findViewById(R.id.complain_list));
        initViews();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        /**
         * At most one of these is set, depending on the constructor. The Context constructor
         * leaves both null.
         */
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ComplainListActivity_.class);
        }

        /**
         * The fragment needs an attached activity, because getActivity supplies the context for
         * the intent.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ComplainListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ComplainListActivity_.class);
            supportFragment = fragment;
        }

        /**
         * The support fragment is tried first, then the framework fragment, which passes the
         * options from SDK 16. Next comes an Activity context through ActivityCompat. A plain
         * Context cannot receive a result, so it only starts the activity and requestCode is
         * dropped.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if ((context instanceof Activity)) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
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
