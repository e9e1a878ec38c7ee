/*
 * Holds the estate list returned by the estate query. isSuccess counts an error code of exactly 0
 * as success and any other value as failure.
 */
package com.garvimex.lovehouse.bean.entrust;

import com.quanoza.framework.rest.Response;

import java.util.List;

public class QueryEstateResponse extends Response {

	/**
	 * Stays null until setEstateList is called, so callers should not assume an empty list.
	 */
	private List<QueryEstateModel> estateList;

	public void setEstateList(List<QueryEstateModel> estateList) {
		this.estateList = estateList;
	}

	public List<QueryEstateModel> getEstateList() {
		return estateList;
	}

	public boolean isSuccess() {
		return this.getErrorCode() == 0;
	}
}
