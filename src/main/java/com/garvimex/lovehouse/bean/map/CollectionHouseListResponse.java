/*
 * Holds a user's collected houses as AppHouseModel entries split into an enabled list and a
 * disabled list, plus a total. Both lists stay null until set, and the total is stored separately,
 * so nothing here ties it to the lists' sizes.
 */
package com.garvimex.lovehouse.bean.map;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 收藏房源列表解析
 * 
 */
public class CollectionHouseListResponse extends Response {

	private List<AppHouseModel> enableHouseList;
	private List<AppHouseModel> disableHouseList;
	private int total;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<AppHouseModel> getEnableHouseList() {
		return enableHouseList;
	}

	public void setEnableHouseList(List<AppHouseModel> enableHouseList) {
		this.enableHouseList = enableHouseList;
	}

	public List<AppHouseModel> getDisableHouseList() {
		return disableHouseList;
	}

	public void setDisableHouseList(List<AppHouseModel> disableHouseList) {
		this.disableHouseList = disableHouseList;
	}

}
