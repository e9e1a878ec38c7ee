/*
 * Subclass of AgendaListFragment that inflates agenda_list_layout when the parent returns no view
 * and binds its @ViewById fields through the AndroidAnnotations OnViewChangedNotifier. onCreate
 * registers this fragment on its own notifier, and onViewCreated fires it. onViewChanged then
 * looks up six views in the root and calls initTitleBar, then afterViews. Builder returns
 * instances of this subclass that carry the builder's arguments.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgendaListFragment_
    extends AgendaListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static AgendaListFragment_ .Builder builder() {
        return new AgendaListFragment_ .Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must happen while this instance's notifier is current. The previous
        // notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // There is no root before onCreateView or after onDestroyView, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept when non-null, and the layout is inflated otherwise.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.agenda_list_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // orderHouseLayout and orderHouseNumberView are not bound here. addListHeader, called from
        // afterViews, assigns them from the list header.
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.agenda_swipe_layout));
        noDataLayout = ((RelativeLayout) hasViews.findViewById(R.id.agenda_no_data));
        unloginLayout = ((RelativeLayout) hasViews.findViewById(R.id.agenda_unlogin_layout));
        activityLayout = ((RelativeLayout) hasViews.findViewById(R.id.agenda_activity_view));
        topTitleView = ((IWTopTitleView) hasViews.findViewById(R.id.agenda_top_title));
        contentListView = ((BottomRefreshListView) hasViews.findViewById(R.id.agenda_list_content));
        // initTitleBar runs first, so showLeftButton reads showLoading before afterViews builds
        // the list.
        initTitleBar();
        afterViews();
    }

    public static class Builder
        extends FragmentBuilder<AgendaListFragment_ .Builder, AgendaListFragment>
    {


        @Override
        public AgendaListFragment build() {
            AgendaListFragment_ fragment_ = new AgendaListFragment_();
            // The arguments gathered by FragmentBuilder are attached before the fragment is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
