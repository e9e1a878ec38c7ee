package com.garvimex.lovehouse.bean.mine;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 意见反馈
 */
@ApiPath(path = "/user/feedback.rest")
public class FeedbackRequest extends Request {
    private long userId;
    private String mobileSn; // 设备串号
    private String advice; // 反馈内容

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMobileSn() {
        return mobileSn;
    }

    public void setMobileSn(String mobileSn) {
        this.mobileSn = mobileSn;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }
}
