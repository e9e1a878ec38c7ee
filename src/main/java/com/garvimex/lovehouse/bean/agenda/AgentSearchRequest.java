package com.garvimex.lovehouse.bean.agenda;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 按手机号查找看房顾问
 */
@ApiPath(path = "/user/searchAssignee.rest")
public class AgentSearchRequest extends Request {

    private long userId;
    private String mobile;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
