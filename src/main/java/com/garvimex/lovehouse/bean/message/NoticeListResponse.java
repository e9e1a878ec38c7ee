package com.garvimex.lovehouse.bean.message;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 消息列表
 */
public class NoticeListResponse extends Response {
    private int totalNum;
    private List<Notice> noticeList;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }
}
