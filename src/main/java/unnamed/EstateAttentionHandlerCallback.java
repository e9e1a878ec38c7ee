/*
 * Turns the messages sent by EstateAttentionAdapter into fragment actions and reads the row
 * position from arg1. TYPE_ONE requests the cancel dialog, TYPE_TWO goes straight to
 * onCancelConfirmed, and TYPE_THREE opens the detail of the estate at that position.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garvimex.lovehouse.bean.map.CollectionEstateModel;
import com.garvimex.lovehouse.ui.attention.EstateAttentionListFragement;

public class EstateAttentionHandlerCallback implements Handler.Callback {
    final EstateAttentionListFragement fragment;

    public EstateAttentionHandlerCallback(EstateAttentionListFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case EstateAttentionAdapter.TYPE_ONE:
                { //编辑
                    int index = msg.arg1;
                    EstateAttentionListFragement.requestCancelDialog(fragment, index);
                }
                break;
            case EstateAttentionAdapter.TYPE_TWO:
                { //删除
                    int index = msg.arg1;
                    fragment.onCancelConfirmed(index);
                }
                break;
            case EstateAttentionAdapter.TYPE_THREE:
                { //点击栏目跳详情
                    int index = msg.arg1;
                    // Indexes the fragment's estate list, so that list must line up with the
                    // adapter's positions; a stale index throws IndexOutOfBoundsException.
                    CollectionEstateModel estateModel = EstateAttentionListFragement.getEstates(fragment).get(index);
                    Log.d("estateModel:::", "" + estateModel);
                    fragment.openDetail(estateModel);
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
