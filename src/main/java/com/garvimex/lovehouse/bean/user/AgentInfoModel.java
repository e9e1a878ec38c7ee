package com.garvimex.lovehouse.bean.user;

/**
 * 看房顾问
 */
public class AgentInfoModel {
    private long agentId;
    private String agentName;
    private String agentTel;
    private String agentPic;
    private float score;
    private int bizType;
    private int cityId;
    private String cityName;
    private int seekCnt; // 带看次数

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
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

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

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

    public int getSeekCnt() {
        return seekCnt;
    }

    public void setSeekCnt(int seekCnt) {
        this.seekCnt = seekCnt;
    }
}
