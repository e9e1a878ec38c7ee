/*
 * Holds one estate trade record: layout, area, floor, unit price, trade date, price and a
 * rent-or-sale code. The text fields other than price start as empty strings, so their getters
 * return "" rather than null until set, and rentOrSale defaults to 1.
 */
package com.garvimex.lovehouse.bean.entrust;

public class EstateTradeInfo {
	private String houseRoom = "";// 户型
	private String houseSpace = "";// 面积
	private String floorType = "";// 楼层
	private String unitPrice = "";// 单价
	private String tradeDate = "";// 时间
	/**
	 * Unlike the other text fields, price has no initializer, so getPrice returns null until
	 * setPrice is called.
	 */
	private String price;
	private int rentOrSale = 1;// 出租或出售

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

	public String getFloorType() {
		return floorType;
	}

	public void setFloorType(String floorType) {
		this.floorType = floorType;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public int getRentOrSale() {
		return rentOrSale;
	}

	public void setRentOrSale(int rentOrSale) {
		this.rentOrSale = rentOrSale;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
