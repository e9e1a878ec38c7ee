package com.garvimex.lovehouse.bean.order;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailResponse extends Response {
    private String zoneName;
    private String building;
    private String room;
    private String contractNo; // 合同编号
    private String houseRoom; // 户型
    private String houseSpace; // 面积
    private String city;
    private String area;
    private String zoneAddress;
    private String lessorName; // 出租方
    private String lessorIdCard;
    private String lesseeName; // 承租方
    private String lesseeIdCard;
    private String contractPeriodFrom;
    private String contractPeriodTo;
    private double monthlyRent; // 租金
    private double commission; // 佣金
    private double deposit; // 押金
    private String agentName;
    private String agentMobile;
    private String agentPhoto;
    private int postState; // 1 看房顾问，2 房管经纪人
    private int billNotPayCnt; // 待支付账单数
    private boolean hasNextPage;
    private List<Bill> billList;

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

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getHouseRoom() {
        return houseRoom;
    }

    public void setHouseRoom(String houseRoom) {
        this.houseRoom = houseRoom;
    }

    public String getHouseSpace() {
        return houseSpace;
    }

    public void setHouseSpace(String houseSpace) {
        this.houseSpace = houseSpace;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getZoneAddress() {
        return zoneAddress;
    }

    public void setZoneAddress(String zoneAddress) {
        this.zoneAddress = zoneAddress;
    }

    public String getLessorName() {
        return lessorName;
    }

    public void setLessorName(String lessorName) {
        this.lessorName = lessorName;
    }

    public String getLessorIdCard() {
        return lessorIdCard;
    }

    public void setLessorIdCard(String lessorIdCard) {
        this.lessorIdCard = lessorIdCard;
    }

    public String getLesseeName() {
        return lesseeName;
    }

    public void setLesseeName(String lesseeName) {
        this.lesseeName = lesseeName;
    }

    public String getLesseeIdCard() {
        return lesseeIdCard;
    }

    public void setLesseeIdCard(String lesseeIdCard) {
        this.lesseeIdCard = lesseeIdCard;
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

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public String getAgentPhoto() {
        return agentPhoto;
    }

    public void setAgentPhoto(String agentPhoto) {
        this.agentPhoto = agentPhoto;
    }

    public int getPostState() {
        return postState;
    }

    public void setPostState(int postState) {
        this.postState = postState;
    }

    public int getBillNotPayCnt() {
        return billNotPayCnt;
    }

    public void setBillNotPayCnt(int billNotPayCnt) {
        this.billNotPayCnt = billNotPayCnt;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<Bill> getBillList() {
        return billList;
    }

    public void setBillList(List<Bill> billList) {
        this.billList = billList;
    }
}
