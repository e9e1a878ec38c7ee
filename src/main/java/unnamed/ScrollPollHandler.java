package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.widget.PullRefreshExpandListView;

public class ScrollPollHandler extends Handler{
	final PullRefreshExpandListView listView;

	public ScrollPollHandler(PullRefreshExpandListView pullRefreshExpandListView) {
		listView=pullRefreshExpandListView;
	}

	@Override
	public void handleMessage(Message msg) {
		int scrollY=listView.getScrollY();
		// keep polling until the scroll position settles
		if(PullRefreshExpandListView.getLastScrollY(listView)!=scrollY){
			PullRefreshExpandListView.setLastScrollY(listView,scrollY);
			// Re-posts itself every 5 ms while the position has changed since the last check.
			PullRefreshExpandListView.getScrollHandler(listView).sendMessageDelayed(PullRefreshExpandListView.getScrollHandler(listView).obtainMessage(),5);
		}

		// The listener fires on every poll, including the final one where the position stopped
		// moving.
		if(null!=PullRefreshExpandListView.getOnScrollListener(listView)){
			PullRefreshExpandListView.getOnScrollListener(listView).onScrolled();
		}

	}
}
