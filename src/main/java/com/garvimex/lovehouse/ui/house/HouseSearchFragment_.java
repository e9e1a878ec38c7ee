/*
 * Subclass that binds the base fragment's view fields after its view is created, attaches its
 * three click targets, then runs setupViews. onCreate registers this object with a private
 * OnViewChangedNotifier, and onViewCreated fires it so onViewChanged runs once per created view.
 * Five UI methods are overridden to post tasks to a main-looper handler; the static callSuper
 * accessors and private super methods let those tasks reach the base implementations without
 * posting again.
 */
package com.garvimex.lovehouse.ui.house;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.ui.house.presenter.HouseSearchPresenter.SearchPageStatus;
import com.garvimex.lovehouse.widget.GarvimexEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.SearchFragmentFirstClickListener;
import unnamed.SearchFragmentSecondClickListener;
import unnamed.SearchFragmentThirdClickListener;
import unnamed.SearchStatusUpdateTask;
import unnamed.SearchKeywordUpdateTask;
import unnamed.SearchCityUpdateTask;
import unnamed.SearchRefreshTask;
import unnamed.SearchMapResponseTask;

public final class HouseSearchFragment_ extends HouseSearchFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_
            = new OnViewChangedNotifier();

    /**
     * Posting through this handler defers work even when the caller is already on the main thread,
     * so it runs after the current method returns.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Accessors used by the posted tasks
    public static void callSuperLoadHistory(HouseSearchFragment_ fragment_) {
        fragment_.superLoadHistory();
    }

    public static void callSuperHandleLocation(HouseSearchFragment_ fragment_, MapResponse mapResponse) {
        fragment_.superHandleLocation(mapResponse);
    }

    public static void callSuperOnSearchStatus(HouseSearchFragment_ fragment_, SearchPageStatus status) {
        fragment_.superOnSearchStatus(status);
    }

    public static void callSuperShowToast(HouseSearchFragment_ fragment_, String word) {
        fragment_.superShowToast(word);
    }

    public static void callSuperShowAutoKeyResults(HouseSearchFragment_ fragment_, String word) {
        fragment_.superShowAutoKeyResults(word);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the active notifier, which is put back after super.onCreate so
        // registration only targets this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when contentView_ is unset.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating search_edit_layout when the base returns no view; attachToRoot
        // is false because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.search_edit_layout, container, false);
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
        // Runs after the base onViewCreated, then triggers onViewChanged for the views just
        // created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HouseSearchFragmentBuilder builder() {
        return new HouseSearchFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the layout yields null; the click listeners below are only attached
        // when their view is found.
        super.autoKeyListView = (ListView) hasViews.findViewById(R.id.search_auto_key_listview);
        super.searchEdit = (GarvimexEditText) hasViews.findViewById(R.id.searchEdit);
        super.searchEditLayout = (RelativeLayout) hasViews.findViewById(R.id.search_edit_layout);
        super.noDataView = (TextView) hasViews.findViewById(R.id.noData);
        super.historyRootLayout = (RelativeLayout) hasViews.findViewById(R.id.history_root_layout);
        super.searchButton = (TextView) hasViews.findViewById(R.id.search_btn);
        super.historyListView = (ListView) hasViews.findViewById(R.id.search_history_listview);
        if (searchButton != null) {
            searchButton.setOnClickListener(new SearchFragmentFirstClickListener(this));
        }
        View view_clearHistroy = hasViews.findViewById(R.id.clearHistroy);
        if (view_clearHistroy != null) {
            view_clearHistroy.setOnClickListener(new SearchFragmentSecondClickListener(this));
        }
        View view_top_title_back_view = hasViews.findViewById(R.id.top_title_back_view);
        if (view_top_title_back_view != null) {
            view_top_title_back_view.setOnClickListener(new SearchFragmentThirdClickListener(this));
        }
        // Called last because it reads the fields assigned above.
        setupViews();
    }

    @Override
    public void onSearchStatus(final SearchPageStatus status) {
        // Each of these overrides hands its arguments to a task posted on handler_ instead of
        // touching views directly.
        handler_.post(new SearchStatusUpdateTask(this, status));
    }

    @Override
    public void showToast(String word) {
        handler_.post(new SearchKeywordUpdateTask(this, word));
    }

    @Override
    public void showAutoKeyResults(String word) {
        handler_.post(new SearchCityUpdateTask(this, word));
    }

    @Override
    public void loadHistory() {
        handler_.post(new SearchRefreshTask(this));
    }

    @Override
    public void handleLocation(MapResponse mapResponse) {
        handler_.post(new SearchMapResponseTask(this, mapResponse));
    }

    public static class HouseSearchFragmentBuilder extends FragmentBuilder<HouseSearchFragmentBuilder, HouseSearchFragment> {

        @Override
        public HouseSearchFragment build() {
            return buildFragment();
        }

        /**
         * Instantiates this subclass rather than the base so the binding and posting overrides
         * apply; the builder's args become the arguments read in onCreate.
         */
        public HouseSearchFragment buildFragment() {
            HouseSearchFragment_ fragment_ = new HouseSearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Calling super here skips this class's posting override, which would otherwise post the same
     * call again.
     */
    private void superLoadHistory() {
        super.loadHistory();
    }

    private void superHandleLocation(MapResponse mapResponse) {
        super.handleLocation(mapResponse);
    }

    private void superOnSearchStatus(SearchPageStatus status) {
        super.onSearchStatus(status);
    }

    private void superShowToast(String word) {
        super.showToast(word);
    }

    private void superShowAutoKeyResults(String word) {
        super.showAutoKeyResults(word);
    }
}
