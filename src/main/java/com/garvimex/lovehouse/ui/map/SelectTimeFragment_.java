/*
 * SelectTimeFragment subclass that supplies the view wiring. onCreate registers it with its own
 * OnViewChangedNotifier, and onCreateView inflates select_time_layout when the base returns no
 * view. onViewCreated fires the notifier so onViewChanged assigns the two layouts and the date
 * list and hooks the outer layout's click. Builder produces instances with the builder's
 * arguments.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SelectTimeClickListener;

public final class SelectTimeFragment_
    extends SelectTimeFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in before init_ so the registration reaches this fragment's notifier, then
        // restored so other registrations go back to the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null whenever no view is held, before onCreateView and after onDestroyView.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the base supplies no view; attachToRoot is false because the
            // framework attaches the result.
            contentView_ = inflater.inflate(R.layout.select_time_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropped before the base teardown so the old hierarchy is no longer reachable through
        // findViewById.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so the three widget fields are still unassigned
        // during it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SelectTimeFragment_.Builder builder() {
        return new SelectTimeFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainLayout = (RelativeLayout) hasViews.findViewById(R.id.select_main_layout);
        animLayout = (RelativeLayout) hasViews.findViewById(R.id.animLayout);
        dateListView = (ListView) hasViews.findViewById(R.id.selectDateList);
        // Only the outer layout gets a click listener, and only when the layout contains that id.
        if (mainLayout != null) {
            mainLayout.setOnClickListener(new SelectTimeClickListener(this));
        }
    }

    public static class Builder
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return buildFragment();
        }

        public SelectTimeFragment buildFragment() {
            SelectTimeFragment_ fragment_ = new SelectTimeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
