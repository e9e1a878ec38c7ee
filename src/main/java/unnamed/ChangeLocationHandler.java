/*
 * Drives the change-location buttons' progress from queued messages. A what of 0 fills the
 * set-location button to 100, 1 resets the clear-location button to 0, and any other value is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.setting.ChangeLocationActivity;

public class ChangeLocationHandler extends Handler {
    final ChangeLocationActivity activity;

    public ChangeLocationHandler(ChangeLocationActivity changeLocationActivity) {
        activity = changeLocationActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
            case 0:
                ChangeLocationActivity.getSetLocationButton(activity).setProgress(100);
                break;
            case 1:
                ChangeLocationActivity.getClearLocationButton(activity).setProgress(0);
                break;
        }
    }

}
