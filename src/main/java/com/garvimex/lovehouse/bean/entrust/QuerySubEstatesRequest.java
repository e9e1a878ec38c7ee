/*
 * Carries an estate id and a sub-estate id for the sub-estate query. Both are ints that stay 0
 * until set, and the rest of the request comes from Request.
 */
package com.garvimex.lovehouse.bean.entrust;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.tu;

@tu(a = "/commission/querySubEstates.rest")
public class QuerySubEstatesRequest extends Request {
    /**
     * 子小区 id
     */
    private int subEstateId;
    /**
     * 小区 id
     */
    private int estateId;

    public int getSubEstateId() {
		return subEstateId;
	}


	public void setSubEstateId(int subEstateId) {
		this.subEstateId = subEstateId;
	}


	public int getEstateId() {
		return estateId;
	}


	public void setEstateId(int estateId) {
		this.estateId = estateId;
	}

}
