/*
 * A ScrollView with a pull-to-refresh header. Its single direct child is a vertical LinearLayout
 * whose first child is the header, and every addView overload and addToContent put other views
 * into that layout below it. A downward drag starting at scroll position 0 is taken over by
 * onInterceptTouchEvent, then onTouchEvent moves between the STATE_ constants and pads the header
 * by a third of the drag distance. Releasing past the header height enters loading and calls the
 * refresh listener; finishRefresh retracts the header, and startRefreshing and reset drive the
 * same header update without a gesture.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.RefreshListener;
import unnamed.SlideOutAnimation;
import unnamed.TopScrollHandler;

/**
 * 下拉刷新具体实现业务得类
 * 
 * OnPullScrollListener滚动事件监听
 * 
 * refreshListener刷新监听事件
 * headerWidth headerView的宽度
 * headerHeight headerView的高度
 * state 当前状态
 * scrollListener 滚动监听
 * refreshable 是否可刷新
 * isDragging 是否正在拖拽
 * lastY 当前落点Y坐标
 * TAG 控件名称信息
 * handler 下拉刷新Handler
 *
 */
public class TopPullScrollView extends ScrollView {

	public static final int STATE_RELEASE = 0;
	
	public static final int STATE_PULL = 1;
	
	public static final int STATE_LOADING = 2;
	
	public static final int STATE_NORMAL = 3;
	
	public static final int STATE_DONE = 4;
	
	public static final int STATE_FAILED = 5;
	
	public static final int STATE_INITIAL = STATE_NORMAL;
	
	private static final String TAG = "AcmeTopPullScrollView";
	
	private LinearLayout contentLayout;
	
	private TextView headerText;
	
	private OnPullScrollListener scrollListener;
	
	private RefreshListener refreshListener;
	
	private int headerWidth;

	private int headerHeight;

	private int state;

	private boolean refreshable;
	
	private boolean refreshPending;
	
	private boolean isPulling;
	
	private boolean isDragging;
	
	/**
	 * Only the static accessors read or write this.
	 */
	private int pendingOffset;
	
	/**
	 * Set when a drag starts and not changed during it, so pull distance is measured from that
	 * point.
	 */
	private int lastY;
	
	private LinearLayout headerView;

	/**
	 * Static accessors expose private fields to code outside the class; setPendingOffset returns
	 * what it stored.
	 */
	public static int getPendingOffset(TopPullScrollView scrollView) {
		return scrollView.pendingOffset;
	}

	public static int setPendingOffset(TopPullScrollView scrollView,int pendingOffset) {
		scrollView.pendingOffset = pendingOffset;
		return pendingOffset;
	}

	public static Handler getRefreshHandler(TopPullScrollView view) {
		return view.handler;
	}

	public static OnPullScrollListener getScrollListener(TopPullScrollView scrollView) {
		return scrollView.scrollListener;
	}

	/**
	 * Built during field initialization, with this view passed in, before the constructor body and
	 * initView run.
	 */
	private Handler handler = new TopScrollHandler(this);
	
	public TopPullScrollView(Context context) {
		super(context);
		initView(context);
	}

	public TopPullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public void setOnScrollListener(OnPullScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		
		// contentLayout becomes the ScrollView's single direct child; later views go into it below
		// the header.
		contentLayout = new LinearLayout(context);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		
		headerView = (LinearLayout) inflater.inflate(R.layout.pull_refresh_header_layout, null);
		headerText = (TextView) headerView.findViewById(R.id.pull_refresh_text);
		// Measuring before attachment gives the header's natural height, used both to hide it and
		// as the release distance.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// A top padding of minus the height hides the header, e.g. -60 for a 60 px header.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		
		contentLayout.addView(headerView);
		// Goes straight to ScrollView; the overrides below would also pass contentLayout through
		// unchanged.
		super.addView(contentLayout);
		
		state = STATE_INITIAL;
		refreshable = true;
		isPulling = false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Defaults to true, so once a drag is active every event is taken from the children.
		boolean intercept = true;
		if (refreshable == false) {
			intercept = super.onInterceptTouchEvent(ev);
			return intercept;
		}
		// While loading, children receive no events.
		if (state == STATE_LOADING) {
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int y = (int) ev.getY();
			// A drag begins only at the top of the scroll range on a downward move; lastY is reset
			// to this move, so the pull counts from here rather than from the down point.
			if (getScrollY() == 0 && y > lastY && !isDragging) {
				isDragging = true;
				lastY = (int) ev.getY();
			}
			break;
		default:
			break;
		}
		if (isDragging) {
		} else {
			intercept = super.onInterceptTouchEvent(ev);
		}
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean intercept = true;
		if (refreshable == false) {
			intercept = super.onTouchEvent(ev);
			return intercept;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down that reaches this method at the top starts a drag at once, anchored at the
			// down point.
			if (getScrollY() == 0 && !isDragging) {
				isDragging = true;
				lastY = (int) ev.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (scrollListener != null) {
				scrollListener.onScrolled();
			}
			int y = (int) ev.getY();
			// A move at the top also starts a drag if none is active, covering gestures that
			// scrolled up to the top first.
			if (isDragging == false && getScrollY() == 0) {
				isDragging = true;
				lastY = y;
			}
			// The offset is (y - lastY) / 3 in integer division. With a 60 px header, a 90 px drag
			// gives 30, PULL and padding -30; a 180 px drag gives 60, RELEASE and padding 0;
			// moving back to or above lastY returns to NORMAL.
			if (state != STATE_LOADING && isDragging == true && state != STATE_DONE) {
				if (state == STATE_RELEASE) { // 上一次为释放状态
					isPulling = true;
					if ((y - lastY)/3 < headerHeight && y - lastY > 0) {
						state = STATE_PULL;
						updateHeaderState();
					} else if (y - lastY <= 0) {
						state = STATE_NORMAL;
						updateHeaderState();
					}
				}
				if (state == STATE_PULL) { // 上一次为下拉状态
					isPulling = true;
					if ((y - lastY)/3 >= headerHeight) {
						state = STATE_RELEASE;
						refreshPending = true;
						updateHeaderState();
					} else if (y - lastY <= 0) {
						state = STATE_NORMAL;
						updateHeaderState();
					}
				}
				if (state == STATE_NORMAL || state == STATE_FAILED) {
					if (y - lastY > 0) {
						state = STATE_PULL;
						updateHeaderState();
					}
				}
				if (state == STATE_PULL) {
					headerView.setPadding(0, -1 * headerHeight + (y - lastY)/3, 0, 0);
				}
				if (state == STATE_RELEASE) {
					headerView.setPadding(0, (y - lastY)/3 - headerHeight, 0, 0);
				}
				// Returning true keeps ScrollView from scrolling while the header is pulled.
				if (isPulling) {
					isPulling = false;
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL: 
		case MotionEvent.ACTION_UP:
			// On release, a short PULL snaps back to NORMAL and RELEASE becomes LOADING and
			// triggers the refresh; LOADING and DONE are kept.
			if (state != STATE_LOADING && state != STATE_DONE) {
				if (state == STATE_NORMAL) {
				}
				if (state == STATE_PULL) {
					state = STATE_NORMAL;
					updateHeaderState();
				}
				if (state == STATE_RELEASE) {
					state = STATE_LOADING;
					updateHeaderState();
					onRefreshTriggered();
				}
			}
			// Drag flags reset after every up or cancel, and an empty message goes to the handler
			// after 5 ms.
			isDragging = false;
			refreshPending = false;
			handler.sendMessageDelayed(handler.obtainMessage(), 5);
			break;
		}
		// Moves that are not pulling, and all down, up and cancel events, still reach ScrollView's
		// own handling.
		intercept = super.onTouchEvent(ev);
		return intercept;
	}
	
	private void updateHeaderState() {
		switch (state) {
		// FAILED is transient: a SlideOutAnimation is started on the header and the state leaves
		// this method as NORMAL.
		case STATE_FAILED: {
			headerText.setVisibility(View.VISIBLE);
			SlideOutAnimation animation = new SlideOutAnimation(500, headerView, headerHeight);
			headerView.startAnimation(animation);
			state = STATE_NORMAL;
			break;
		}
		case STATE_RELEASE: {
			headerText.setText("松开刷新...");
			headerText.setVisibility(View.VISIBLE);
			break;
		}
		case STATE_PULL: {
			headerText.setVisibility(View.VISIBLE);
			headerText.setText("下拉刷新...");
			if (refreshPending) {
				refreshPending = false;
			}
			break;
		}
		case STATE_LOADING: {
			// Padding 0 shows the whole header during loading.
			headerView.setPadding(0, 0, 0, 0);
			headerText.setText("加载中...");
			break;
		}
		case STATE_NORMAL: {
			headerText.setVisibility(View.VISIBLE);
			headerView.setPadding(0, -headerHeight, 0, 0);
			break;
		}
		case STATE_DONE: {
			break;
		}
		}
	}
	
	/**
	 * Missing LayoutParams count as match-parent width and wrap-content height; only a positive
	 * fixed height is measured exactly, otherwise the height is unspecified so the header reports
	 * its natural size.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int pWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight = lp.height;
		int pHeightSpec;
		if (lpHeight > 0) {
			pHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			pHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(pWidthSpec, pHeightSpec);
	}
	
	public void setonRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshable = true;
	}

	/**
	 * Both outcomes set FAILED and differ only in header text; updateHeaderState then leaves the
	 * state NORMAL, and the view scrolls back to the top.
	 */
	public void finishRefresh(boolean success) {
		if (success) {
			state = STATE_FAILED;
			headerText.setText("下拉刷新");
		} else {
			state = STATE_FAILED;
			headerText.setText("刷新失败!");
		}
		updateHeaderState();
		invalidate();
		scrollTo(0, 0);
	}

	@Override
	public void addView(View child) {
		// Any view other than contentLayout goes into contentLayout after the header, so children
		// declared in layout XML appear below it; contentLayout itself is passed to ScrollView.
		if (child != contentLayout) {
			contentLayout.addView(child);
		} else {
			super.addView(child);
		}
	}

	@Override
	public void addView(View child, int index) {
		// The index is applied inside contentLayout, where the header sits at 0, so index 0 places
		// the view above the header.
		if (child != contentLayout) {
			contentLayout.addView(child, index);
		} else {
			super.addView(child, index);
		}
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		if (child != contentLayout) {
			contentLayout.addView(child, params);
		} else {
			super.addView(child, params);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (child != contentLayout) {
			contentLayout.addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}
	
	/**
	 * Without a listener the refresh ends at once as failed, which shows the failure text and
	 * retracts the header.
	 */
	private void onRefreshTriggered() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		} else {
			finishRefresh(false);
		}
	}
	
	/**
	 * Adds straight to contentLayout, with the same effect as addView for any view other than
	 * contentLayout.
	 */
	public void addToContent(View child) {
		contentLayout.addView(child);
	}
	
	public void addToContent(View child, int index) {
		contentLayout.addView(child, index);
	}
	
	public boolean isRefreshable() {
		return refreshable;
	}
	
	/**
	 * With refresh off, both touch methods defer entirely to ScrollView; setonRefreshListener
	 * turns it back on.
	 */
	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}
	
	public int getState() {
		return state;
	}
	
	/**
	 * Reapplies the header look for the current state without changing it, except that FAILED
	 * becomes NORMAL.
	 */
	public void reset() {
		updateHeaderState();
		invalidate();
		scrollTo(0, 0);
	}
	
	/**
	 * Shows the loading header without a gesture; the refresh listener is not called, so the
	 * caller does the work and later calls finishRefresh.
	 */
	public void startRefreshing() {
		state = STATE_LOADING;
		updateHeaderState();
		invalidate();
		scrollTo(0, 0);
	}
	
	public interface OnPullScrollListener {
		void onScrolled();
	}
}
