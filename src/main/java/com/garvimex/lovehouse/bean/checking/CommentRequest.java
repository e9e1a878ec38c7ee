package com.garvimex.lovehouse.bean.checking;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 看房后评价看房顾问
 */
@ApiPath(path = "/appointment/commentAgent.rest")
public class CommentRequest extends Request {

    private long userId;
    private long appointmentId;
    private int bizType;
    private int ability; // 专业
    private int appearance; // 形象
    private int attitude; // 态度
    private String commentWord;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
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
}
