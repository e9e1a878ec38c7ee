package com.garvimex.lovehouse.bean.user;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 看房顾问详情（含第一页评价）
 */
@ApiPath(path = "/user/getAgentDetail.rest")
public class AgentDetailRequest extends Request {
    private long agentId;
    private long userId;

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
