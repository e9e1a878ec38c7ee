package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.garvimex.lovehouse.reqaction.IwjwImgRespListener;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.quanoza.framework.commhttp.JsonHttpResponseListener;
import com.quanoza.framework.rest.Configuration;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's request beans to the server with Volley. The wire format: the bean's fields as a
 * JSON object POSTed to Configuration.DEFAULT's domain plus the path that the bean's class carries
 * (@tu, @RestPath, @RequestPath or @ApiPath); the answer is JSON read into the response class that
 * the listener names as its type argument. Answers and errors reach the listener on the main
 * thread, followed by onFinish.
 */
public class NetworkClient {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static RequestQueue requestQueue;

    static synchronized RequestQueue getQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(AppContext.getContext());
        }
        return requestQueue;
    }

    public static <T> void send(Object owner, com.garvimex.lovehouse.bean.base.Request request,
                                JsonHttpResponseListener<T> listener) {
        if (listener instanceof IwjwRespListener && !((IwjwRespListener) listener).hasOwner()
                || listener instanceof IwjwImgRespListener && !(listener instanceof IwjwRespListener)) {
            if (owner instanceof Fragment) {
                setOwner(listener, (Fragment) owner);
            } else if (owner instanceof Context) {
                setOwner(listener, (Context) owner);
            }
        }
        String url = Configuration.DEFAULT.getDomain() + pathOf(request.getClass());
        BeanRequest<T> beanRequest = new BeanRequest<T>(url, JSON.toJSONString(request),
                responseType(listener.getClass()), listener);
        beanRequest.setTag(owner instanceof BaseFragment ? ((BaseFragment) owner).getRequestTag() : owner);
        listener.onStart();
        getQueue().add(beanRequest);
    }

    public static <T> void request(Object owner, com.garvimex.lovehouse.bean.base.Request request,
                                   JsonHttpResponseListener<T> listener) {
        send(owner, request, listener);
    }

    static void cancel(Object tag) {
        if (requestQueue != null && tag != null) {
            requestQueue.cancelAll(tag);
        }
    }

    private static void setOwner(JsonHttpResponseListener<?> listener, Fragment fragment) {
        ((IwjwImgRespListener) listener).setFragment(fragment);
    }

    private static void setOwner(JsonHttpResponseListener<?> listener, Context context) {
        ((IwjwImgRespListener) listener).setContext(context);
    }

    /**
     * The path annotation of the bean's class or of its nearest annotated superclass.
     */
    static String pathOf(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(tu.class)) {
                return c.getAnnotation(tu.class).a();
            }
            if (c.isAnnotationPresent(RestPath.class)) {
                RestPath restPath = c.getAnnotation(RestPath.class);
                return restPath.path().length() > 0 ? restPath.path() : restPath.value();
            }
            if (c.isAnnotationPresent(RequestPath.class)) {
                return c.getAnnotation(RequestPath.class).value();
            }
            if (c.isAnnotationPresent(ApiPath.class)) {
                ApiPath apiPath = c.getAnnotation(ApiPath.class);
                return apiPath.path().length() > 0 ? apiPath.path() : apiPath.value();
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " carries no request path");
    }

    /**
     * The type argument that the listener's class gives JsonHttpResponseListener, following type
     * variables through generic subclasses; Response when none is given.
     */
    static Type responseType(Class<?> listenerClass) {
        Map<TypeVariable<?>, Type> bound = new HashMap<TypeVariable<?>, Type>();
        for (Class<?> c = listenerClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            ParameterizedType parameterized = (ParameterizedType) superType;
            TypeVariable<?>[] vars = ((Class<?>) parameterized.getRawType()).getTypeParameters();
            Type[] args = parameterized.getActualTypeArguments();
            for (int i = 0; i < vars.length; i++) {
                Type arg = args[i];
                while (arg instanceof TypeVariable && bound.containsKey(arg)) {
                    arg = bound.get(arg);
                }
                bound.put(vars[i], arg);
            }
            if (parameterized.getRawType() == JsonHttpResponseListener.class) {
                Type type = bound.get(vars[0]);
                return type instanceof TypeVariable ? com.quanoza.framework.rest.Response.class : type;
            }
        }
        return com.quanoza.framework.rest.Response.class;
    }

    static class BeanRequest<T> extends Request<T> {

        private final String body;
        private final Type type;
        private final JsonHttpResponseListener<T> listener;

        BeanRequest(String url, String body, Type type, JsonHttpResponseListener<T> listener) {
            super(Method.POST, url, listener);
            this.body = body;
            this.type = type;
            this.listener = listener;
            setShouldCache(false);
            setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        }

        /**
         * The logged-in user's key, by which the server knows the user.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<String, String>();
            String userKey = UserSession.getInstance().getCurrentUserKey();
            if (userKey != null && userKey.length() > 0) {
                headers.put("userKey", userKey);
            }
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            return body.getBytes(UTF8);
        }

        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                T result = JSON.parseObject(new String(response.data, UTF8), type);
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            } catch (RuntimeException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            listener.onResponse(response);
            listener.onFinish();
        }

        @Override
        public void deliverError(com.android.volley.VolleyError error) {
            listener.onErrorResponse(error);
            listener.onFinish();
        }
    }
}
