/*
 * Subclass of EstateTradingHistoryFragment that binds its view fields, wires the retry button and
 * moves showResponse and showError onto the main thread. onCreate registers with a per-instance
 * notifier, onCreateView keeps the root, and onViewCreated fires onViewChanged, which fills the
 * fields and calls afterViews. Both display methods post a task to a main-looper Handler. The
 * static callSuper methods reach private bridges that call super directly, so the posting
 * overrides are not entered again.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.EstateTradeHistoryResponse;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.EstateTradingHistoryClickListener;
import unnamed.EstateTradingHistoryRefreshTask;
import unnamed.EstateTradingHistoryResponseTask;

public final class EstateTradingHistoryFragment_
    extends EstateTradingHistoryFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bound to the main looper, so posted display work runs on the UI thread whichever thread
     * calls showError or showResponse.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Let the posted tasks run the superclass implementations on the main thread.
    public static void callSuperShowResponse(EstateTradingHistoryFragment_ fragment_, EstateTradeHistoryResponse response, boolean refresh) {
        fragment_.superShowResponse(response, refresh);
    }

    public static void callSuperShowError(EstateTradingHistoryFragment_ fragment_, boolean isError, String errorMsg) {
        fragment_.superShowError(isError, errorMsg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call in init_ uses the current notifier, so this instance's notifier
        // is swapped in around it and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView, which is why the retry button lookup
        // is null-checked.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout when the parent returns no view. attachToRoot is false because the
        // fragment manager attaches it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.estate_trading_history_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that lookups return null once the view is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, and so afterViews and a fresh first load, on every view
        // creation.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static EstateTradingHistoryFragment_.Builder newBuilder() {
        return new EstateTradingHistoryFragment_.Builder();
    }

    @Override
	public void onViewChanged(HasViews hasViews) {
        titleView = ((IWTopTitleView) hasViews.findViewById(R.id.estate_trading_history_title));
        listView = ((BottomRefreshListView) hasViews.findViewById(R.id.list_view));
        errorLayout = ((FrameLayout) hasViews.findViewById(R.id.estate_trade_error_layout));
        swipeContainer = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        {
            View view = hasViews.findViewById(R.id.error_btn);
            if (view!= null) {
                view.setOnClickListener(new EstateTradingHistoryClickListener(this));
            }
        }
        afterViews();
    }

    @Override
    public void showError(final boolean isError, final String errorMsg) {
        // Always posts, even when called on the main thread, so the change happens only after the
        // current call returns. The hide from loadData therefore runs after the request is sent,
        // but posted tasks keep their posting order.
        handler_.post(new EstateTradingHistoryRefreshTask(this, isError, errorMsg));
    }

    @Override
    public void showResponse(final EstateTradeHistoryResponse response, final boolean refresh) {
        // Rows are added when the posted task runs, not when the reply callback returns.
        handler_.post(new EstateTradingHistoryResponseTask(this, response, refresh));
    }

    public static class Builder
        extends FragmentBuilder
    {

        public EstateTradingHistoryFragment create() {
            EstateTradingHistoryFragment_ estateTradingHistoryFragment_ = new EstateTradingHistoryFragment_();
            estateTradingHistoryFragment_.setArguments(args);
            return estateTradingHistoryFragment_;
        }

        @Override
        public Object build() {
            return create();
        }

    }

    private void superShowResponse(EstateTradeHistoryResponse response, boolean refresh) {
        // Calling super here skips the posting override, so the list update runs instead of
        // posting another task.
        super.showResponse(response, refresh);
    }

    private void superShowError(boolean isError, String errorMsg) {
        super.showError(isError, errorMsg);
    }

}
