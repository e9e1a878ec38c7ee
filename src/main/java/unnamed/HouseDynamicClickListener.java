/*
 * Click listener for a house dynamic row: it opens the house detail screen for the row's model,
 * flagged with from_msg, then records an analytics event tied to that house.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garvimex.lovehouse.bean.message.HouseDynamicModel;
import com.garvimex.lovehouse.ui.house.HouseDetailActivity;

class HouseDynamicClickListener implements View.OnClickListener {
    final SourceHouseAdapter owner;
    final HouseDynamicModel model;
    HouseDynamicClickListener(SourceHouseAdapter action, HouseDynamicModel model){
        super();
        this.owner = action;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, GeneratedClassHelper.getGeneratedClass(HouseDetailActivity.class));
        intent.putExtra("houseid", this.model.getHouseId());
        // The estate id goes through Long and is sent as an int, so only its low 32 bits are kept.
        intent.putExtra("esateId", Long.valueOf(this.model.getEstateId()).intValue());
        intent.putExtra("rent_or_sell", Integer.valueOf(this.model.getRentOrSale()));
        intent.putExtra("from_msg", true);
        owner.activity.startActivity(intent);

        // The event id and house id are set between startRecord and endRecord.
        AnalyticsTracker.getInstance().startRecord();

        // Mode 6 gives event 161 and mode 7 gives 162; any other mode sets no event id, though the
        // house id is still recorded.
        if (owner.mode == 6) {
            AnalyticsTracker.getInstance().setEventId(String.valueOf(161));
        } else if (owner.mode == 7) {
            AnalyticsTracker.getInstance().setEventId(String.valueOf(162));
        }
        AnalyticsTracker.getInstance().setHouseId(String.valueOf(this.model.getHouseId()));

        AnalyticsTracker.getInstance().endRecord();
    }
}
