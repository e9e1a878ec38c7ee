/*
 * Wires views through the OnViewChangedNotifier mechanism. onCreate registers this fragment with
 * its own notifier, onCreateView keeps the root view, and onViewCreated fires the notifier. That
 * calls onViewChanged, which assigns the three view fields from the root view and then runs
 * afterViews. Because this repeats for every view that is created, afterViews and its first load
 * run again whenever the view is recreated.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the annotated views and then calls afterViews. Create it through
 * builder() so this binding happens.
 */
public final class AgendaOrderHouseFragment_ extends AgendaOrderHouseFragment implements HasViews,
                                                                                         OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around registration and super.onCreate. This
        // makes the fragment register with its own notifier, and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, so view lookups outside that
        // window find nothing.
        return (rootView == null)
                ? null
                : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the annotated layout only when the base class supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.agenda_order_house_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference releases the old view hierarchy, and findViewById returns null
        // until a new view exists.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged now that rootView is set, so its lookups find the views.
        viewNotifier.notifyViewChanged(this);
    }

    public static AgendaOrderHouseFragment_.AgendaOrderHouseFragmentBuilder builder() {
        return new AgendaOrderHouseFragment_.AgendaOrderHouseFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noDataLayout = ((RelativeLayout) hasViews.findViewById(R.id.agenda_order_house_no_data));
        houseListView = ((ExpandableListView) hasViews.findViewById(R.id.agenda_order_house_list));
        noDataText = ((TextView) hasViews.findViewById(R.id.noDataText));
        afterViews();
    }

    public static class AgendaOrderHouseFragmentBuilder
            extends FragmentBuilder {

        public AgendaOrderHouseFragment create() {
            AgendaOrderHouseFragment_ fragment_ = new AgendaOrderHouseFragment_();
            // args comes from FragmentBuilder and becomes the new fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return create();
        }
    }

}
