package com.garvimex.lovehouse.bean.user;

import com.quanoza.framework.rest.Response;

/**
 * 更换看房顾问的结果
 */
public class ChangeAgentResponse extends Response {
    private long agentId; // 新看房顾问id

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }
}
