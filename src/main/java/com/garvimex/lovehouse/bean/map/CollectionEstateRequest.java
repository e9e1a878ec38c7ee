/*
 * Carries the estate id, user id and business-type code sent to collect an estate. The ids are
 * longs here and all three fields are 0 until set; the rest of the request comes from Request.
 */
package com.garvimex.lovehouse.bean.map;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.tu;

/**
 * 小区收藏接口
 */
@tu(a = "/collection/collectEstate.rest")
public class CollectionEstateRequest extends Request {
	private long estateId;
	private long userId;
	private int biztype; // 业务类型

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	
	public long getEstateId() {
		return estateId;
	}

	public void setEstateId(long estateId) {
		this.estateId = estateId;
	}

	public int getBiztype() {
		return biztype;
	}

	public void setBiztype(int biztype) {
		this.biztype = biztype;
	}

}
