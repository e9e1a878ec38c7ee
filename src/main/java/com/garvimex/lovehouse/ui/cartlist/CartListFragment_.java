/*
 * Binds CartListFragment's views and moves its three display calls onto the main thread. onCreate
 * makes this fragment's own notifier current and registers the fragment with it. onViewCreated
 * then fires that notifier, so onViewChanged looks up the views, sets click listeners and runs
 * initViews and afterViews. showErrorDialog, showSeekHouseGroups and showDeleteFailed only post a
 * runnable to a main-looper handler. The static callSuper helpers give outside code a route to the
 * private wrappers that run the superclass versions. The nested builder creates the fragment with
 * the builder's arguments.
 */
package com.garvimex.lovehouse.ui.cartlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.orderlist.SeekHouseGroupListResponse;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.CartAppointmentClickListener;
import unnamed.CartExpandClickListener;
import unnamed.CartRefreshRunnable;
import unnamed.CartResponseRunnable;
import unnamed.CartSelectAllClickListener;
import unnamed.CartTextRunnable;

public final class CartListFragment_ extends CartListFragment
    implements HasViews, OnViewChangedListener {

    /**
     * Owned by this fragment, so listeners registered during onCreate are notified only when this
     * fragment's view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView, and findViewById depends on that to return
     * null.
     */
    private View contentView_;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread called
     * the show method.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted runnables reach the superclass implementations.
    public static void callSuperShowDeleteFailed(CartListFragment_ fragment_) {
        fragment_.superShowDeleteFailed();
    }

    public static void callSuperShowSeekHouseGroups(CartListFragment_ fragment_, SeekHouseGroupListResponse response, boolean scrollToBottom) {
        fragment_.superShowSeekHouseGroups(response, scrollToBottom);
    }

    public static void callSuperShowErrorDialog(CartListFragment_ fragment_, String str) {
        fragment_.superShowErrorDialog(str);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and the call at the end restores
        // it. Only the registration and super.onCreate in between see this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups search only this fragment's root, so onViewChanged cannot bind views from
        // another part of the activity; before the view exists every lookup yields null.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes priority; the layout is inflated only when it returns
        // null, with attachToRoot false because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_orders_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that any lookup during or after teardown returns null instead of
        // a stale view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so fields are rebound and initViews and afterViews run
        // again each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CartListFragmentBuilder builder() {
        return new CartListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are cast without null checks, so an id missing from the layout leaves that field
        // null.
        titleLayout = ((LinearLayout) hasViews.findViewById(R.id.fragment_order_list_item1_title_layout));
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.fragment_order_list_title));
        swipeLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.fragment_order_list_swipelayout));
        noDataLayout = ((FrameLayout) hasViews.findViewById(R.id.fragment_order_list_nodata_layout));
        listSeekHouse = ((ExpandableListView) hasViews.findViewById(R.id.list_seek_house));
        topTitleLayout = ((RelativeLayout) hasViews.findViewById(R.id.top_title_layout));
        errorText = ((TextView) hasViews.findViewById(R.id.error_text));
        selectAllLayout = ((LinearLayout) hasViews.findViewById(R.id.fragment_order_list_item1_select_all_layout));
        View view_fragment_order_list_item1_delete = hasViews.findViewById(R.id.fragment_order_list_item1_delete);
        if (view_fragment_order_list_item1_delete != null) {
            // Only the click targets are null-checked; a missing view simply gets no listener.
            view_fragment_order_list_item1_delete.setOnClickListener(new CartSelectAllClickListener(this));
        }
        View view_fragment_order_list_nodata_select_house = hasViews.findViewById(R.id.fragment_order_list_nodata_select_house);
        if (view_fragment_order_list_nodata_select_house != null) {
            view_fragment_order_list_nodata_select_house.setOnClickListener(new CartAppointmentClickListener(this));
        }
        View view_order_list_unavailable_house_expand = hasViews.findViewById(R.id.order_list_unavailable_house_expand);
        if (view_order_list_unavailable_house_expand != null) {
            view_order_list_unavailable_house_expand.setOnClickListener(new CartExpandClickListener(this));
        }
        // initViews runs only after every field is bound and the listeners are set.
        // afterViews runs after it.
        initViews();
        afterViews();
    }

    @Override
    public void showErrorDialog(final String str) {
        // Posting defers the work even on the main thread, so the dialog appears only after this
        // method has returned.
        handler_.post(new CartTextRunnable(this, str));
    }

    @Override
    public void showSeekHouseGroups(final SeekHouseGroupListResponse r, final boolean scrollToBottom) {
        handler_.post(new CartResponseRunnable(this, r, scrollToBottom));
    }

    @Override
    public void showDeleteFailed() {
        handler_.post(new CartRefreshRunnable(this));
    }

    public static class CartListFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public CartListFragment create() {
            CartListFragment_ fragment_ = new CartListFragment_();
            // args is the Bundle collected by FragmentBuilder, so anything set on the builder
            // reaches getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    private void superShowDeleteFailed() {
        // This wrapper reaches the superclass body directly; calling showDeleteFailed on this
        // object would only post another runnable.
        super.showDeleteFailed();
    }

    private void superShowSeekHouseGroups(SeekHouseGroupListResponse response, boolean scrollToBottom) {
        super.showSeekHouseGroups(response, scrollToBottom);
    }

    private void superShowErrorDialog(String str) {
        super.showErrorDialog(str);
    }
}
