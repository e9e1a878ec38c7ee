/*
 * Holds one house entry as returned for collection lists: ids, layout counts, floor data, prices,
 * media links and int-coded tags. Some text fields (building, videoPic, estateName, floorType,
 * decorateType) start as empty strings, and picUrls starts as an empty array. Other text fields
 * such as houseSpace, imgUrl, sellPrice, rentPrice, subwayLine and unitPrice start as null, so
 * callers must check those before use. The int fields without initializers start at 0, while
 * enable starts at 1. toString prints every field except unitPrice and decorateType.
 */
package com.garvimex.lovehouse.bean.map;

import java.util.Arrays;

public class AppHouseModel {

	/**
	 * A long id, while estateId below is an int.
	 */
	private long houseId;//房源ID号
	private String building = "";//楼座
	private int wcSum = 0;
	private int floor = 0;
	private String videoPic = ""; // 视频封面图
	/**
	 * Starts as an empty array, so getPicUrls returns non-null and toString prints "[]" unless
	 * setPicUrls is given null.
	 */
	private String[] picUrls = new String[0];
	private int bedroomSum = 0;//房子室数
	private int livingRoomSum = 0;//房子厅数
	private int layers = 0;//房子楼层数
	private String estateName = ""; //小区名字
	private String floorType = "";//楼层类型
	private String houseSpace;//房子面积
	private String imgUrl;//房源图片
	private int videoNum;//视频个数
	private int sign;//房源标签
	private int rentOrSale;// 出租或出售
	private String sellPrice;// 出售价格
	private int aboveFiveYear;// 5年以上
	private int onlyOne;// 唯一住房
	private int school;// 教育资源
	private int subway;// 地铁
	private String rentPrice;//房源价格
	private String subwayLine;//地铁线路
	private int estateId; // 小区ID
	private String unitPrice; // 单价
	private int publishByUser;
	/**
	 * Defaults to 1 until a response or caller sets another value.
	 */
	private int enable = 1;// 是否可用
	private String decorateType = ""; // 装修

	public String getDecorateType() {
		return decorateType;
	}

	public void setDecorateType(String decorateType) {
		this.decorateType = decorateType;
	}

	public String getBuilding() {
		return building;
	}

	public void setBuilding(String building) {
		this.building = building;
	}

	public int getWcSum() {
		return wcSum;
	}

	public void setWcSum(int wcSum) {
		this.wcSum = wcSum;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public String getVideoPic() {
		return videoPic;
	}

	public void setVideoPic(String videoPic) {
		this.videoPic = videoPic;
	}

	/**
	 * Returns the stored array itself, so changes made by a caller to its elements show up in this
	 * model.
	 */
	public String[] getPicUrls() {
		return picUrls;
	}

	/**
	 * Keeps a reference to the caller's array without copying it.
	 */
	public void setPicUrls(String[] picUrls) {
		this.picUrls = picUrls;
	}

	public long getHouseId() {
		return houseId;
	}

	public void setHouseId(long houseId) {
		this.houseId = houseId;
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

	public int getLayers() {
		return layers;
	}

	public void setLayers(int layers) {
		this.layers = layers;
	}

	public String getEstateName() {
		return estateName;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
	}

	public String getFloorType() {
		return floorType;
	}

	public void setFloorType(String floorType) {
		this.floorType = floorType;
	}

	public String getHouseSpace() {
		return houseSpace;
	}

	public void setHouseSpace(String houseSpace) {
		this.houseSpace = houseSpace;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getVideoNum() {
		return videoNum;
	}

	public void setVideoNum(int videoNum) {
		this.videoNum = videoNum;
	}

	public int getSign() {
		return sign;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	public int getRentOrSale() {
		return rentOrSale;
	}

	public void setRentOrSale(int rentOrSale) {
		this.rentOrSale = rentOrSale;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(String sellPrice) {
		this.sellPrice = sellPrice;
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

	public String getRentPrice() {
		return rentPrice;
	}

	public void setRentPrice(String rentPrice) {
		this.rentPrice = rentPrice;
	}

	public String getSubwayLine() {
		return subwayLine;
	}

	public void setSubwayLine(String subwayLine) {
		this.subwayLine = subwayLine;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public int getPublishByUser() {
		return publishByUser;
	}

	public void setPublishByUser(int publishByUser) {
		this.publishByUser = publishByUser;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public int getEstateId() {
		return estateId;
	}

	public void setEstateId(int estateId) {
		this.estateId = estateId;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the picture URLs element by element; a null array prints "null".
		return "AppHouseModel{" +
				"building='" + building + '\'' +
				", wcSum=" + wcSum +
				", floor=" + floor +
				", videoPic='" + videoPic + '\'' +
				", picUrls=" + Arrays.toString(picUrls) +
				", houseId=" + houseId +
				", estateId=" + estateId +
				", bedroomSum=" + bedroomSum +
				", livingRoomSum=" + livingRoomSum +
				", layers=" + layers +
				", estateName='" + estateName + '\'' +
				", floorType='" + floorType + '\'' +
				", houseSpace='" + houseSpace + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", videoNum=" + videoNum +
				", sign=" + sign +
				", rentOrSale=" + rentOrSale +
				", sellPrice='" + sellPrice + '\'' +
				", aboveFiveYear=" + aboveFiveYear +
				", onlyOne=" + onlyOne +
				", school=" + school +
				", subway=" + subway +
				", rentPrice='" + rentPrice + '\'' +
				", subwayLine='" + subwayLine + '\'' +
				", publishByUser=" + publishByUser +
				", enable=" + enable +
				'}';
	}
}
