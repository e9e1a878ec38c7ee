/*
 * Concrete fragment for EntrustHomeFragment. It keeps the root view, falls back to an empty layout
 * when the base creates none, and notifies view-change listeners once the view exists; its builder
 * creates instances carrying the collected arguments.
 */
package com.garvimex.lovehouse.ui.housingtrust.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EntrustHomeFragment_
        extends EntrustHomeFragment
        implements HasViews {

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap surrounds the base onCreate, so listeners registered there go to this
        // instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static EntrustHomeFragmentBuilder builder() {
        return new EntrustHomeFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        // Lookups search only this fragment's root and return null before onCreateView or after
        // onDestroyView.
        return (rootView_ == null)?null:rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base returns no view, fragment_empty is inflated without attaching it to the
        // container, so the fragment always has a root.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_empty, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base call, so lookups during teardown find nothing.
        rootView_ = null;
        super.onDestroyView();
    }

    private void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class EntrustHomeFragmentBuilder
            extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * The builder's arguments become the new fragment's arguments.
         */
        public EntrustHomeFragment buildFragment() {
            EntrustHomeFragment_ fragment_ = new EntrustHomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
