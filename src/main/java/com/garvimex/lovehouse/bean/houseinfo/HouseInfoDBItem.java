package com.garvimex.lovehouse.bean.houseinfo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

/**
 * 本地保存的房源（ORMLite 表 "houseinfo"），由房源列表项或房源详情转来。The row id is generated;
 * infoId is the house id that HouseInfoDBUtil deletes by.
 */
@DatabaseTable(tableName = "houseinfo")
public class HouseInfoDBItem {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private long infoId; // 房源id

    @DatabaseField
    private int estateId; // 小区id

    @DatabaseField
    private int rentOrSale;

    @DatabaseField
    private String housePrice;

    @DatabaseField
    private String housePriceUnit;

    @DatabaseField
    private String sellPrice;

    @DatabaseField
    private String buildingStructureInfo; // 如 "2室1厅1卫"

    @DatabaseField
    private int roomNum;

    @DatabaseField
    private int liveNum;

    @DatabaseField
    private int toiletmNum;

    @DatabaseField
    private String houseSpace;

    @DatabaseField
    private String buildNum; // 楼栋

    @DatabaseField
    private String houseAddress;

    @DatabaseField
    private String cellInfo; // 小区名

    @DatabaseField
    private String houseDistance;

    @DatabaseField
    private String houseDecoration;

    @DatabaseField
    private String houseFloorInfo;

    @DatabaseField
    private String houseReleaseTime;

    @DatabaseField
    private int floor;

    @DatabaseField
    private int layers;

    @DatabaseField
    private String floorType;

    @DatabaseField
    private double lat;

    @DatabaseField
    private double lon;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<String> housePictureUrlList;

    @DatabaseField
    private int picturePosition;

    @DatabaseField
    private int videoNum;

    @DatabaseField
    private String videoThumbUrl;

    @DatabaseField
    private String videoUrl;

    @DatabaseField
    private int sign;

    @DatabaseField
    private int aboveFiveYear;

    @DatabaseField
    private int onlyOne;

    @DatabaseField
    private int school;

    @DatabaseField
    private int subway;

    @DatabaseField
    private String subwayLines;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }

    public int getRentOrSale() {
        return rentOrSale;
    }

    public void setRentOrSale(int rentOrSale) {
        this.rentOrSale = rentOrSale;
    }

    public String getHousePrice() {
        return housePrice;
    }

    public void setHousePrice(String housePrice) {
        this.housePrice = housePrice;
    }

    public String getHousePriceUnit() {
        return housePriceUnit;
    }

    public void setHousePriceUnit(String housePriceUnit) {
        this.housePriceUnit = housePriceUnit;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getBuildingStructureInfo() {
        return buildingStructureInfo;
    }

    public void setBuildingStructureInfo(String buildingStructureInfo) {
        this.buildingStructureInfo = buildingStructureInfo;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
    }

    public int getToiletmNum() {
        return toiletmNum;
    }

    public void setToiletmNum(int toiletmNum) {
        this.toiletmNum = toiletmNum;
    }

    public String getHouseSpace() {
        return houseSpace;
    }

    public void setHouseSpace(String houseSpace) {
        this.houseSpace = houseSpace;
    }

    public String getBuildNum() {
        return buildNum;
    }

    public void setBuildNum(String buildNum) {
        this.buildNum = buildNum;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getCellInfo() {
        return cellInfo;
    }

    public void setCellInfo(String cellInfo) {
        this.cellInfo = cellInfo;
    }

    public String getHouseDistance() {
        return houseDistance;
    }

    public void setHouseDistance(String houseDistance) {
        this.houseDistance = houseDistance;
    }

    public String getHouseDecoration() {
        return houseDecoration;
    }

    public void setHouseDecoration(String houseDecoration) {
        this.houseDecoration = houseDecoration;
    }

    public String getHouseFloorInfo() {
        return houseFloorInfo;
    }

    public void setHouseFloorInfo(String houseFloorInfo) {
        this.houseFloorInfo = houseFloorInfo;
    }

    public String getHouseReleaseTime() {
        return houseReleaseTime;
    }

    public void setHouseReleaseTime(String houseReleaseTime) {
        this.houseReleaseTime = houseReleaseTime;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getLayers() {
        return layers;
    }

    public void setLayers(int layers) {
        this.layers = layers;
    }

    public String getFloorType() {
        return floorType;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public ArrayList<String> getHousePictureUrlList() {
        return housePictureUrlList;
    }

    public void setHousePictureUrlList(ArrayList<String> housePictureUrlList) {
        this.housePictureUrlList = housePictureUrlList;
    }

    public int getPicturePosition() {
        return picturePosition;
    }

    public void setPicturePosition(int picturePosition) {
        this.picturePosition = picturePosition;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public String getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        this.videoThumbUrl = videoThumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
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

    public int getSchool() {
        return school;
    }

    public void setSchool(int school) {
        this.school = school;
    }

    public int getSubway() {
        return subway;
    }

    public void setSubway(int subway) {
        this.subway = subway;
    }

    public String getSubwayLines() {
        return subwayLines;
    }

    public void setSubwayLines(String subwayLines) {
        this.subwayLines = subwayLines;
    }
}
