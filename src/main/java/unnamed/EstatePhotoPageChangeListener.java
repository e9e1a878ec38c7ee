/*
 * Keeps the photo pager's overlays in step with the selected page: the video image's visibility
 * and the text showing the current page out of the total. Only onPageSelected does anything; the
 * scroll callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.house.HouseEstateDetailViewBuilder;

public class EstatePhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final HouseEstateDetailViewBuilder builder;

    public EstatePhotoPageChangeListener(final HouseEstateDetailViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onPageSelected(final int position) {
        // The video badge is only shown on the first page
        HouseEstateDetailViewBuilder.getVideoImage(builder).setVisibility(HouseEstateDetailViewBuilder.isVideoEnabled(builder) && position == 0 ? 0 : 8);
        // Fills the area_detail_house_current_position string with a 1-based page number and the
        // current photo count. For example, page index 2 with 5 photo URLs gives the arguments 3
        // and 5. The count is read from the builder on each call, so it follows the current list.
        String str = HouseEstateDetailViewBuilder.getBuilderContext(builder).getResources().getString(R.string.area_detail_house_current_position, new Object[]{Integer.valueOf(position + 1), Integer.valueOf(HouseEstateDetailViewBuilder.getPhotoUrls(builder).size())});
        HouseEstateDetailViewBuilder.getPhotoNumText(builder).setText(str);
    }

    @Override
    public void onPageScrolled(
            final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
