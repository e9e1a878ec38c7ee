/*
 * Generated subclass of MapListChangeFragment that provides its view and runs init once the view
 * exists. onCreate registers this fragment on its own notifier, onViewCreated fires that notifier,
 * and onViewChanged then calls init, which commits the map fragment. findViewById works only on
 * the root kept between onCreateView and onDestroyView.
 */
package com.garvimex.lovehouse.ui.secdhandhousing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapListChangeFragment_ extends MapListChangeFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps super.onCreate, so registerListener attaches to this instance's notifier
        // and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_map_list_switch only when the superclass returned no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_map_list_switch, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MapListChangeFragmentBuilder builder() {
        return new MapListChangeFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every onViewCreated, so each time the view is recreated another
        // BusinessMapFragment transaction is committed.
        init();
    }

    public static class MapListChangeFragmentBuilder  extends FragmentBuilder {
        @Override
        public Object build() {
            return create();
        }

        /**
         * Wraps the builder's arguments into a new MapListChangeFragment_.
         */
        public MapListChangeFragment create() {
            MapListChangeFragment_ fragment_ = new MapListChangeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
