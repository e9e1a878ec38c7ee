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
		if (activity.isFirstPage()) {
			// 0 is VISIBLE. The page is refreshed only after the title bar is shown.
			PurchaseNoticeActivity.getTitleLayout(activity).setVisibility(0);
			activity.refreshPage();
		} else {
			// 8 is GONE, so the title bar takes no space on pages opened from the notice page.
			PurchaseNoticeActivity.getTitleLayout(activity).setVisibility(8);
		}
	}

	@Override
	public void onUrlReceived(String url) {
		// Away from the first page the URL may be a city picked from the drop-down (see loadPage);
		// on the first page it only triggers a refresh.
		if (!activity.isFirstPage()) {
			activity.loadPage(url);
		} else {
			activity.refreshPage();
		}
	}
}
