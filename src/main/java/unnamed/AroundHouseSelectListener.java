/*
 * Forwards a position click from the nearby-houses item view to
 * HouseEstateDetailViewBuilder.openPhotoGalleryAt, together with the builder this listener was
 * created with.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.AroundHouseItemView;
import com.garvimex.lovehouse.ui.house.HouseEstateDetailViewBuilder;

public class AroundHouseSelectListener implements AroundHouseItemView.PositionClickListener {
    final HouseEstateDetailViewBuilder builder;

    public AroundHouseSelectListener(final HouseEstateDetailViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onPositionClick(final int position) {
        // The position is passed on unchanged, and no range check happens here.
        HouseEstateDetailViewBuilder.openPhotoGalleryAt(builder, position);
    }
}
