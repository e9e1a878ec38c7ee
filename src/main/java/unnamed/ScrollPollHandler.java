/*
 * Handler that polls a PullRefreshExpandListView's scroll offset. Each message compares scrollY
 * with the last value seen. While it differs, another message is posted through the list view's
 * refresh handler 5 ms later. Every message also notifies the view's scroll listener, if set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.widget.PullRefreshExpandListView;

public class ScrollPollHandler extends Handler{
	final PullRefreshExpandListView listView;
	private int lastScrollY;

	public ScrollPollHandler(PullRefreshExpandListView pullRefreshExpandListView) {
		listView=pullRefreshExpandListView;
	}

	@Override
	public void handleMessage(Message msg) {
		int scrollY=listView.getScrollY();
		// keep polling until the scroll position settles
		if(lastScrollY!=scrollY){
			lastScrollY=scrollY;
			PullRefreshExpandListView.getRefreshHandler(listView).sendMessageDelayed(PullRefreshExpandListView.getRefreshHandler(listView).obtainMessage(),5);
		}

		if(null!=PullRefreshExpandListView.getScrollListener(listView)){
			PullRefreshExpandListView.getScrollListener(listView).onScrolled();
		}

	}
}
