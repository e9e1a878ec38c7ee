/*
 * Subclass of BusinessListFragment that binds the list screen's widgets and moves result callbacks
 * onto the main thread. onCreate makes this instance's notifier current and registers the fragment
 * with it, so the notify in onViewCreated reaches onViewChanged. onViewChanged looks up each
 * widget through rootView and then calls initViews. onHouseListLoaded, showError and
 * showErrorWithoutRetry only post tasks to a main-looper Handler. The static call* methods expose
 * private wrappers that run the superclass versions. findViewById answers only while rootView is
 * set, between onCreateView and onDestroyView.
 */
package com.garvimex.lovehouse.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.map.view.IndexMapHeaderSortView;

import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.BusinessListReloadTask;
import unnamed.BusinessListSetDataTask;
import unnamed.BusinessListUpdateTask;

public final class BusinessListFragment_ extends BusinessListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Each instance has its own notifier, and onCreate makes it the current one only around
     * super.onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;
    /**
     * The handler is bound to the main looper, so posted tasks run on the UI thread whichever
     * thread called the override.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Entry points for the posted tasks to reach the superclass implementations
    public static void callOnHouseListLoaded(BusinessListFragment_ fragment, List dataList) {
        fragment.superOnHouseListLoaded(dataList);
    }

    public static void callShowError(BusinessListFragment_ fragment, boolean isFirstLoad, String errMsg) {
        fragment.superShowError(isFirstLoad, errMsg);
    }

    public static void callShowErrorWithoutRetry(BusinessListFragment_ fragment, boolean isFirstLoad, String errMsg) {
        fragment.superShowErrorWithoutRetry(isFirstLoad, errMsg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. It is restored after
        // super.onCreate, so the swap only lasts for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(viewChangedNotifier_);
        // Registration must happen while this fragment's notifier is current, which is why it
        // comes before super.onCreate and the restore.
        registerListener(savedInstanceState);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, the list layout is inflated without attaching it;
        // the fragment manager attaches the returned view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.index_house_list_layout,
                    container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // rootView is cleared before super.onDestroyView, so findViewById already returns null
        // during teardown.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notify runs after super.onViewCreated has finished and triggers onViewChanged with
        // the fresh views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static BusinessListFragmentBuilder builder() {
        return new BusinessListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups yields null if the layout lacks that id. Each result is cast to the
        // type of the superclass field it fills.
        listView = ((BottomRefreshListView) hasViews
                .findViewById(R.id.list_view));
        cityNameText = ((TextView) hasViews.findViewById(R.id.text_city_name));
        clearKeywordImage = ((ImageView) hasViews
                .findViewById(R.id.image_clear_keyword));
        searchTextPanel = ((RelativeLayout) hasViews
                .findViewById(R.id.search_text_panel));
        swipeContainer = ((SwipeRefreshLayout) hasViews
                .findViewById(R.id.swipe_container));
        headerSortView = ((IndexMapHeaderSortView) hasViews
                .findViewById(R.id.house_list_header_sort_view));
        swipeEmpty = ((SwipeRefreshLayout) hasViews
                .findViewById(R.id.swipe_empty));
        switchMapText = ((TextView) hasViews
                .findViewById(R.id.text_switch_map));
        searchKeywordText = ((TextView) hasViews
                .findViewById(R.id.text_search_keyword));
        errorLayout = (hasViews.findViewById(R.id.error_layout));
        shadeViewLine = (hasViews.findViewById(R.id.shade_view_line));
        selectionTipsLayout = ((LinearLayout) hasViews
                .findViewById(R.id.selection_tips_layout));
        headerSortShadeView = (hasViews
                .findViewById(R.id.house_list_header_sort_shade_view));
        // initViews runs only after every field above has been assigned.
        initViews();
    }

    @Override
    public void onHouseListLoaded(List<HouseBaseModel> dataList) {
        // The result is posted rather than handled here, and the list is passed on as received.
        mainHandler.post(new BusinessListSetDataTask(this, dataList));
    }

    @Override
    public void showError(boolean isFirstLoad, String errMsg) {
        mainHandler.post(new BusinessListUpdateTask(this, isFirstLoad, errMsg));
    }

    @Override
    public void showErrorWithoutRetry(boolean isFirstLoad, String errMsg) {
        // Same posting pattern as showError, with the flag and message carried into the task.
        mainHandler.post(new BusinessListReloadTask(this, isFirstLoad, errMsg));
    }

    public static class BusinessListFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        /**
         * build delegates here. The arguments collected by FragmentBuilder become the new
         * fragment's arguments.
         */
        public BusinessListFragment create() {
            BusinessListFragment_ fragment = new BusinessListFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * super.* cannot be invoked from another object. These private wrappers, reached through the
     * static call* methods, let posted code run the superclass versions directly instead of the
     * overrides, which would only post again.
     */
    private void superOnHouseListLoaded(List dataList) {
        super.onHouseListLoaded(dataList);
    }

    private void superShowError(boolean isFirstLoad, String errMsg) {
        super.showError(isFirstLoad, errMsg);
    }

    private void superShowErrorWithoutRetry(boolean isFirstLoad, String errMsg) {
        super.showErrorWithoutRetry(isFirstLoad, errMsg);
    }
}
