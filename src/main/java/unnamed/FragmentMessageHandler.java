package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.map.BaseBaiduFragment;

/**
 * Handler bound to the map fragment; after normal dispatch, message code 1003 loads the level
 * marks and any other code does nothing more here.
 */
public class FragmentMessageHandler extends Handler {

    final BaseBaiduFragment fragment;

    public FragmentMessageHandler(BaseBaiduFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Normal dispatch runs first, so a posted callback or handleMessage still executes before
        // the switch.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1003:
                //一级图
                fragment.loadLevelMarks();
                break;
            default:
                break;
        }
    }

}
