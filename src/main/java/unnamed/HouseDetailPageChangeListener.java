/*
 * Updates the photo pager's overlays each time a new page is selected.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.house.HouseDetailViewBuilder;

/**
 * 描述：查房详情图片切换监听器
 */
public class HouseDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final HouseDetailViewBuilder builder;

    public HouseDetailPageChangeListener(HouseDetailViewBuilder builder) {
        this.builder = builder ;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Swipe analytics are logged only for rent listings, where getRentOrSale returns 0.
        if(HouseDetailViewBuilder.getDetailResponse(builder).getRentOrSale() == 0){
            AnalyticsHelper.getInstance().onEvent("rent_housedetail_swipepic");
        }
        // 有视频且位于第一页时显示视频图标
        boolean videoControllerVisible = HouseDetailViewBuilder.isVideoAvailable(builder) && arg0 == 0;
        // The video icon appears only on the first page, and only when the builder reports that a
        // video is available.
        HouseDetailViewBuilder.getVideoIcon(builder).setVisibility(videoControllerVisible ? View.VISIBLE : View.GONE);

        // The position string receives a one-based index and the photo count, e.g. page index 2 of
        // 5 photos is formatted with 3 and 5.
        String currentPositionText = HouseDetailViewBuilder.getContextOf(builder).getResources().getString(R.string.area_detail_house_current_position, arg0 + 1, HouseDetailViewBuilder.getPhotoUrls(builder).size());
        HouseDetailViewBuilder.getPhotoNumText(builder).setText(currentPositionText);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
