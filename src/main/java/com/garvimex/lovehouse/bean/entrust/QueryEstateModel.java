/*
 * Pairs an estate's name with its integer id; the name stays null and the id 0 until their setters
 * run.
 */
package com.garvimex.lovehouse.bean.entrust;

public class QueryEstateModel {
	private String estateName;
	private int estateId;

	public void setEstateId(int estateId) {
		this.estateId = estateId;
	}

	public void setEstateName(String estateName) {
		this.estateName = estateName;
	}

	public String getEstateName() {
		return estateName;
	}

	public int getEstateId() {
		return estateId;
	}

}
