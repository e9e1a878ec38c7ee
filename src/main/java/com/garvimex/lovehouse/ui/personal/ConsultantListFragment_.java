/*
 * Extends the consultant list fragment with view binding and a main-thread toast. onCreate
 * installs this instance's notifier while registering itself as a view listener. onCreateView
 * keeps the root view, and onViewCreated fires the notifier, which calls onViewChanged. That
 * method looks up the five views and then calls setupViews. showToast4 is re-routed through a
 * main-looper handler, and the nested builder creates instances carrying the builder's arguments.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.ShowErrorToastTask;

public final class ConsultantListFragment_ extends ConsultantListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; listeners registered during onCreate go here and are fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    /**
     * Static bridge to the private superShowToast4, so an outside task can reach the base toast
     * without posting again.
     */
    public static void callSuperShowErrorToast(ConsultantListFragment_ fragment, String message) {
        fragment.superShowToast4(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced. Restoring it after super.onCreate
        // keeps other components' registrations off this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Fallback inflation of the fragment's layout when the superclass supplies no view.
            rootView_ = inflater.inflate(R.layout.consultant_list_layout, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so lookups after the view is gone return null and the old view tree is not
        // kept.
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, so the views are bound only after the view tree
        // exists.
        viewNotifier_.notifyViewChanged(this);
    }

    public static ConsultantListFragmentBuilder builder() {
        return new ConsultantListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {

        // All five lookups must finish before setupViews, which uses titleBar, swipeRefresh,
        // provinceItem and agentList.
        titleBar = (IWTopTitleView) hasViews.findViewById(R.id.consultant_list_top_title);
        provinceText = (TextView) hasViews.findViewById(R.id.tv_province);
        provinceItem = (RelativeLayout) hasViews.findViewById(R.id.tv_province_item);
        agentList = (ExpandableListView) hasViews.findViewById(R.id.expand_menu);
        swipeRefresh = (SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container);
        setupViews();
    }

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
     * showToast4.
     */
    private Handler handler3 = new Handler(Looper.getMainLooper());

    @Override
    public void showToast4(final String message) {
        // The toast is always queued, even from the main thread, so it appears after the current
        // message finishes.
        handler3.post(new ShowErrorToastTask(this, message));
    }

    public static class ConsultantListFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public ConsultantListFragment create() {

            ConsultantListFragment_ fragment_ = new ConsultantListFragment_();
            // args is the bundle collected by FragmentBuilder; it becomes the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Calls the base implementation directly, bypassing the posting override above, so the posted
     * task does not loop.
     */
    private void superShowToast4(String message) {
        super.showToast4(message);
    }
}
