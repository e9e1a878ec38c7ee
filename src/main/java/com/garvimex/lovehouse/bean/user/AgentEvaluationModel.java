package com.garvimex.lovehouse.bean.user;

/**
 * 一条对看房顾问的评价
 */
public class AgentEvaluationModel {
    private String userName; // 评价人
    private float score; // 评分
    private String content; // 评价内容
    private String createTime; // 评价时间

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
