package com.garvimex.lovehouse.bean.user;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 刷新用户数据（看房单、日程等角标数）的请求；RefreshDataRequest 以自己的注解走同一路径。
 */
@ApiPath(path = "/user/freshData.rest")
public class MyRequest extends Request {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
