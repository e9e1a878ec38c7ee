/*
 * Adds pull-to-refresh to an ExpandableListView: a measured header is added as a list header and
 * hidden with a negative top padding equal to its height. onScroll records the first visible
 * position, and onInterceptTouchEvent claims a downward vertical drag only when that position is
 * 0, forwarding it to onTouchEvent. onTouchEvent moves between the STATE_ constants and pads the
 * header by a third of the drag distance; releasing past the header height enters loading and
 * calls the refresh listener, after which the caller calls finishRefresh. Every change to the
 * shared state field is followed by updateHeaderState, which applies it to the header.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.RefreshListener;
import unnamed.ScrollPollHandler;
import unnamed.SlideOutAnimation;

/**
 * 下拉刷新ExpandListView
 */
public class PullRefreshExpandListView extends ExpandableListView implements
		AbsListView.OnScrollListener {
	/**
	 * 刷新状态：松开刷新
	 */
	public static final int STATE_RELEASE = 0;
	/**
	 * 刷新状态：下拉开始
	 */
	public static final int STATE_PULL = 1;
	/**
	 * 刷新状态：正在刷新
	 */
	public static final int STATE_LOADING = 2;
	/**
	 * 刷新状态：正常
	 */
	public static final int STATE_NORMAL = 3;
	/**
	 * 刷新状态：完成
	 */
	public static final int STATE_DONE = 4;
	/**
	 * 刷新状态：刷新结束，收回header
	 */
	public static final int STATE_FAILED = 5;
	/**
	 * 初始状态
	 */
	public static final int STATE_INITIAL = STATE_NORMAL;
	
	/**
	 * 下拉刷新Handler
	 */
	private Handler handler = new ScrollPollHandler(this);
	
	private LinearLayout headerView;
	private TextView headerText;
	/**
	 * 滚动事件监听
	 */
	private OutScrollListener scrollListener;
	/**
	 * 刷新监听
	 */
	private RefreshListener refreshListener;
	/**
	 * 第一个可视view
	 */
	private int firstVisibleItem = -1;
	/**
	 * 下拉刷新header高度
	 */
	private int headerHeight;
	/**
	 * 是否可以刷新
	 */
	private boolean refreshEnabled;
	/**
	 * 刷新是否生效
	 */
	private boolean refreshPending;
	/**
	 * 是否正在拖拽
	 */
	private boolean isDragging;
	/**
	 * 本次移动事件已处理下拉
	 */
	private boolean isPulling;
	/**
	 * Not read by the touch code; only the static accessors below read or write it.
	 */
	private int pendingOffset;
	/**
	 * 控件刷新状态
	 */
	private int state;
	/**
	 * Kept with lastY so getGestureDirection can compare the current point with the previous one.
	 */
	private int lastX;
	/**
	 * 上次y坐标
	 */
	private int lastY;

	/**
	 * Static accessor exposing a private field to code outside the class.
	 */
	public static int getPendingOffset(
			PullRefreshExpandListView scrollView) {
		return scrollView.pendingOffset;
	}

	/**
	 * Stores the value and returns it unchanged, so a caller can assign and use it in one
	 * expression.
	 */
	public static int setPendingOffset(
			PullRefreshExpandListView scrollView, int pendingOffset) {
		scrollView.pendingOffset = pendingOffset;
		return pendingOffset;
	}

	/**
	 * 获取下拉刷新Handler
	 */
	public static Handler getRefreshHandler(
			PullRefreshExpandListView view) {
		return view.handler;
	}

	/**
	 * 获取滚动事件监听器
	 */
	public static OutScrollListener getScrollListener(
			PullRefreshExpandListView scrollView) {
		return scrollView.scrollListener;
	}
	
	/**
	 * initView runs in the constructor, so the header is added before any adapter can be set.
	 */
	public PullRefreshExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullRefreshExpandListView(Context context) {
		this(context, null);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Only position 0 here lets onInterceptTouchEvent start a pull; until the first callback the
	 * field stays -1 and no pull can start.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int
			visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		if (scrollListener != null) {
			scrollListener.onScrolled();
		}
	}
	 	
	public void setOutScrollListener(OutScrollListener outScrollListener){
		this.scrollListener = outScrollListener;
	}
	
	/**
	 * 初始化控件
	 */
	void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(
				R.layout.pull_refresh_header_layout, null);
		headerText = (TextView) headerView.findViewById(R.id.pull_refresh_text);
		// The header is measured before it is attached so its natural height is known; that height
		// both hides it and sets the drag needed to reach release.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		// A top padding of minus the height pushes the header content fully out of view, e.g. -60
		// for a 60 px header.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		addHeaderView(headerView);
		state = STATE_INITIAL;
		refreshEnabled = true;
		isPulling = false;
		// The view listens to its own scrolling so firstVisibleItem stays current.
		this.setOnScrollListener(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!refreshEnabled) { // 如果刷新未启用，执行super方法，下同
			return super.onInterceptTouchEvent(ev);
		} else if (state == STATE_LOADING) {
			// While loading, every event is intercepted, so list children get no touches until
			// finishRefresh moves the state on.
			return true;
		} else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The down point is the reference for getGestureDirection and for the pull
				// distance in onTouchEvent.
				lastY = (int) ev.getY();
				lastX = (int) ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// 2: 垂直方向滑动
				if (getGestureDirection(ev) == 2) {

					// The event is passed to onTouchEvent directly because intercepting it does
					// not deliver this same event there.
					if (firstVisibleItem == 0) {
						isDragging = true;
						onTouchEvent(ev);
					}
				}
				break;
				

			default:
				break;
			}
		}
		// isDragging stays true until ACTION_UP or ACTION_CANCEL in onTouchEvent clears it, so the
		// rest of the gesture is taken from the children.
		return isDragging ? true : super.onInterceptTouchEvent(ev);
	}

	/**
	 * ontouch事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshEnabled) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				if (scrollListener != null) {
					scrollListener.onScrolled();
				}
				int y = (int) ev.getY();
				// The offset is (y - lastY) / 3 in integer division. With a 60 px header, a 90 px
				// drag gives 30, stays PULL and pads -30; a 180 px drag gives 60, reaches RELEASE
				// and pads 0, showing the whole header.
				if (state != STATE_LOADING && isDragging == true && state != STATE_DONE) {
					if (state == STATE_RELEASE) { // 上一次为释放状态
						isPulling = true;
						// Dragging back under the threshold but still downward returns to PULL;
						// moving to or above lastY collapses to NORMAL.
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
					// 当状态未变时,改变header的padding值
					if (state == STATE_NORMAL || state == STATE_FAILED) {
						// From NORMAL any downward movement starts a pull, e.g. a finger 5 px
						// below lastY already enters PULL.
						if (y - lastY > 0) {
							state = STATE_PULL;
							updateHeaderState();
						}
					}
					if (state == STATE_PULL) {
						headerView.setPadding(0, -1 * headerHeight
								+ (y - lastY)/3, 0, 0);
					}
					if (state == STATE_RELEASE) {
						headerView.setPadding(0, (y - lastY)/3 - headerHeight,
								0, 0);
					}
					// Returning true skips super.onTouchEvent so the list does not scroll while
					// the header is pulled; it also skips the lastY update below, so lastY stays
					// at the move where the pull began.
					if (isPulling) {
						isPulling = false;
						return true;
					}
					// Reached only when no pull step ran, so while idle the anchor follows the
					// finger and the first downward move becomes the pull's start point.
					lastY = (int) ev.getY();
					lastX = (int) ev.getX();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// On release, a PULL short of the threshold snaps back to NORMAL and RELEASE
				// becomes LOADING and triggers the refresh; LOADING and DONE are left as they are.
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
				// Drag flags are cleared after every finished gesture, and an empty message is
				// posted to the handler with a 5 ms delay.
				isDragging = false;
				refreshPending = false;
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
				break;
			};
		}
		// Moves that are not pulling, and all down, up and cancel events, still reach the list's
		// own handling.
		return super.onTouchEvent(ev);
	}

	/**
	 * 更新headerView
	 */
	private void updateHeaderState() {
		// 更新header
		switch (state) {
		// FAILED is transient: a SlideOutAnimation is started on the header and the state leaves
		// this method as NORMAL.
		case STATE_FAILED: {
			headerText.setVisibility(View.VISIBLE);
			SlideOutAnimation animation = new SlideOutAnimation(500, headerView,
					headerHeight);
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
			// Dropping back from RELEASE to PULL clears the flag set on reaching RELEASE.
			if (refreshPending) {
				refreshPending = false;
			}
			break;
		}
		case STATE_LOADING: {
			// Padding 0 shows the whole header while loading.
			headerView.setPadding(0, 0, 0, 0);
			headerText.setText("加载中...");
			break;
		}
		case STATE_NORMAL: {
			headerText.setVisibility(View.VISIBLE);
			// Same negative padding as initView, so the header is hidden again.
			headerView.setPadding(0, -headerHeight, 0, 0);
			break;
		}
		case STATE_DONE: {
			break;
		}
		}
	}

	/**
	 * Without a listener the refresh ends at once as failed, which shows the failure text and
	 * sends the header back out of view.
	 */
	private void onRefreshTriggered() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		} else {
			finishRefresh(false);
		}
	}

	/**
	 * Setting a listener also re-enables refresh.
	 */
	public void setonRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}

	/**
	 * Both outcomes set FAILED and differ only in the header text; updateHeaderState then leaves
	 * the state NORMAL, and scrollTo(0, 0) returns to the top.
	 */
	public void finishRefresh(boolean success) {
		if (success) {//刷新成功
			state = STATE_FAILED;
			headerText.setText("下拉刷新");
		} else {//刷新失败
			state = STATE_FAILED;
			headerText.setText("刷新失败!");
		}
		updateHeaderState();
		invalidate();
		scrollTo(0, 0);
	}

	/**
	 * Measures a view that has no parent yet: missing LayoutParams default to match-parent width
	 * and wrap-content height, a positive fixed height is measured exactly, and any other height
	 * is unspecified so the view reports its natural size.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * 获取手势方向
	 * 
	 * @return 0 未判定，1 水平方向，2 垂直方向
	 */
	private int getGestureDirection(MotionEvent e) {
		// Upward moves always give 0. With last point (100, 200): a move to (110, 240) has |dx| 10
		// < |dy| 40 and gives 2; a move to (150, 210) gives 1; a move to (100, 200) falls to the
		// |dx| >= |dy| test and gives 1.
		if (e == null || e.getY() < lastY) {
			return 0;
		} else if (e.getX() == lastX && e.getY() > lastY) {
			return 2;
		} else if (Math.abs(e.getX() - lastX) >= Math
				.abs(e.getY() - (float) lastY)) {
			return 1;
		} else if (Math.abs(e.getX() - (float) lastX) < Math
				.abs(e.getY() - (float) lastY)) {
			return 2;
		}
		return 0;
	}
	
	/**
	 * 滚动监听事件
	 *
	 */
	public interface OutScrollListener {
		void onScrolled();
	}
}
