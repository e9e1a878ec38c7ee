package unnamed;

import com.garvimex.lovehouse.bean.base.Request;
import com.quanoza.framework.commhttp.JsonHttpResponseListener;

/**
 * The screens' entry to the network: every method sends one request bean through NetworkClient,
 * on behalf of the owner (an Activity, a Fragment or a Context) that the answer belongs to.
 */
public class RequestSender {

    public static <T> void send(Object owner, Request request, JsonHttpResponseListener<T> listener) {
        NetworkClient.send(owner, request, listener);
    }

    public static <T> void sendForFragment(Object owner, Request request, JsonHttpResponseListener<T> listener) {
        NetworkClient.send(owner, request, listener);
    }

    public static <T> void sendRequest(Object owner, Request request, JsonHttpResponseListener<T> listener) {
        NetworkClient.send(owner, request, listener);
    }

    public static <T> void requestCollectList(Object owner, Request request, JsonHttpResponseListener<T> listener) {
        NetworkClient.send(owner, request, listener);
    }

    public static <T> void requestHouseSummaryByLevel(Object owner, Request request, JsonHttpResponseListener<T> listener) {
        NetworkClient.send(owner, request, listener);
    }

    public static <T> void requestScheduleList(Object owner, Request request, JsonHttpResponseListener<T> listener) {
        NetworkClient.send(owner, request, listener);
    }

    public static <T> void requestSearchHouseList(Object owner, Request request, JsonHttpResponseListener<T> listener) {
        NetworkClient.send(owner, request, listener);
    }

    public static <T> void requestZoneDetail(Object owner, Request request, JsonHttpResponseListener<T> listener) {
        NetworkClient.send(owner, request, listener);
    }
}
