package com.garvimex.lovehouse.bean.checkhouse;

import com.quanoza.framework.rest.Response;

/**
 * 预约（或立即看房）结果及负责的看房顾问
 */
public class AppointmentHouseResponse extends Response {

    private int bizType; // 0 租房，1 二手房
    private String agentName;
    private String agentTel;
    private String agentPic;
    private boolean outWork; // 顾问已下班，message 给出提示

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

    public String getAgentTel() {
        return agentTel;
    }

    public void setAgentTel(String agentTel) {
        this.agentTel = agentTel;
    }

    public String getAgentPic() {
        return agentPic;
    }

    public void setAgentPic(String agentPic) {
        this.agentPic = agentPic;
    }

    public boolean isOutWork() {
        return outWork;
    }

    public void setOutWork(boolean outWork) {
        this.outWork = outWork;
    }
}
