/*
 * Handles messages posted for the house detail fragment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.house.HouseDetailFragment;

/**
 * 描述：查房详情Handler
 */
public class HouseDetailHandler extends Handler {
    final    HouseDetailFragment    fragment;

    public HouseDetailHandler(final HouseDetailFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        // Message 17 refreshes the attention count and then asks the presenter to request the
        // look-house data; other codes do nothing.
        case 17:
            fragment.refreshAttentionCount();
            fragment.presenter.requestLookHouse();
            break;
        }
    }
}
