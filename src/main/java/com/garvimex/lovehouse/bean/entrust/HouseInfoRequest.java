package com.garvimex.lovehouse.bean.entrust;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

/**
 * 提交委托房源
 */
@ApiPath(path = "/commission/submitHouse.rest")
public class HouseInfoRequest extends Request {
    private int cityId;
    private long estateId;
    private String estateName;
    private int subEstateId;
    private String subEstateName;
    private String building; // 楼栋
    private String danyuan; // 单元
    private String room; // 室号
    private long price;
    private double spaceArea; // 面积
    private int bedroomSum;
    private int livingRoomSum;
    private int wcSum;
    private String hostName; // 业主姓名
    private String hostMobile;
    private int gender;
    private int aboveFiveYear;
    private int onlyOne;
    private int houseType; // 1 出租，2 出售

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public long getEstateId() {
        return estateId;
    }

    public void setEstateId(long estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public int getSubEstateId() {
        return subEstateId;
    }

    public void setSubEstateId(int subEstateId) {
        this.subEstateId = subEstateId;
    }

    public String getSubEstateName() {
        return subEstateName;
    }

    public void setSubEstateName(String subEstateName) {
        this.subEstateName = subEstateName;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getDanyuan() {
        return danyuan;
    }

    public void setDanyuan(String danyuan) {
        this.danyuan = danyuan;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public double getSpaceArea() {
        return spaceArea;
    }

    public void setSpaceArea(double spaceArea) {
        this.spaceArea = spaceArea;
    }

    public int getBedroomSum() {
        return bedroomSum;
    }

    public void setBedroomSum(int bedroomSum) {
        this.bedroomSum = bedroomSum;
    }

    public int getLivingRoomSum() {
        return livingRoomSum;
    }

    public void setLivingRoomSum(int livingRoomSum) {
        this.livingRoomSum = livingRoomSum;
    }

    public int getWcSum() {
        return wcSum;
    }

    public void setWcSum(int wcSum) {
        this.wcSum = wcSum;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostMobile() {
        return hostMobile;
    }

    public void setHostMobile(String hostMobile) {
        this.hostMobile = hostMobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAboveFiveYear() {
        return aboveFiveYear;
    }

    public void setAboveFiveYear(int aboveFiveYear) {
        this.aboveFiveYear = aboveFiveYear;
    }

    public int getOnlyOne() {
        return onlyOne;
    }

    public void setOnlyOne(int onlyOne) {
        this.onlyOne = onlyOne;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }
}
