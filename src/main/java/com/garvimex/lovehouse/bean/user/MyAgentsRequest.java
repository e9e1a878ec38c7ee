package com.garvimex.lovehouse.bean.user;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 我的看房顾问（按城市分组）
 */
@ApiPath(path = "/user/getMyAgents.rest")
public class MyAgentsRequest extends Request {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
