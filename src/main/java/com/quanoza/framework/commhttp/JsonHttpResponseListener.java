package com.quanoza.framework.commhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import unnamed.PreProcessCallback;

/**
 * Volley 请求的回调。请求发出时调用 onStart；返回的 JSON 解析成 T 后先交给预处理器，
 * 预处理器放行才调用 onJsonSuccess；Volley 的错误经 errorPreprocess 变成 onFailInfo。
 * 两种结果之后都会调用 onFinish。
 */
public abstract class JsonHttpResponseListener<T> implements Response.Listener<T>, Response.ErrorListener {

    private PreProcessCallback<T> responsePreProcessor;

    public void setResponsePreProcessor(PreProcessCallback<T> responsePreProcessor) {
        this.responsePreProcessor = responsePreProcessor;
    }

    public void onStart() {
    }

    public void onJsonSuccess(T response) {
    }

    public void onFailInfo(String failMsg) {
    }

    public void onFinish() {
    }

    public void errorPreprocess(VolleyError error) {
        onFailInfo(error.getMessage());
    }

    @Override
    public void onResponse(T response) {
        if (responsePreProcessor == null || responsePreProcessor.preProcess(response)) {
            onJsonSuccess(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        errorPreprocess(error);
    }
}
