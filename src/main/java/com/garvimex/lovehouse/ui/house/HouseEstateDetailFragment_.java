/*
 * Subclass that wires the detail fragment to its layout and views. onCreate registers this
 * instance for view-change notices, onCreateView inflates sell_estate_detail_fragment if the
 * parent returns no view, and onViewCreated fires the notice. onViewChanged then looks up each
 * view field by id and calls initViews, so the fields are set before initViews uses them. Builder
 * creates this subclass with the collected arguments.
 */
package com.garvimex.lovehouse.ui.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.CustomScrollView;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseEstateDetailFragment_
        extends HouseEstateDetailFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around super.onCreate, so the registration below goes to
        // this instance's notifier and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups then return
        // null instead of failing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.sell_estate_detail_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, which binds the fields and runs initViews and the first
        // detail request.
        viewNotifier.notifyViewChanged(this);
    }

    public static HouseEstateDetailFragment_.Builder builder() {
        return new HouseEstateDetailFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewBuilder = ((HouseEstateDetailViewBuilder) hasViews.findViewById(R.id.house_estate_det_view_builder));
        shadowView = ((View) hasViews.findViewById(R.id.house_detail_shadow_view));
        rootContainer = ((RelativeLayout) hasViews.findViewById(R.id.house_detail_root_container));
        scrollView = ((CustomScrollView) hasViews.findViewById(R.id.sel_hou_det_scroll_view));
        errorLayout = ((FrameLayout) hasViews.findViewById(R.id.house_detail_error_layout));
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.house_detail_top_title_view));
        blankLayout = ((FrameLayout) hasViews.findViewById(R.id.house_detail_blank_layout));
        // This must run after every field above is assigned, because initViews uses shadowView,
        // viewBuilder and scrollView.
        initViews();
    }

    public static class Builder extends FragmentBuilder<HouseEstateDetailFragment_.Builder, HouseEstateDetailFragment> {

        @Override
        public HouseEstateDetailFragment build() {
            HouseEstateDetailFragment_ fragment_ = new HouseEstateDetailFragment_();
            // The arguments collected by the builder become the fragment's arguments, which
            // onCreate reads for the estate id and rent/sell flag.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
