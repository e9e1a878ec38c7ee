package com.garvimex.lovehouse.bean.checkhouse;

import com.quanoza.framework.rest.Response;

/**
 * 当前（或变更后的）看房顾问
 */
public class MyAgentResponse extends Response {

    private String assigneeName;
    private String assigneeTel;
    private String assigneePhotoUrl;
    private int count; // 带看次数
    private float score;
    private int isChangeAgent; // 1 已变更过，2 已过变更时效，其他可变更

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getIsChangeAgent() {
        return isChangeAgent;
    }

    public void setIsChangeAgent(int isChangeAgent) {
        this.isChangeAgent = isChangeAgent;
    }
}
