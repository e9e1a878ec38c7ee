/*
 * Sets up a SwipeRefreshLayout with a refresh listener and a default red color, and lets callers
 * change colors and toggle the spinner.
 */
package unnamed;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import com.garvimex.lovehouse.R;

public class RefreshHelper {

	/**
	 * Runnable that turns the spinner off through refreshLayout.
	 */
	private final Runnable stopRefreshTask = new RefreshStopTask(this);

	private Handler handler;
	/**
	 * Package-visible so RefreshStopTask can reach the layout.
	 */
	SwipeRefreshLayout refreshLayout;

	public RefreshHelper(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
		// new Handler() binds to the constructing thread's Looper, so construction needs a thread
		// that has one.
		handler=new Handler();
		this.refreshLayout=refreshLayout;
		this.refreshLayout.setOnRefreshListener(listener);
		this.refreshLayout.setColorSchemeResources(R.color.main_red_color);
	}

	public void setColorScheme(int... colorResIds){
		// Only the first three ids are used. Fewer than three throws
		// ArrayIndexOutOfBoundsException, and extra ids are ignored.
		refreshLayout.setColorSchemeResources(colorResIds[0], colorResIds[1],
				colorResIds[2]);
	}

	public void setRefreshing(boolean refreshing){
		refreshLayout.setRefreshing(refreshing);
	}



}
