package com.garvimex.lovehouse.common.mqtt;

/**
 * 推送消息，由 MQTT 消息体的 JSON 解析而来，例如
 * {"title":"预约提醒","message":"您明天有一个看房日程","noticeType":1,"optional":{"remindType":1,"appointmentId":12}}。
 * noticeType 是消息列表类型（1 提醒、2 通知、3 房源动态），optional.remindType 是提醒的种类（动态时为 6 / 7）。
 */
public class PushMessage {

    private String title;
    private String message;
    private int noticeType;
    /**
     * Null when the JSON has no optional object.
     */
    private Optional optional;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public Optional getOptional() {
        return optional;
    }

    public void setOptional(Optional optional) {
        this.optional = optional;
    }

    @Override
    public String toString() {
        return "PushMessage{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", noticeType=" + noticeType +
                ", optional=" + optional +
                '}';
    }
}
