/*
 * Extends RentOverListFragment so its view-updating methods run on the main thread: each override
 * posts a runnable, built from this fragment and the call's arguments, to a main-looper handler
 * and returns at once. onCreate registers this fragment with its own OnViewChangedNotifier while
 * the superclass is created. onViewCreated fires that notifier, and onViewChanged then binds the
 * superclass's view fields by id, wires the error button and calls initViews. The static
 * invokeSuper methods call private superX helpers that run the superclass implementations
 * directly, without posting.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.widget.tfwidget.TextViewTF;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.anq;
import unnamed.RentOverApplyFilterTask;
import unnamed.RentOverApplyListTask;
import unnamed.RentOverLoadPageTask;
import unnamed.RentOverRefreshTask;
import unnamed.RentOverReloadTask;
import unnamed.RentOverSetFlagTask;
import unnamed.RentOverSetIntTask;
import unnamed.RentOverSetListTask;
import unnamed.RentOverSetTextTask;
import unnamed.RentOverUpdateTask;

public final class RentOverListFragment_
    extends RentOverListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bound to the main looper, so every posted task runs on the UI thread whichever thread called
     * the override.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View contentView;

    /**
     * Returns a new builder; build() or create() then produces a fragment carrying the builder's
     * arguments.
     */
    public static RentOverListBuilder builder() {
        return new RentOverListBuilder();
    }

    /**
     * Public static route to the private superShowEmpty, which runs the superclass showEmpty
     * without posting again; the other invokeSuper methods follow the same pattern.
     */
    public static void invokeSuperShowEmpty(RentOverListFragment_ _fragment) {
        _fragment.superShowEmpty();
    }

    public static void invokeSuperSetFilterVisibility(RentOverListFragment_ _fragment, int visibility) {
        _fragment.superSetFilterVisibility(visibility);
    }

    /**
     * Takes a raw ArrayList, while the override takes ArrayList<Integer>, so elements pass through
     * without a type check.
     */
    public static void invokeSuperUpdateFilterItem(RentOverListFragment_ _fragment, int position, boolean isUp, ArrayList keyList) {
        _fragment.superUpdateFilterItem(position, isUp, keyList);
    }

    public static void invokeSuperShowMessage(RentOverListFragment_ _fragment, String keyword) {
        _fragment.superShowMessage(keyword);
    }

    public static void invokeSuperShowFilterItems(RentOverListFragment_ _fragment, ArrayList filterTypes) {
        _fragment.superShowFilterItems(filterTypes);
    }

    public static void invokeSuperShowHouseList(RentOverListFragment_ _fragment, List infoVoList) {
        // The name differs from its target: it forwards to superShowHouses.
        _fragment.superShowHouses(infoVoList);
    }

    public static void invokeSuperShowError(RentOverListFragment_ _fragment, boolean canRetry, String error) {
        _fragment.superShowError(canRetry, error);
    }

    public static void invokeSuperRefreshFilterList(RentOverListFragment_ _fragment) {
        _fragment.superRefreshFilterList();
    }

    public static void invokeSuperUpdateRoomSelection(RentOverListFragment_ _fragment, int index) {
        _fragment.superUpdateRoomSelection(index);
    }

    public static void invokeSuperHideError(RentOverListFragment_ _fragment) {
        _fragment.superHideError();
    }

    @Override
    public View findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass returns no view, rent_over_list_layout is inflated instead. Passing
        // false means container only supplies layout parameters and the view is not attached to
        // it.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.rent_over_list_layout, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier. This fragment registers while its own
        // notifier is current, and the old one is restored once the superclass's onCreate has
        // finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the superclass's onViewCreated, so onViewChanged binds fields against a
        // complete hierarchy.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // hasViews is this fragment, so each lookup goes through the findViewById override above
        // and searches contentView. An id that is not found leaves its field null.
        filterLayout = ((LinearLayout) hasViews.findViewById(R.id.filter_layout));
        overlayShadow = ((View) hasViews.findViewById(R.id.overlay_shadow));
        closeText = ((TextViewTF) hasViews.findViewById(R.id.text_close));
        attentionIcon = ((TextViewTF) hasViews.findViewById(R.id.attention_icon));
        loadingLayout = ((FrameLayout) hasViews.findViewById(R.id.loadingLayout));
        listView = ((BottomRefreshListView) hasViews.findViewById(R.id.list_view));
        u = ((TextView) hasViews.findViewById(R.id.noData));
        attentionLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_attention));
        errorLayout = ((FrameLayout) hasViews.findViewById(R.id.error_layout));
        titleText = ((TextView) hasViews.findViewById(R.id.divTitle));
        attentionStatusText = ((TextView) hasViews.findViewById(R.id.text_attention_status));
        overlayMain = ((LinearLayout) hasViews.findViewById(R.id.overlay_main));
        listContainer = ((RelativeLayout) hasViews.findViewById(R.id.divListLayout));
        errorText = ((TextView) hasViews.findViewById(R.id.error_text));
        topHeader = ((LinearLayout) hasViews.findViewById(R.id.top_header));
        View view__errorBtn = hasViews.findViewById(R.id.error_btn);
        // The error button may be absent from the layout, so its listener is set only when the id
        // is found.
        if (view__errorBtn!= null) {
            view__errorBtn.setOnClickListener(new anq(this));
        }
        // initViews runs last, after every field above is bound.
        initViews();
    }

    @Override
    public void showEmpty() {
        // Returns immediately; the superclass behaviour runs when the main looper executes the
        // posted task.
        handler.post(new RentOverUpdateTask(this));
    }

    @Override
    public void refreshFilterList() {
        handler.post(new RentOverRefreshTask(this));
    }

    @Override
    public void showHouses(final List<HouseBaseModel> infoVoList) {
        // The list reference is handed to the task as is, so later changes by the caller are
        // visible when the task runs.
        handler.post(new RentOverApplyListTask(this, infoVoList));
    }

    @Override
    public void showFilterItems(final ArrayList<Integer> filterTypes) {
        handler.post(new RentOverSetListTask(this, filterTypes));
    }

    @Override
    public void showMessage(final String keyword) {
        handler.post(new RentOverSetTextTask(this, keyword));
    }

    @Override
    public void updateRoomSelection(final int elementIndex) {
        handler.post(new RentOverLoadPageTask(this, elementIndex));
    }

    @Override
    public void hideError() {
        handler.post(new RentOverReloadTask(this));
    }

    @Override
    public void setFilterVisibility(final int visibility) {
        handler.post(new RentOverSetIntTask(this, visibility));
    }

    @Override
    public void updateFilterItem(final int seletedKey, final boolean isFromSearch, final ArrayList<Integer> filterList) {
        // Parameter names differ from invokeSuperUpdateFilterItem, where they are position, isUp
        // and keyList, but the values are passed in the same order.
        handler.post(new RentOverApplyFilterTask(this, seletedKey, isFromSearch, filterList));
    }

    @Override
    public void showError(final boolean canRetry, final String error) {
        handler.post(new RentOverSetFlagTask(this, canRetry, error));
    }

    public static class RentOverListBuilder
        extends FragmentBuilder
    {


        public RentOverListFragment create() {
            RentOverListFragment_ fragment_ = new RentOverListFragment_();
            // args is the Bundle collected by FragmentBuilder, and it becomes the fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        @Override
        public Object build() {
            return create();
        }

    }

    /**
     * Private, so only this class, including its static invokeSuper methods, can call them.
     * super.showEmpty and the other super calls skip the posting overrides above.
     */
    private void superShowEmpty() {
        super.showEmpty();
    }

    private void superSetFilterVisibility(int visibility) {
        super.setFilterVisibility(visibility);
    }

    private void superUpdateFilterItem(int seletedKey, boolean isFromSearch, ArrayList filterList) {
        super.updateFilterItem(seletedKey, isFromSearch, filterList);
    }

    private void superShowMessage(String keyword) {
        super.showMessage(keyword);
    }

    private void superShowFilterItems(ArrayList filterTypes) {
        super.showFilterItems(filterTypes);
    }

    private void superShowHouses(List infoVoList) {
        super.showHouses(infoVoList);
    }

    private void superShowError(boolean canRetry, String error) {
        super.showError(canRetry, error);
    }

    private void superRefreshFilterList() {
        super.refreshFilterList();
    }

    private void superUpdateRoomSelection(int elementIndex) {
        super.updateRoomSelection(elementIndex);
    }

    private void superHideError() {
        super.hideError();
    }

}
