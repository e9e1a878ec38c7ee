package unnamed;

import com.garvimex.lovehouse.ui.base.BaseWebViewActivity;
import com.garvimex.lovehouse.ui.personal.PurchaseNoticeActivity;

public class PurchaseNoticeWebListener implements BaseWebViewActivity.WebListener {
	final PurchaseNoticeActivity activity;

	public PurchaseNoticeWebListener(PurchaseNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadFinished() {
		if (activity.isReady()) {
			// 0 is VISIBLE. The page is refreshed only after the title bar is shown.
			PurchaseNoticeActivity.getTitleLayout(activity).setVisibility(0);
			activity.refreshPage();
		} else {
			// 8 is GONE, so the title bar takes no space until the activity is ready.
			PurchaseNoticeActivity.getTitleLayout(activity).setVisibility(8);
		}
	}

	@Override
	public void onUrlReceived(String url) {
		// Until the activity is ready the received URL is loaded; after that, a URL only triggers
		// a refresh.
		if (!activity.isReady()) {
			activity.loadPage(url);
		} else {
			activity.refreshPage();
		}
	}
}
