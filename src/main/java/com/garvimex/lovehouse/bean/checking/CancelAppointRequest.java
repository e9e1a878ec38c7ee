package com.garvimex.lovehouse.bean.checking;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 取消预约看房
 */
@ApiPath(path = "/appointment/cancelAppointment.rest")
public class CancelAppointRequest extends Request {

    private long userId;
    private long appointmentId;
    private int bizType;
    private int reason; // 取消原因 1、2、3（3 为其他）
    private String memo; // 其他原因的说明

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

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
