/*
 * Binds the layout's views to the fields of SourceMessageActivity, runs its initViews once they
 * are found, and offers intent builders for starting it. onCreate swaps in its own
 * OnViewChangedNotifier around super.onCreate so that the listener registration lands in it, then
 * sets the layout. Every setContentView override fires that notifier, which calls onViewChanged to
 * look up the refresh container, title and list before calling initViews. SourceIntentBuilder
 * starts the activity from a Context, a framework Fragment or a support Fragment.
 */
package com.garvimex.lovehouse.ui.message;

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
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SourceMessageActivity_
    extends SourceMessageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; after onCreate it holds this activity as its listener.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier so the static register call below goes to it, then put
        // the previous one back after super.onCreate, since the current-notifier slot is shared
        // static state.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; the override below then fires
        // onViewChanged, so initViews runs inside onCreate.
        setContentView(R.layout.message_source_layout);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView variant fires the notifier after the framework call, so views are looked
     * up again and initViews reruns on every call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Builders bound to whichever caller starts the activity; the fragment variants use the host
     * activity as the context.
     */
    public static SourceMessageActivity_.SourceIntentBuilder intentBuilder(Context context) {
        return new SourceMessageActivity_.SourceIntentBuilder(context);
    }

    public static SourceMessageActivity_.SourceIntentBuilder intentBuilder(Fragment fragment) {
        return new SourceMessageActivity_.SourceIntentBuilder(fragment);
    }

    public static SourceMessageActivity_.SourceIntentBuilder intentBuilder(android.support.v4.app.Fragment fragment) {
        return new SourceMessageActivity_.SourceIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK below 5, the back key is handled by hand on its first press (repeat count 0); the
        // event is still passed to super in every case.
        int sdk = SdkVersionHelper.getSdkInt();
        if (sdk < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views must be found before initViews, which uses titleView, listView and swipeContainer
        // straight away.
        swipeContainer = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.message_source_title));
        listView = ((BottomRefreshListView) hasViews.findViewById(R.id.message_source_list));
        initViews();
    }

    public static class SourceIntentBuilder
        extends ActivityIntentBuilder<SourceMessageActivity_.SourceIntentBuilder>
    {

        /**
         * At most one of these is set, depending on the constructor used; startForResult checks
         * the support fragment first.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public SourceIntentBuilder(Context context) {
            super(context, SourceMessageActivity_.class);
        }

        public SourceIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SourceMessageActivity_.class);
            this.fragment = fragment;
        }

        public SourceIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SourceMessageActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Delivery goes to the support fragment, then the framework fragment, then an Activity
         * context. A non-Activity Context falls back to startActivity, so requestCode is dropped.
         * Where the framework call accepts options only from JELLY_BEAN on, lastOptions is dropped
         * on older versions.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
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
