/*
 * Routes taps on the two share views of the share dialog. Each calls the matching method on the
 * listener from HouseDetailShareDialog's static getListener, then dismisses the dialog. Clicks on
 * other views do nothing.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.HouseDetailShareDialog;

public  class HouseShareClickListener implements View.OnClickListener {

    final HouseDetailShareDialog dialog;

    public HouseShareClickListener(HouseDetailShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_share_wechat:
                HouseDetailShareDialog.getListener().onShareWechat();
                this.dialog.dismiss();
                break;
            case R.id.house_share_wechat_circle:
                HouseDetailShareDialog.getListener().onShareWechatCircle();
                this.dialog.dismiss();
                break;
        }
    }
}
