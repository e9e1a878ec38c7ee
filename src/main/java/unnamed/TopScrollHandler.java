/*
 * Handler that polls a TopPullScrollView's scrollY. While the value changes between messages, it
 * reposts through the view's refresh handler after 5 ms. Each message notifies the view's scroll
 * listener, if set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.widget.TopPullScrollView;

public class TopScrollHandler extends Handler{
	final TopPullScrollView scrollView;
	private int lastScrollY;

	public TopScrollHandler(TopPullScrollView topPullScrollView) {
		scrollView=topPullScrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		int scrollY=scrollView.getScrollY();
		// keep polling until the scroll position settles
		if(lastScrollY!=scrollY){
			lastScrollY=scrollY;
			TopPullScrollView.getRefreshHandler(scrollView).sendMessageDelayed(TopPullScrollView.getRefreshHandler(scrollView).obtainMessage(),5);
		}

		if(null!=TopPullScrollView.getScrollListener(scrollView)){
			TopPullScrollView.getScrollListener(scrollView).onScrolled();
		}

	}
}
