package com.garvimex.lovehouse.bean.user;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 当前看房顾问（变更顾问页）
 */
@ApiPath(path = "/user/manageAgent.rest")
public class ManageAgentRequest extends Request {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
