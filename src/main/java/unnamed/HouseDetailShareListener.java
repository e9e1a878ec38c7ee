/*
 * Handles the two share choices of the house detail share dialog.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.HouseDetailShareDialog;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;

/**
 * 描述：查房分享监听器
 */
public class HouseDetailShareListener implements HouseDetailShareDialog.ShareListener {

    final    HouseDetailFragment    fragment;

    public HouseDetailShareListener(final HouseDetailFragment fragment){
        this.fragment = fragment ;
    }

    @Override
    public void onShareWechat() {
        // Each choice first logs a sale event when rent-or-sell is 1 and a rent event otherwise;
        // the WeChat option then calls accessShareHouse.
        if(HouseDetailFragment.accessRentOrSell(fragment) == 1){
            AnalyticsHelper.getInstance().onEvent("sale_shareHouse_weChat");
        } else {
            AnalyticsHelper.getInstance().onEvent("rent_shareHouse_weChat");
        }
        HouseDetailFragment.accessShareHouse(fragment);
    }

    @Override
    public void onShareWechatCircle() {
        if(HouseDetailFragment.accessRentOrSell(fragment) == 1){
            AnalyticsHelper.getInstance().onEvent("sale_shareHouse_friendCircle");
        } else {
            AnalyticsHelper.getInstance().onEvent("rent_shareHouse_friendCircle");
        }
        // After logging, the friend-circle option calls the fragment's cancel-share accessor.
        HouseDetailFragment.accessCancelShare(fragment);
    }
}
