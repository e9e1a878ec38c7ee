package unnamed;

import com.garvimex.lovehouse.bean.base.Request;
import com.quanoza.framework.commhttp.JsonHttpResponseListener;

/**
 * Sends a picture upload bean (the picture travels Base64-encoded inside it) the same way as every
 * other request: through NetworkClient, on behalf of the owner, to the path its class carries.
 */
public class ImageUploader {

    public static <T> void upload(Object owner, Request request, JsonHttpResponseListener<T> listener) {
        NetworkClient.send(owner, request, listener);
    }
}
