package com.garvimex.lovehouse.ui.agenda.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.BottomRefreshItemClickListener;

/**
 * ListView with a footer row that loads the next page: when the user scrolls the footer into
 * sight, the load-more listener is called once, and the list waits (loading) until the caller
 * finishes the load, turns loading off for good (no more data) or resets it for a fresh list.
 * <p>
 * The footer shows either the loading look (a spinner and a text, setLoadingText) or a plain
 * prompt (setPromptText), or nothing. Item clicks go to the listener set with
 * setOnItemClickListener, except clicks on the footer row; scroll events still reach a listener
 * set with setOnScrollListener.
 */
public class BottomRefreshListView extends ListView implements AbsListView.OnScrollListener {

    private LinearLayout footerView;
    private ProgressBar footerProgress;
    private TextView footerText;
    private int footerPadding;

    private OnLoadMoreListener onLoadMoreListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private AbsListView.OnScrollListener userScrollListener;
    private int scrollState = SCROLL_STATE_IDLE;
    /** False once the caller says there is nothing more to load; a reset turns it back on. */
    private boolean loadMoreEnabled = true;
    /** A load-more is under way; no second one is started until it is finished. */
    private boolean loading = false;

    public BottomRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public BottomRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        footerPadding = (int) (12 * density);
        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.HORIZONTAL);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        footerView.setPadding(0, footerPadding, 0, footerPadding);

        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams((int) (18 * density), (int) (18 * density));
        progressParams.rightMargin = (int) (8 * density);
        footerView.addView(footerProgress, progressParams);

        footerText = new TextView(context);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerText.setTextColor(Color.parseColor("#999999"));
        footerView.addView(footerText);

        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
        super.setOnItemClickListener(new BottomRefreshItemClickListener(this));
        showIdleFooter();
    }

    public static AdapterView.OnItemClickListener getItemClickListener(BottomRefreshListView listView) {
        return listView.itemClickListener;
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // BottomRefreshItemClickListener stays the list's own listener and passes row clicks on.
        this.itemClickListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    // ------------------------------------------------------------------ footer

    /** Loading look: spinner and text. */
    public void setLoadingText(String text) {
        loading = true;
        showFooter();
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText(text);
    }

    /** Prompt look: text only. Whether more can load is left as it is. */
    public void setPromptText(String text) {
        showFooter();
        footerProgress.setVisibility(View.GONE);
        footerText.setText(text);
    }

    private void showIdleFooter() {
        showFooter();
        footerProgress.setVisibility(View.GONE);
        footerText.setText("");
    }

    private void showFooter() {
        footerView.setPadding(0, footerPadding, 0, footerPadding);
        footerText.setVisibility(View.VISIBLE);
    }

    /** Collapses the footer row until the next text is set. */
    public void hideFooterView() {
        footerView.setPadding(0, 0, 0, 0);
        footerProgress.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
    }

    // ------------------------------------------------------------------ load state

    /** The page asked for has arrived (or failed): the next bottom reach loads again. */
    public void finishLoading() {
        loading = false;
        showIdleFooter();
    }

    public void finishLoadMore() {
        finishLoading();
    }

    public void stopLoadMore() {
        finishLoading();
    }

    public void stopLoading() {
        finishLoading();
    }

    public void loadComplete() {
        finishLoading();
    }

    public void onLoadComplete() {
        finishLoading();
    }

    public void completeLoadMore() {
        finishLoading();
    }

    /** Turns loading back on, e.g. after a page that says more exist. */
    public void enableLoadMore() {
        loadMoreEnabled = true;
        loading = false;
        showIdleFooter();
    }

    /** Nothing more to load: reaching the bottom no longer calls the listener. */
    public void disableLoadMore() {
        loadMoreEnabled = false;
        loading = false;
        footerProgress.setVisibility(View.GONE);
    }

    public void setNoMoreData() {
        disableLoadMore();
    }

    public void noMoreData() {
        disableLoadMore();
    }

    public void showNoMore() {
        disableLoadMore();
    }

    public void showLoadAll() {
        disableLoadMore();
    }

    public void markLoadComplete() {
        disableLoadMore();
    }

    public void setLoadComplete() {
        disableLoadMore();
    }

    public void showPrompt() {
        disableLoadMore();
    }

    public void hideFooter() {
        disableLoadMore();
        hideFooterView();
    }

    /** A fresh list (refresh or new query): loading is on again and the footer blank. */
    public void resetLoadMore() {
        loadMoreEnabled = true;
        loading = false;
        showIdleFooter();
    }

    public void resetLoadState() {
        resetLoadMore();
    }

    public void resetFooter() {
        resetLoadMore();
    }

    public void reset() {
        resetLoadMore();
    }

    public void showStandardMode() {
        resetLoadMore();
    }

    // ------------------------------------------------------------------ scrolling

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, state);
        }
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore(getFirstVisiblePosition(), getChildCount(), getCount());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Only a scroll by the user loads more, not the layout of a fresh list.
        if (scrollState != SCROLL_STATE_IDLE) {
            checkLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** Calls the listener when the footer (the last row) is in sight and the list has rows. */
    private void checkLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loadMoreEnabled || loading || onLoadMoreListener == null) {
            return;
        }
        int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (dataCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
