/*
 * Handles a tap on a detail picture: taps that come too soon after another are dropped. Otherwise
 * it logs three analytics events and posts an EstateFocusEvent that carries this listener's
 * position on the default EventBus.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.house.adapter.HouseDetailPageAdapter;

import de.greenrobot.event.EventBus;

public class DetailPicClickListener implements View.OnClickListener {
	final HouseDetailPageAdapter adapter;
	final int position;

	public DetailPicClickListener(HouseDetailPageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastClick()) {
			return;
		}

		AnalyticsHelper.getInstance().onEvent("rent_housedetail_clickpic");
		AnalyticsHelper.getInstance().onEvent("sale_housedetail_movies");
		AnalyticsHelper.getInstance().onEvent("sale_housedetail_clickpic");

		EstateFocusEvent event = new EstateFocusEvent();
		event.setPosition(position);

		EventBus.getDefault().post(event);

	}

}
