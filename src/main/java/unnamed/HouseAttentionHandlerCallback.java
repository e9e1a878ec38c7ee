/*
 * Turns HouseAttentionAdapter's messages into fragment actions and uses arg1 as the row position.
 * TYPE_ONE asks the fragment to confirm removing that house. TYPE_TWO opens the detail of the
 * house at that position in the fragment's house list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garvimex.lovehouse.bean.map.AppHouseModel;
import com.garvimex.lovehouse.ui.attention.HouseAttentionListFragement;

public class HouseAttentionHandlerCallback implements Handler.Callback {
    final HouseAttentionListFragement fragment;

    public HouseAttentionHandlerCallback(HouseAttentionListFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case HouseAttentionAdapter.TYPE_ONE:
                { //取消关注
                    int pos = msg.arg1;
                    fragment.confirmDeleteHouse(pos);
                }
                break;
            case HouseAttentionAdapter.TYPE_TWO:
            {
                int pos = msg.arg1;//点击栏目跳详情
                // Assumes the fragment's list lines up with adapter positions; a stale index
                // throws.
                AppHouseModel appHouseModel = HouseAttentionListFragement.getHouseList(fragment).get(pos);
                Log.d("appHouseModel:::", "" + appHouseModel);
                fragment.openHouseDetail(appHouseModel);
            }
                break;
            default:
                break;
        }
        return false;
    }
}
