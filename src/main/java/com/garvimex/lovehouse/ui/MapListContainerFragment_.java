/*
 * Subclass of MapListContainerFragment that keeps its root view and drives a view-changed
 * notifier. onCreate makes this instance's notifier current only around super.onCreate, and
 * onViewCreated notifies it once the view exists. findViewById answers from rootView only between
 * onCreateView and onDestroyView. The nested builder creates an instance carrying the builder's
 * arguments.
 */
package com.garvimex.lovehouse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapListContainerFragment_ extends MapListContainerFragment
        implements HasViews {

    private final OnViewChangedNotifier viewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the swap only lasts for this
        // call.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        restoreFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Outside the view's lifetime, lookups return null instead of failing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // No fallback layout is needed here, because the superclass onCreateView always inflates
        // its own.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // rootView is cleared before super.onDestroyView, so lookups already return null during
        // teardown.
        rootView = null;
        super.onDestroyView();
    }

    /**
     * This does nothing; the saved state is not read.
     */
    private void restoreFromBundle(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static MapListContainerFragmentBuilder builder() {
        return new MapListContainerFragmentBuilder();
    }

    public static class MapListContainerFragmentBuilder extends FragmentBuilder {


        @Override
        public Object build() {
            return create();
        }

        public MapListContainerFragment create() {
            MapListContainerFragment_ fragment_ = new MapListContainerFragment_();
            // The arguments gathered by the builder become the new fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
