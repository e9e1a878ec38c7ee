package unnamed;

import com.garvimex.lovehouse.bean.map.MetroRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.map.BaseBaiduFragment;

/**
 * Callback of the request for the subway line points (the line drawing). NetworkClient makes the
 * sending fragment its owner; the answer goes to that fragment's onRequestResult under the request
 * kind that the presenter put on it.
 */
public class MetroResponseCallBack extends IwjwRespListener<MetroResponse> {

    /**
     * The request this callback answers.
     */
    protected final MetroRequest request;

    public MetroResponseCallBack(MetroRequest request) {
        this.request = request;
    }

    @Override
    public void onJsonSuccess(MetroResponse response) {
        callBack(response);
    }

    public void callBack(MetroResponse response) {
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
