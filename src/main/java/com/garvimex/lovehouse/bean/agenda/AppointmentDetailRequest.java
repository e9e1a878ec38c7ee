package com.garvimex.lovehouse.bean.agenda;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 一次预约的详情
 */
@ApiPath(path = "/appointment/appointmentDetail.rest")
public class AppointmentDetailRequest extends Request {

    private long userId;
    private long appointmentId;
    private int bizType;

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
}
