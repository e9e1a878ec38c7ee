/*
 * Request bean tied to the validateAddSeekHouse REST path by its RequestPath annotation, holding a
 * rent-or-sales flag, a user id and house ids, all exposed through plain getters and setters.
 */
package com.garvimex.lovehouse.bean.orderlist;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.RequestPath;

@RequestPath("/seekHouse/validateAddSeekHouse.rest")
public class SeekHouseVerifyRequest extends Request {
	private String rentOrSales;
	private int userId;
	/**
	 * House ids are kept as one String rather than a list, and this class never splits or parses
	 * it.
	 */
	private String houseIds;

	public String getRentOrSales() {
		return rentOrSales;
	}

	public void setRentOrSales(String rentOrSales) {
		this.rentOrSales = rentOrSales;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getHouseIds() {
		return houseIds;
	}

	public void setHouseIds(String houseIds) {
		this.houseIds = houseIds;
	}

}
