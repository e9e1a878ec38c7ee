/*
 * Subclass that binds HouseAroundListFragment's views by id and moves its UI-thread methods onto
 * the main looper. onCreate installs this instance's notifier so it registers itself as listener.
 * onCreateView keeps the root view, onViewCreated fires the notifier, and onViewChanged assigns
 * the view fields and calls afterViews. updateListView, showError and setListHeight post task
 * objects to handler_, while appendHouses runs immediately; the static invokeSuper methods give
 * those tasks a way back to the base implementations. Builder creates instances carrying a
 * prepared argument bundle.
 */
package com.garvimex.lovehouse.ui.house;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;

import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.HouseAroundLoadTask;
import unnamed.HouseAroundPageTask;
import unnamed.HouseAroundRefreshTask;

public final class HouseAroundListFragment_
        extends HouseAroundListFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Handler bound to the main looper. Posting queues work even when already on the main thread,
     * so each UI update runs in a later message, in posting order.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private View contentView_;

    // Let the posted tasks run the superclass implementations.
    public static void invokeSuperAppendHouses(HouseAroundListFragment_ fragment_, List<HouseBaseModel> newHouseList) {
        fragment_.superAppendHouses(newHouseList);
    }

    public static void invokeSuperUpdateListView(HouseAroundListFragment_ fragment_) {
        fragment_.superUpdateListView();
    }

    public static void invokeSuperShowError(HouseAroundListFragment_ fragment_, boolean visible, String text) {
        fragment_.superShowError(visible, text);
    }

    public static void invokeSuperSetListHeight(HouseAroundListFragment_ fragment_, int size) {
        fragment_.superSetListHeight(size);
    }

    private void superAppendHouses(List<HouseBaseModel> newHouseList) {
        super.appendHouses(newHouseList);
    }

    private void superUpdateListView() {
        super.updateListView();
    }

    private void superShowError(boolean visible, String text) {
        super.showError(visible, text);
    }

    private void superSetListHeight(int size) {
        super.setListHeight(size);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so registerViewListener attaches to it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A root supplied by the base class wins; otherwise the list layout is inflated without
        // attaching it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.sell_house_around_list_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById stops returning views of a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists; this is what leads to onViewChanged and therefore afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HouseAroundListFragment_.Builder builder() {
        return new HouseAroundListFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields must be assigned before afterViews, which uses them.
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        errorButton = ((Button) hasViews.findViewById(R.id.error_btn));
        errorLayout = ((FrameLayout) hasViews.findViewById(R.id.error_layout));
        listView = ((BottomRefreshListView) hasViews.findViewById(R.id.list_view));
        errorText = ((TextView) hasViews.findViewById(R.id.error_text));
        afterViews();
    }

    @Override
    public void updateListView() {
        // Deferred to the main looper. When the base updateListView runs, its call to
        // setListHeight dispatches to the override below and is posted again, so the height change
        // lands after the adapter refresh.
        handler_.post(new HouseAroundRefreshTask(this));
    }

    @Override
    public void showError(boolean visible, String text) {
        // Callers such as load and the request callbacks return at once; the visibility and text
        // change happen later on the main looper.
        handler_.post(new HouseAroundLoadTask(this, visible, text));
    }

    @Override
    public void setListHeight(int size) {
        handler_.post(new HouseAroundPageTask(this, size));
    }

    @Override
    public void appendHouses(List<HouseBaseModel> newHouseList) {
        // @UiThread: called from the request's main-thread callback, so it runs right here.
        superAppendHouses(newHouseList);
    }

    public static class Builder
            extends FragmentBuilder {

        @Override
        public Object build() {
            // Returns the same object as buildFragment, typed as Object for FragmentBuilder.
            return buildFragment();
        }

        public HouseAroundListFragment buildFragment() {
            HouseAroundListFragment_ fragment = new HouseAroundListFragment_();
            // args is the bundle FragmentBuilder collects; HouseAroundListFragment.onCreate reads
            // areaId, houseId, bizType, lat and lon from it.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
