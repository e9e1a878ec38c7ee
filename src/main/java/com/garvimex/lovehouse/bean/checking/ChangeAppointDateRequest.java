package com.garvimex.lovehouse.bean.checking;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 申请更改预约看房时间
 */
@ApiPath(path = "/appointment/changeAppointmentDate.rest")
public class ChangeAppointDateRequest extends Request {

    private long userId;
    private long appointmentId;
    private int bizType;
    private String memo; // 希望的时间说明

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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
