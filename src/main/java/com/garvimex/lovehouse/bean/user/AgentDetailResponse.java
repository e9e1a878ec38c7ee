/*
 * Data holder for one agent's details returned through the rest framework's Response type. It
 * carries identity and contact fields, city and store, counters and a float score, five int flags,
 * and one page of evaluation entries with a total and a next-page marker. Every field is private
 * and is exposed through a plain getter and setter that store and return the value as is.
 */
package com.garvimex.lovehouse.bean.user;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 跟进经纪人Response bean
 *
 */
public class AgentDetailResponse extends Response {
    private long agentId;
    private String agentName;
    private String agentTel;
    private String agentPic;
    private int cityId;
    private String cityName;
    private String areaStore;
    private int bizType;
    private int seekCnt;
    private int successNum;

    /**
     * Kept as float, so a score such as 4.5 keeps its fraction, while the neighbouring counters
     * are int.
     */
    private float score;

    /**
     * These five int flags are set to 0 explicitly; Java would give 0 anyway, so an unset flag and
     * an explicit 0 look the same to callers.
     */
    private int isHistoryAgent = 0;
    private int isChangeAgent = 0;
    private int isChgAgtByArea = 0;
    private int isChgAgtByTel = 0;
    private int complaintOverLimit = 0;

    /**
     * There is no initializer, so this stays null until setAgentEvaluationList runs, and callers
     * that iterate it need a null check.
     */
    private List<AgentEvaluationModel> agentEvaluationList;
    /**
     * Stored separately from the evaluation list; nothing in this class ties it to the list's
     * size.
     */
    private long total;
    private boolean hasNextPage;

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

    public String getAreaStore() {
        return areaStore;
    }

    public void setAreaStore(String areaStore) {
        this.areaStore = areaStore;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getSeekCnt() {
        return seekCnt;
    }

    public void setSeekCnt(int seekCnt) {
        this.seekCnt = seekCnt;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getIsHistoryAgent() {
        return isHistoryAgent;
    }

    public void setIsHistoryAgent(int isHistoryAgent) {
        this.isHistoryAgent = isHistoryAgent;
    }

    public int getIsChangeAgent() {
        return isChangeAgent;
    }

    public void setIsChangeAgent(int isChangeAgent) {
        this.isChangeAgent = isChangeAgent;
    }

    public int getIsChgAgtByArea() {
        return isChgAgtByArea;
    }

    public void setIsChgAgtByArea(int isChgAgtByArea) {
        this.isChgAgtByArea = isChgAgtByArea;
    }

    public int getIsChgAgtByTel() {
        return isChgAgtByTel;
    }

    public void setIsChgAgtByTel(int isChgAgtByTel) {
        this.isChgAgtByTel = isChgAgtByTel;
    }

    public int getComplaintOverLimit() {
        return complaintOverLimit;
    }

    public void setComplaintOverLimit(int complaintOverLimit) {
        this.complaintOverLimit = complaintOverLimit;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style access sees this property as
     * hasNextPage.
     */
    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<AgentEvaluationModel> getAgentEvaluationList() {
        return agentEvaluationList;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * also show up through getAgentEvaluationList.
     */
    public void setAgentEvaluationList(List<AgentEvaluationModel> agentEvaluationList) {
        this.agentEvaluationList = agentEvaluationList;
    }
}
