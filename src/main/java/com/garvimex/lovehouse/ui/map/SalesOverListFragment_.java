/*
 * Subclass of SalesOverListFragment that supplies its view plumbing and defers its display
 * methods. onCreate registers the fragment with its own OnViewChangedNotifier. onCreateView keeps
 * the root view, and onViewCreated fires that notifier so onViewChanged can bind every widget
 * field and the error button before calling initViews. The five display methods are overridden to
 * post a task to a main-looper Handler instead of acting at once. The static callSuper helpers and
 * private super$ methods let the base implementations run without re-entering those posting
 * overrides, and Builder creates instances carrying the builder's argument Bundle.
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

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.widget.tfwidget.TextViewTF;

import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SalesOverListContentTask;
import unnamed.SalesOverListErrorClickListener;
import unnamed.SalesOverListErrorStateTask;
import unnamed.SalesOverListRefreshTask;
import unnamed.SalesOverListSetListTask;
import unnamed.SalesOverListToastTask;

public final class SalesOverListFragment_
    extends SalesOverListFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted task runs on the UI thread in the order it was
     * posted, whichever thread called the display method.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Runs the base showNoResult directly; calling fragment_.showNoResult() here would reach the
     * override below and post yet another task instead of doing the work.
     */
    public static void callSuperShowNoResult(SalesOverListFragment_ fragment_) {
        fragment_.super$showNoResult();
    }

    public static void callSuperShowToast(SalesOverListFragment_ fragment_, String s) {
        fragment_.super$showToast(s);
    }

    public static void callSuperShowHouses(SalesOverListFragment_ fragment_, List list) {
        fragment_.super$showHouses(list);
    }

    public static void callSuperShowErrorMessage(SalesOverListFragment_ fragment_, boolean z, String s) {
        fragment_.super$showErrorMessage(z, s);
    }

    public static void callSuperHideErrorLayout(SalesOverListFragment_ fragment_) {
        fragment_.super$hideErrorLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own before init_, so the
        // registration lands in onViewChangedNotifier_; the previous notifier is put back
        // afterwards so later registrations go to it again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView; onViewChanged finds its widgets
        // through this method because it receives the fragment itself as HasViews.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may return its own root; the layout is inflated only when it returns
        // null, with attachToRoot false because the framework attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(com.garvimex.lovehouse.R.layout.map_overlay_list_layout_v2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so lookups stop reaching widgets of the destroyed
        // hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so the widget fields are still unassigned while the
        // base onViewCreated runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SalesOverListFragment_.Builder builder() {
        return new SalesOverListFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the inflated layout; the error button
        // below gets its listener only when it exists.
        attentionIcon = (TextViewTF) hasViews.findViewById(com.garvimex.lovehouse.R.id.attention_icon);
        loadingLayout = (FrameLayout) hasViews.findViewById(com.garvimex.lovehouse.R.id.loadingLayout);
        overlayShadow = hasViews.findViewById(com.garvimex.lovehouse.R.id.overlay_shadow);
        attentionLayout = (LinearLayout) hasViews.findViewById(com.garvimex.lovehouse.R.id.layout_attention);
        divListLayout = (RelativeLayout) hasViews.findViewById(com.garvimex.lovehouse.R.id.divListLayout);
        errorLayout = (FrameLayout) hasViews.findViewById(com.garvimex.lovehouse.R.id.error_layout);
        noDataView = (TextView) hasViews.findViewById(com.garvimex.lovehouse.R.id.noData);
        attentionStatusText = (TextView) hasViews.findViewById(com.garvimex.lovehouse.R.id.text_attention_status);
        listView = (BottomRefreshListView) hasViews.findViewById(com.garvimex.lovehouse.R.id.list_view);
        topHeader = (LinearLayout) hasViews.findViewById(com.garvimex.lovehouse.R.id.top_header);
        closeButton = (TextViewTF) hasViews.findViewById(com.garvimex.lovehouse.R.id.text_close);
        houseAvgPrice = (TextView) hasViews.findViewById(com.garvimex.lovehouse.R.id.house_avg_price);
        overlayMain = (LinearLayout) hasViews.findViewById(com.garvimex.lovehouse.R.id.overlay_main);
        errorText = (TextView) hasViews.findViewById(com.garvimex.lovehouse.R.id.error_text);
        titleText = (TextView) hasViews.findViewById(com.garvimex.lovehouse.R.id.divTitle);
        View errorButton = hasViews.findViewById(com.garvimex.lovehouse.R.id.error_btn);
        if (errorButton != null) {
            errorButton.setOnClickListener(new SalesOverListErrorClickListener(this));
        }
        // Called last, once every field above has been assigned.
        initViews();
    }

    @Override
    public void showNoResult() {
        // Always deferred, even on the main thread, so the base showNoResult runs after this method
        // returns.
        handler_.post(new SalesOverListRefreshTask(this));
    }

    @Override
    public void showToast(String s) {
        // Like showNoResult, this only posts; the toast appears when the main thread reaches the
        // task.
        handler_.post(new SalesOverListToastTask(this, s));
    }

    @Override
    public void showErrorMessage(boolean z, String s) {
        handler_.post(new SalesOverListErrorStateTask(this, z, s));
    }

    @Override
    public void showHouses(List<HouseBaseModel> list) {
        handler_.post(new SalesOverListSetListTask(this, list));
    }

    @Override
    public void hideErrorLayout() {
        handler_.post(new SalesOverListContentTask(this));
    }

    public static class Builder
        extends FragmentBuilder
    {

        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * Returns this subclass, typed as the base, with the Bundle collected by FragmentBuilder
         * set as its arguments.
         */
        public SalesOverListFragment buildFragment() {
            SalesOverListFragment_ fragment_ = new SalesOverListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * Private bridges: the super. calls skip this class's posting overrides, and the static
     * callSuper helpers reach them from outside the class.
     */
    private void super$showNoResult() {
        super.showNoResult();
    }

    private void super$showToast(String p0) {
        super.showToast(p0);
    }

    private void super$showHouses(List p0) {
        super.showHouses(p0);
    }

    private void super$showErrorMessage(boolean p0, String p1) {
        super.showErrorMessage(p0, p1);
    }

    private void super$hideErrorLayout() {
        super.hideErrorLayout();
    }

}
