/*
 * Holds a short house listing as plain fields with getters and setters, and turns it into a
 * HouseBaseModel. Callers fill the fields through the setters, then call convertToHouseBaseModel,
 * which reads every field back through its getter and copies it into a new HouseBaseModel. Only
 * two fields change form on the way: price goes to the rent or the sell price depending on
 * rentOrSale, and the single picUrl becomes a one-element array. Most String fields start as empty
 * strings, so an unset value is copied as "" rather than null.
 */
package com.garvimex.lovehouse.bean.map;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;

public class HouseMiniModel {
	private long houseId;
	/**
	 * Starts as "" so a listing whose price was never set still passes an empty string, not null,
	 * to the rent or sell price.
	 */
	private String price = "";
	private String picUrl = "";

	private int videoNum;

	private int bedroomSum = 0;
	private int livingRoomSum = 0;
	private int wcSum = 0;

	private String decorateType = "";
	private int layers = 0;
	private String estateName = "";
	private int estateId;
	private String floorType = "";
	/**
	 * No initializer, so houseSpace stays null until set and the conversion passes that null on,
	 * unlike the String fields that start as "".
	 */
	private String houseSpace;
	private int sign;
	/**
	 * Chooses where price goes in the conversion: 0 sends it to the rent price, and any other
	 * value sends it to the sell price.
	 */
	private int rentOrSale;

	private int aboveFiveYear;
	private int onlyOne;
	private int school;
	private int subway;
	private String subwayLine = "";
	private int publishByUser;
	/**
	 * Starts at 1, so a model that never calls setEnable converts with enable 1, while the other
	 * int flags start at 0.
	 */
	private int enable = 1;
	private String unitPrice;

	public long getHouseId() {
		return houseId;
	}
	public void setHouseId(long houseId) {
		this.houseId = houseId;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public int getVideoNum() {
		return videoNum;
	}
	public void setVideoNum(int videoNum) {
		this.videoNum = videoNum;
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
	public String getDecorateType() {
		return decorateType;
	}
	public void setDecorateType(String decorateType) {
		this.decorateType = decorateType;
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
	public int getEstateId() {
		return estateId;
	}
	public void setEstateId(int estateId) {
		this.estateId = estateId;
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
	public String getSubwayLine() {
		return subwayLine;
	}
	public void setSubwayLine(String subwayLine) {
		this.subwayLine = subwayLine;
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
	public String getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}
	/**
	 * Builds a fresh HouseBaseModel on each call and copies all 23 fields into it, so later setter
	 * calls on this object do not change a model already returned.
	 */
	public HouseBaseModel convertToHouseBaseModel(){
		HouseBaseModel mHouseBaseModel = new HouseBaseModel();
		mHouseBaseModel.setHouseId(getHouseId());
		// Example: with rentOrSale 0 and price "3000", only setRentPrice("3000") is called; with
		// rentOrSale 1 (or 2, or -1), setSellPrice("3000") is called and the rent price is not set
		// here.
		if(getRentOrSale() == 0){
			mHouseBaseModel.setRentPrice(getPrice());
		}else{
			mHouseBaseModel.setSellPrice(getPrice());
		}
		// Always wraps picUrl in a new array of length one, so even an empty or null picUrl yields
		// a one-element array.
		mHouseBaseModel.setPicUrls(new String[]{getPicUrl()});
		mHouseBaseModel.setVideoNum(getVideoNum());
		mHouseBaseModel.setBedroomSum(getBedroomSum());
		mHouseBaseModel.setLivingRoomSum(getLivingRoomSum());
		mHouseBaseModel.setWcSum(getWcSum());
		mHouseBaseModel.setLayers(getLayers());
		mHouseBaseModel.setEstateName(getEstateName());
		mHouseBaseModel.setEstateId(getEstateId());
		mHouseBaseModel.setFloorType(getFloorType());
		mHouseBaseModel.setHouseSpace(getHouseSpace());
		mHouseBaseModel.setSign(getSign());
		mHouseBaseModel.setRentOrSale(getRentOrSale());
		mHouseBaseModel.setAboveFiveYear(getAboveFiveYear());
		mHouseBaseModel.setOnlyOne(getOnlyOne());
		mHouseBaseModel.setSchool(getSchool());
		mHouseBaseModel.setSubway(getSubway());
		mHouseBaseModel.setSubwayLine(getSubwayLine());
		mHouseBaseModel.setPublishByUser(getPublishByUser());
		mHouseBaseModel.setEnable(getEnable());
		mHouseBaseModel.setUnitPrice(getUnitPrice());
		mHouseBaseModel.setDecorateType(getDecorateType());
		return mHouseBaseModel;
	}
	
}
