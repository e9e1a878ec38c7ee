package unnamed;

import com.garvimex.lovehouse.ui.dialog.HouseDetailShareDialog;

/**
 * Empty implementation of the share listener; both share choices do nothing.
 */
public final class HouseShareListener implements HouseDetailShareDialog.ShareListener {
    @Override
    public void onShareWechat() {
    }

    @Override
    public void onShareWechatCircle() {
    }
}
