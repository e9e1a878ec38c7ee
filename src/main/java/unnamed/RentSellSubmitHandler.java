/*
 * Handler that re-enables the submit button when a message whose what is 10 arrives; it runs on
 * the looper the Handler was created on, and other codes only reach the base class.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

public class RentSellSubmitHandler extends Handler {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitHandler(RentSellEntrustSubmitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                fragment.submitButton.setEnabled(true);
                break;
        }
        // The base handleMessage runs for every message, including code 10.
        super.handleMessage(msg);
    }
}
