/*
 * Subclass of HouseDetailFragment that inflates the detail layout, binds its header, scroll,
 * bottom-bar and button views by id, and then calls initViews. onCreate installs this instance's
 * notifier just long enough to register itself; onViewCreated fires it, which leads to
 * onViewChanged. findViewById searches only the root kept from onCreateView, and Builder makes
 * instances carrying a prepared argument bundle.
 */
package com.garvimex.lovehouse.ui.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.CustomScrollView;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseDetailFragment_
        extends HouseDetailFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so registerViewListener attaches here, then
        // restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // No root exists before onCreateView or after onDestroyView, so lookups return null then.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates house_detail_fragment only when the base class supplies no view; passing
            // false leaves attaching to the fragment manager.
            contentView_ = inflater.inflate(R.layout.house_detail_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the view exists, so onViewChanged looks up ids in the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HouseDetailFragment_.Builder builder() {
        return new HouseDetailFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        shareButtonLayout = ((LinearLayout) hasViews.findViewById(R.id.sel_hou_det_pho_share_btn_view));
        topTitleView = ((IWTopTitleView) hasViews.findViewById(R.id.house_detail_top_title_view));
        listBtn = ((TextView) hasViews.findViewById(R.id.house_detail_list_btn));
        listBtnView = ((RelativeLayout) hasViews.findViewById(R.id.house_detail_list_btn_view));
        scrollView = ((CustomScrollView) hasViews.findViewById(R.id.detail_scroll_view));
        attentionBoxButton = ((TextView) hasViews.findViewById(R.id.attention_box_btn));
        bottomBar = ((RelativeLayout) hasViews.findViewById(R.id.bottom_bar));
        contactButtonLayout = ((LinearLayout) hasViews.findViewById(R.id.sel_hou_det_pho_con_btn_view));
        attentionText = ((TextView) hasViews.findViewById(R.id.attention_text));
        listBtnPoint = ((TextView) hasViews.findViewById(R.id.house_detail_list_btn_point));
        submitButton = ((TextView) hasViews.findViewById(R.id.detail_submit));
        // Every view field is assigned before initViews so it can use them; an id absent from the
        // layout leaves its field null.
        detailViewBuilder = ((HouseDetailViewBuilder) hasViews.findViewById(R.id.detail_view_builder));
        initViews();
    }

    public static class Builder
            extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public HouseDetailFragment buildFragment() {
            HouseDetailFragment_ fragment = new HouseDetailFragment_();
            // args is the bundle FragmentBuilder collects, set before the fragment is added
            // anywhere.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
