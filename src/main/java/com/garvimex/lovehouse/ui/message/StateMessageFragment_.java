/*
 * Inflates message_state_layout, keeps its root view, binds the four text views and the two entry
 * click listeners, then calls onViewsReady; it also offers a builder for new instances. onCreate
 * registers it with its own notifier, as the activity does. onViewCreated fires that notifier, so
 * binding happens each time the view is created. findViewById searches only the kept root and
 * returns null after onDestroyView clears it.
 */
package com.garvimex.lovehouse.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.StateMessageFirstClickListener;
import unnamed.StateMessageSecondClickListener;

public final class StateMessageFragment_
    extends StateMessageFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the current view lifetime; null before onCreateView and after onDestroyView.
     */
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as the activity's onCreate, so registration lands in this instance's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses whatever the parent's onCreateView returns and inflates the layout only when that
        // is null; attachToRoot false leaves attaching to the framework.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.message_state_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so later lookups return null instead of reaching a discarded view.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated; rootView is already set from onCreateView, so the
        // lookups find views.
        viewNotifier.notifyViewChanged(this);
    }

    public static StateMessageFragment_.StateFragmentBuilder builder() {
        return new StateMessageFragment_.StateFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        estateContent = ((TextView) hasViews.findViewById(R.id.state_estate_content));
        sourcePoint = ((TextView) hasViews.findViewById(R.id.state_source_point));
        sourceContent = ((TextView) hasViews.findViewById(R.id.state_source_content));
        estatePoint = ((TextView) hasViews.findViewById(R.id.state_estate_point));
        // A click row missing from the layout gets no listener instead of causing a crash.
        View view_estatedynamic = hasViews.findViewById(R.id.message_layout_estatedynamic);
        if (view_estatedynamic!= null) {
            view_estatedynamic.setOnClickListener(new StateMessageFirstClickListener(this));
        }
        View view_housedynamic = hasViews.findViewById(R.id.message_layout_housedynamic);
        if (view_housedynamic!= null) {
            view_housedynamic.setOnClickListener(new StateMessageSecondClickListener(this));
        }
        // Called last, once every field is set, because it starts the request that writes into
        // those views.
        onViewsReady();
    }

    public static class StateFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        /**
         * New instance carrying the builder's args as its arguments; build returns the same
         * instance as an Object.
         */
        public StateMessageFragment create() {
            StateMessageFragment_ frgmnt = new StateMessageFragment_();
            frgmnt.setArguments(args);
            return frgmnt;
        }

    }

}
