package com.garvimex.lovehouse.bean.message;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 修改（删除）一条消息
 */
@ApiPath(path = "/notice/changeNotice.rest")
public class NoticeChangeRequest extends Request {
    private long userId;
    private long id; // 消息或动态id
    private int type; // 2 为删除
    private int noticeType; // 消息列表类型，3 为房源动态
    private int remindType;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }
}
