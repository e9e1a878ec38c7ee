package com.garvimex.lovehouse.bean.user;

import com.quanoza.framework.rest.Response;

/**
 * 个人中心页的计数
 */
public class UserMyResponse extends Response {
    private int collectionNum; // 收藏数
    private int complaintNum; // 投诉数
    private int hasAgent; // 是否有看房顾问，1 有 0 无
    private int orderCnt; // 订单数
    private int newOrderCnt; // 新订单数

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getComplaintNum() {
        return complaintNum;
    }

    public void setComplaintNum(int complaintNum) {
        this.complaintNum = complaintNum;
    }

    public int getHasAgent() {
        return hasAgent;
    }

    public void setHasAgent(int hasAgent) {
        this.hasAgent = hasAgent;
    }

    public int getOrderCnt() {
        return orderCnt;
    }

    public void setOrderCnt(int orderCnt) {
        this.orderCnt = orderCnt;
    }

    public int getNewOrderCnt() {
        return newOrderCnt;
    }

    public void setNewOrderCnt(int newOrderCnt) {
        this.newOrderCnt = newOrderCnt;
    }
}
