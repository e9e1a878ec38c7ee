/*
 * Extends BusinessMapFragment so that switchTab and showMapResult are re-posted onto a main-looper
 * handler, and keeps the fragment's root view so findViewById can search it. During the
 * superclass's creation, onCreate makes this instance's OnViewChangedNotifier the current one and
 * then restores the earlier one. onViewCreated later fires that notifier, which calls
 * onViewChanged and so ensureRequester. The static invokeSuper methods reach the superclass
 * versions of the two overridden methods directly, without the handler.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.amx;
import unnamed.amy;

public final class BusinessMapFragment_
    extends BusinessMapFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread called
     * switchTab or showMapResult.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View contentView;

    /**
     * Despite its name, it only returns a fresh builder and schedules nothing.
     */
    public static BusinessMapBuilder scheduleTopTitleLayout() {
        return new BusinessMapBuilder();
    }

    /**
     * Calls the superclass showMapResult directly, skipping the handler post that the override
     * below adds.
     */
    public static void invokeSuperPostData(BusinessMapFragment_ _fragment, Object text) {
        _fragment.superShowMapResult(text);
    }

    public static void invokeSuperPostIndex(BusinessMapFragment_ _fragment, int index) {
        _fragment.superSwitchTab(index);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no root view, so lookups return
        // null instead of searching.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass tears down, so findViewById stops reaching a detached
        // hierarchy.
        contentView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. This fragment registers while its
        // own notifier is current, and restoring the old one afterwards keeps later registrations
        // elsewhere from landing on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass's onViewCreated, so the hierarchy exists when onViewChanged
        // runs.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ensureRequester();
    }

    @Override
    public void switchTab(int index) {
        // Returns at once; the tab change happens later, on the main thread.
        handler.post(new amy(this, index));
    }

    @Override
    public void showMapResult(Object text) {
        handler.post(new amx(this, text));
    }

    public static class BusinessMapBuilder
        extends FragmentBuilder
    {


        public BusinessMapFragment create() {
            BusinessMapFragment_ fragment_ = new BusinessMapFragment_();
            // args is the Bundle collected by FragmentBuilder, and it becomes the new fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return create();
        }

    }

    private void superSwitchTab(int index) {
        super.switchTab(index);
    }

    private void superShowMapResult(Object text) {
        super.showMapResult(text);
    }

}
