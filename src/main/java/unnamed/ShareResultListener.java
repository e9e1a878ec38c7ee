/*
 * Share listener that shows toasts through the share lifecycle: one when sharing starts, then a
 * success or failure message when the platform reports back.
 */
package unnamed;

import com.garvimex.lovehouse.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public final class ShareResultListener implements SocializeListeners.SnsPostListener {

    @Override
    public void onStart() {
        ToastUtils.showToast(AppContext.getContext().getString(R.string.house_share_start));
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
        // Only status 200 counts as success; every other status shows the failure text.
        if (status == 200) {
            ToastUtils.showToast(AppContext.getContext().getString(R.string.house_share_sucess));
        } else {
            ToastUtils.showToast(AppContext.getContext().getString(R.string.house_share_fail));
        }
    }
}
