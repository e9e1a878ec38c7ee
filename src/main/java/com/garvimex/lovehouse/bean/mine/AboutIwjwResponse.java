package com.garvimex.lovehouse.bean.mine;

import com.quanoza.framework.rest.Response;

/**
 * 关于我们
 */
public class AboutIwjwResponse extends Response {
    private String url; // 关于我们页面地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
