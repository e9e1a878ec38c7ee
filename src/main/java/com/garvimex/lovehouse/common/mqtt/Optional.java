/*
 * Serializable value object for four push-message attributes, each defaulting to -1 when unset;
 * equals and hashCode use all four fields, so two instances are equal exactly when every field
 * matches.
 */
package com.garvimex.lovehouse.common.mqtt;

import java.io.Serializable;

public class Optional implements Serializable {

    /**
     * Fixed id so serialized instances stay readable across builds that keep the class compatible.
     */
    private static final long serialVersionUID = 5747201335425313061L;

    private long appointmentId = -1;

    private int status = -1;
    private int bizType = -1;
    private int remindType = -1;

    public long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals an Optional.
        if (o == null || getClass() != o.getClass()) return false;

        Optional optional = (Optional) o;

        return appointmentId == optional.appointmentId
                && status == optional.status
                && bizType == optional.bizType
                && remindType == optional.remindType;

    }

    @Override
    public int hashCode() {
        // Folds the long into an int by xoring its halves; for the defaults, appointmentId -1
        // gives 0, then status, bizType and remindType of -1 take the result to -1, -32 and -993.
        int result = (int) (appointmentId ^ (appointmentId >>> 32));
        result = 31 * result + status;
        result = 31 * result + bizType;
        result = 31 * result + remindType;
        return result;
    }

    @Override
    public String toString() {
        return "Optional{" +
                "appointmentId=" + appointmentId +
                ", status=" + status +
                ", bizType=" + bizType +
                ", remindType=" + remindType +
                '}';
    }
}
