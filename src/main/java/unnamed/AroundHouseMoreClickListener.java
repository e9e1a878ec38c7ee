/*
 * Click handler that reports the fixed id 0 to the ItemIdClickListener, the same callback that
 * AroundHouseItemClickListener feeds with real house ids.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.house.AroundHouseItemView;
import com.garvimex.lovehouse.ui.house.HouseEstateDetailViewBuilder;

public class AroundHouseMoreClickListener implements View.OnClickListener {
    final HouseEstateDetailViewBuilder builder;
    final AroundHouseItemView.ItemIdClickListener listener;

    public AroundHouseMoreClickListener(final HouseEstateDetailViewBuilder builder, final AroundHouseItemView.ItemIdClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        // Every tap sends 0L and no house id is involved, so the receiver can only tell this tap
        // apart by that value.
        listener.onItemIdClick(0L);
    }
}
