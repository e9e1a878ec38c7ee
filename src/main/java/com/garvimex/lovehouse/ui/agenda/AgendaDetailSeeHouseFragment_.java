/*
 * Subclass of AgendaDetailSeeHouseFragment that supplies its content view and binds its view
 * fields through the AndroidAnnotations notifier API. onCreate registers the fragment on its own
 * OnViewChangedNotifier, onCreateView keeps the root view, and onViewCreated fires the notifier.
 * onViewChanged then looks up each view by id in that root and calls afterViews. The nested
 * Builder creates instances of this subclass that carry the builder's arguments.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.AgentInfoView;
import com.garvimex.lovehouse.widget.CustomScrollView;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgendaDetailSeeHouseFragment_
        extends AgendaDetailSeeHouseFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static AgendaDetailSeeHouseFragment_.Builder builder() {
        return new AgendaDetailSeeHouseFragment_.Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier must be current while init_ registers the fragment. The
        // previous notifier is restored afterwards so that other registrations are not redirected
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every id lookup,
        // including those in onViewChanged, yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes priority. The layout is inflated only when the
        // parent returns null, and with attachToRoot false the framework attaches it later.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.agenda_detail_see_house_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down, so lookups stop reaching the old hierarchy.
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
        headerAddressView = (TextView) hasViews.findViewById(R.id.agenda_detail_header_address);
        titleView = (IWTopTitleView) hasViews.findViewById(R.id.house_detail_top_title_view);
        scrollView = (CustomScrollView) hasViews.findViewById(R.id.agenda_detail_see_house_scroll_view);
        headerTimeView = (TextView) hasViews.findViewById(R.id.agenda_detail_header_time);
        agentInfoView = (AgentInfoView) hasViews.findViewById(R.id.agent_info_view);
        // The collapsed address and time fields refer to the same TextView objects as the header
        // fields, so text set through either name appears in one view.
        collapsedAddressView = headerAddressView;
        orderNumberView = (TextView) hasViews.findViewById(R.id.agenda_detail_order_number);
        headerContainer = (LinearLayout) hasViews.findViewById(R.id.see_house_header_container);
        collapsedTimeView = headerTimeView;
        houseListView = (ListView) hasViews.findViewById(R.id.agenda_detail_list);
        // Runs only after every field above is assigned, so afterViews can use them.
        afterViews();
    }

    public static class Builder
            extends FragmentBuilder<AgendaDetailSeeHouseFragment_.Builder, AgendaDetailSeeHouseFragment> {

        @Override
        public AgendaDetailSeeHouseFragment build() {
            AgendaDetailSeeHouseFragment_ fragment_ = new AgendaDetailSeeHouseFragment_();
            // args is the bundle collected by FragmentBuilder. It becomes the fragment's arguments
            // before the fragment is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
