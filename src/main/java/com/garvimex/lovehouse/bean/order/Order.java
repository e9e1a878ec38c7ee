package com.garvimex.lovehouse.bean.order;

/**
 * 订单（租赁合同）
 */
public class Order {
    private long orderId;
    private int type; // 订单类型
    private int contractState; // 合同状态，1 显示状态标记，3 已失效
    private String zoneName;
    private String building;
    private String room;
    private String contractPeriodFrom;
    private String contractPeriodTo;
    private double monthlyRent; // 月租金
    private String payPeriod; // 付款方式，"_" 表示没有
    private int billCnt; // 待付账单数
    private double billAmount; // 待付账单总额

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContractState() {
        return contractState;
    }

    public void setContractState(int contractState) {
        this.contractState = contractState;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getContractPeriodFrom() {
        return contractPeriodFrom;
    }

    public void setContractPeriodFrom(String contractPeriodFrom) {
        this.contractPeriodFrom = contractPeriodFrom;
    }

    public String getContractPeriodTo() {
        return contractPeriodTo;
    }

    public void setContractPeriodTo(String contractPeriodTo) {
        this.contractPeriodTo = contractPeriodTo;
    }

    public double getMonthlyRent() {
        return monthlyRent;
    }

    public void setMonthlyRent(double monthlyRent) {
        this.monthlyRent = monthlyRent;
    }

    public String getPayPeriod() {
        return payPeriod;
    }

    public void setPayPeriod(String payPeriod) {
        this.payPeriod = payPeriod;
    }

    public int getBillCnt() {
        return billCnt;
    }

    public void setBillCnt(int billCnt) {
        this.billCnt = billCnt;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }
}
