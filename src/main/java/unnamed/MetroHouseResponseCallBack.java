package unnamed;

import com.garvimex.lovehouse.bean.map.MetroHouseRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.map.BaseBaiduFragment;

/**
 * Callback of the request for the station and house marks along a subway line. NetworkClient makes
 * the sending fragment its owner; the answer goes to that fragment's onRequestResult under the
 * request kind that the presenter put on it.
 */
public class MetroHouseResponseCallBack extends IwjwRespListener<MetroHouseResponse> {

    /**
     * The request this callback answers.
     */
    protected final MetroHouseRequest request;

    public MetroHouseResponseCallBack(MetroHouseRequest request) {
        this.request = request;
    }

    @Override
    public void onJsonSuccess(MetroHouseResponse response) {
        callBack(response);
    }

    public void callBack(MetroHouseResponse response) {
        BaseBaiduFragment fragment = getFragment();
        fragment.onRequestResult(response.getRequestKind(), response);
    }

    /**
     * The load is marked failed, so the next tap on the map loads again, and the message is shown.
     */
    @Override
    public void onFailInfo(String failMsg) {
        BaseBaiduFragment fragment = getFragment();
        fragment.loadFailed = true;
        ToastUtils.showBottomToast(fragment.getActivity(), failMsg);
    }
}
