package com.garvimex.lovehouse.bean.user;

import com.quanoza.framework.rest.Response;

/**
 * 按手机号查到的看房顾问
 */
public class AgentSearchResponse extends Response {
    private boolean hasAgent;
    private int bizType;
    private String agentName;
    private String agentPic;

    public boolean isHasAgent() {
        return hasAgent;
    }

    public void setHasAgent(boolean hasAgent) {
        this.hasAgent = hasAgent;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentPic() {
        return agentPic;
    }

    public void setAgentPic(String agentPic) {
        this.agentPic = agentPic;
    }
}
