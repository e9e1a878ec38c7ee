package com.garvimex.lovehouse.bean.message;

import com.quanoza.framework.rest.Response;

/**
 * /notice/getNoticeNums.rest 的返回，由 UserSession 保存。
 */
public class NoticeResponse extends Response {
    private long lastNoticeId; // 最新一条消息的id，与已读的比较决定是否显示红点
    private int unreadNum; // 未读消息数

    public long getLastNoticeId() {
        return lastNoticeId;
    }

    public void setLastNoticeId(long lastNoticeId) {
        this.lastNoticeId = lastNoticeId;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
