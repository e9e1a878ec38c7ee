package com.garvimex.lovehouse.bean.map;

/**
 * 关注列表里的一个小区
 */
public class CollectionEstateModel {

    private long estateId;
    private String estateName;
    private String estateImg;
    private String area; // 地址
    private String buildYear; // 建造年代，"-" 表示未知
    private String avgPrice; // 均价，"-" 表示未知
    private String lat; // 坐标是字符串
    private String lon;
    private int bizType; // 关注的业务：0 出租，1 出售
    private int otherBiz; // 另一业务是否也关注了，0 否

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

    public String getEstateImg() {
        return estateImg;
    }

    public void setEstateImg(String estateImg) {
        this.estateImg = estateImg;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getOtherBiz() {
        return otherBiz;
    }

    public void setOtherBiz(int otherBiz) {
        this.otherBiz = otherBiz;
    }
}
