/*
 * Subclass that binds the list fragment's views and creates instances through FragmentBuilder2.
 * onCreate makes this instance the listener of its own notifier while the parent onCreate runs.
 * Once the view exists, onViewCreated notifies it, and onViewChanged looks up the four views and
 * calls afterViews. findViewById searches only the root view, which is kept from onCreateView to
 * onDestroyView.
 */
package com.garvimex.lovehouse.ui.attention;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EstateAttentionListFragement_ extends EstateAttentionListFragement
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null while there is no root view, so lookups made before onCreateView or after
        // onDestroyView find nothing.
        return ((rootView_ == null)?null:rootView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent creates no view, the layout is inflated without attaching it to the
        // container; the fragment manager adds the returned view itself.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.attention_estate_fragement_layout, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root view stops the destroyed view hierarchy from being held here and makes
        // findViewById return null again.
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after super.onViewCreated. The adapter already exists from onCreate, so
        // afterViews can use it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EstateAttentionListFragement_.FragmentBuilder2 builder() {
        return new EstateAttentionListFragement_.FragmentBuilder2();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        swipeRefresh = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.empty_layout));
        emptyText = ((TextView) hasViews.findViewById(R.id.empty_text));
        listView = ((BottomRefreshListView) hasViews.findViewById(R.id.swipeMenuListView));
        afterViews();
    }

    public static class FragmentBuilder2
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        /**
         * Makes a new instance and passes it the builder's arguments.
         */
        public EstateAttentionListFragement create() {
            EstateAttentionListFragement_ fragment_ = new EstateAttentionListFragement_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
