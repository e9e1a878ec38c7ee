package com.garvimex.lovehouse.bean.agenda;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 一次预约的详情：顾问、时间地点、房源和评价
 */
public class ScheduleDetailResponse extends Response {

    private long agentId;
    private String assigneeName;
    private String assigneeTel;
    private String assigneePhotoUrl;
    private float score;
    private String seeHouseId;
    private String date;
    private String cityName;
    private String memo; // 地点
    private int state; // 1 待看房，2 待评价，3 已结束
    private List<ScheduleHouseModel> houseInfo;
    private int ability;
    private int appearance;
    private int attitude;
    private String commentWord;
    private String confirmTime; // 评价时间，"yyyy-MM-dd HH:mm:ss"

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public String getAssigneeTel() {
        return assigneeTel;
    }

    public void setAssigneeTel(String assigneeTel) {
        this.assigneeTel = assigneeTel;
    }

    public String getAssigneePhotoUrl() {
        return assigneePhotoUrl;
    }

    public void setAssigneePhotoUrl(String assigneePhotoUrl) {
        this.assigneePhotoUrl = assigneePhotoUrl;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getSeeHouseId() {
        return seeHouseId;
    }

    public void setSeeHouseId(String seeHouseId) {
        this.seeHouseId = seeHouseId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<ScheduleHouseModel> getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(List<ScheduleHouseModel> houseInfo) {
        this.houseInfo = houseInfo;
    }

    public int getAbility() {
        return ability;
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public int getAppearance() {
        return appearance;
    }

    public void setAppearance(int appearance) {
        this.appearance = appearance;
    }

    public int getAttitude() {
        return attitude;
    }

    public void setAttitude(int attitude) {
        this.attitude = attitude;
    }

    public String getCommentWord() {
        return commentWord;
    }

    public void setCommentWord(String commentWord) {
        this.commentWord = commentWord;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }
}
