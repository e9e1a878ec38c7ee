package unnamed;

import com.garvimex.lovehouse.bean.map.BaseMapRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.map.BaseBaiduFragment;

/**
 * Callback of the map's mark requests (by level, by station, keyword search). NetworkClient makes
 * the sending fragment its owner; the answer goes to that fragment's onRequestResult under the
 * request kind that the presenter put on it.
 */
public class MapListResponseCallBack extends IwjwRespListener<MapListResponse> {

    /**
     * The request this callback answers. One sent with a map status carries a level above 0.
     */
    protected final BaseMapRequest request;

    public MapListResponseCallBack(BaseMapRequest request) {
        this.request = request;
    }

    @Override
    public void onJsonSuccess(MapListResponse response) {
        callBack(response);
    }

    public void callBack(MapListResponse response) {
        BaseBaiduFragment fragment = getFragment();
        fragment.onRequestResult(response.getRequestKind(), response);
    }

    /**
     * A failed request that carried a map status is tried once more through reLoad, which the
     * presenter's callbacks override to send it again without the status. When that retry fails
     * too, the load is marked failed, so the next tap on the map loads again, and the message is
     * shown.
     */
    @Override
    public void onFailInfo(String failMsg) {
        if (request.getLevel() > 0) {
            reLoad();
        } else {
            BaseBaiduFragment fragment = getFragment();
            fragment.loadFailed = true;
            ToastUtils.showBottomToast(fragment.getActivity(), failMsg);
        }
    }

    /**
     * Sends the request again; nothing to do here, the presenter's callbacks know how.
     */
    public void reLoad() {
    }
}
