/*
 * Shows a dialog message for the start and for the result of a social share from the house detail
 * page.
 */
package unnamed;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 描述：查房分享结果监听器
 */
public class HouseDetailShareResultListener implements SocializeListeners.SnsPostListener {

    final    HouseDetailFragment    fragment;

    public HouseDetailShareResultListener(final HouseDetailFragment fragment){
        this.fragment = fragment ;
    }

    @Override
    public void onStart() {
        // A detached fragment has no activity, and getResources would throw, so nothing is shown
        // in that case.
        if(fragment.getActivity() != null)
            fragment.showDialog(fragment.getResources().getString(R.string.house_share_start));
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        if(fragment.getActivity() == null)
            return;
        // Only status code 200 counts as success; every other code shows the failure text.
        if (stCode == 200) {
            fragment.showDialog(fragment.getResources().getString(R.string.house_share_sucess));
        } else {
            fragment.showDialog(fragment.getResources().getString(R.string.house_share_fail));
        }
    }

}
