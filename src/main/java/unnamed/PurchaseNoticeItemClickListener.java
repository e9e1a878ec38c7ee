/*
 * On a tap in the list, closes the popup, takes the CityNotice at the tapped position from the
 * activity's adapter, loads its URL and sets the title to its name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.personal.PurchaseNoticeActivity;

public class PurchaseNoticeItemClickListener implements AdapterView.OnItemClickListener {
	final PurchaseNoticeActivity activity;
	
	public PurchaseNoticeItemClickListener(PurchaseNoticeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PurchaseNoticeActivity.getPopupWindow(activity).dismiss();
		// position indexes the adapter directly, so it must match the adapter's item order.
		PurchaseNoticeActivity.CityNotice cityNotice = PurchaseNoticeActivity.getAdapter(activity).getItemAt(position);
		activity.loadUrl(cityNotice.getUrl());
		activity.setTitleText(cityNotice.getName());
	}
}
