/*
 * Click handler for the estate's property image. Unless ClickGuard.isFastClick returns true, it
 * logs the sale_community_propertyimg analytics event and opens the photo gallery at index 0.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.house.HouseEstateDetailViewBuilder;

public class EstatePropertyImageClickListener implements View.OnClickListener {
    final HouseEstateDetailViewBuilder builder;

    public EstatePropertyImageClickListener(final HouseEstateDetailViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(final View v) {
        // When isFastClick returns true, neither the event nor the gallery happens.
        if (!ClickGuard.isFastClick()) {
            Analytics.getInstance().onEvent("sale_community_propertyimg");
            HouseEstateDetailViewBuilder.openPhotoGalleryAt(builder, 0);
        }
    }
}
