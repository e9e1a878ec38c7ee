/*
 * A ListView that adds a LoadingFooter and listens to its own scrolling. Every scroll is passed to
 * the OnLoadListener. When the end of the list is visible and the footer is Idle, the footer
 * switches to Loading and onLoadMore is called. Loading then stays blocked until the caller sets
 * the footer back to Idle through setState or setStateDelayed.
 */
package com.garvimex.lovehouse.widget.footerLoadingList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garvimex.lovehouse.widget.footerLoadingList.LoadingFooter.State;

public class LoadingMoreListView extends ListView implements AbsListView.OnScrollListener {
	private LoadingFooter footer;
	private OnLoadListener scrollListener;

	public LoadingMoreListView(Context context) {
		super(context);
		initFooter();
	}

	public LoadingMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter();
	}

	public LoadingMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFooter();
	}

	private void initFooter() {
		footer = new LoadingFooter(getContext());
		// Added in the constructor, before any adapter; false makes the footer row unselectable.
		addFooterView(footer.getView(), null, false);
		// Loading detection depends on this; a later setOnScrollListener call replaces it and
		// stops both onLoadMore and onScrolled.
		setOnScrollListener(this);
	}

	public void setOnLoadScrollListener(OnLoadListener listener) {
		scrollListener = listener;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

		if (scrollListener != null) {
			scrollListener.onScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// Only Idle gets through; Loading prevents a second call while a load is running, and
		// TheEnd and Nothing stop further loading.
		if (footer.getState() != State.Loading && footer.getState() != State.TheEnd
				&& footer.getState() != State.Nothing) {
			// Example: first 5 plus 6 visible = 11 with 11 items counted, so the last row (the
			// footer) is on screen.
			if (firstVisibleItem + visibleItemCount >= totalItemCount
					&& totalItemCount != 0) {
				// only header and footer views present: nothing to load
				if (totalItemCount != getHeaderViewsCount() + getFooterViewsCount()
						&& scrollListener != null) {
					// Set before onLoadMore so scroll events fired during that call are blocked by
					// the state check.
					footer.setState(State.Loading);
					scrollListener.onLoadMore();
				}
			}
		}
	}

	public void setState(State state){
		footer.setState(state);
	}

	public void setStateDelayed(State state,long delay){
		footer.postState(state,delay);
	}

	public interface OnLoadListener {
		void onLoadMore();

		void onScrolled(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount);
	}

}
