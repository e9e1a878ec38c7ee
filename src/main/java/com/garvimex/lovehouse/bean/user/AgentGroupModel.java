package com.garvimex.lovehouse.bean.user;

import java.util.List;

/**
 * 一个城市下的看房顾问
 */
public class AgentGroupModel {
    private int cityId;
    private String cityName;
    private List<AgentInfoModel> agentInfoList;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<AgentInfoModel> getAgentInfoList() {
        return agentInfoList;
    }

    public void setAgentInfoList(List<AgentInfoModel> agentInfoList) {
        this.agentInfoList = agentInfoList;
    }
}
