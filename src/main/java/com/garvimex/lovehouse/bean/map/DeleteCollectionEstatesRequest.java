/*
 * Carries the estate id, user id and business-type code sent to remove a collected estate, with
 * the same fields and types as CollectionEstateRequest. All three fields are 0 until set; the rest
 * of the request comes from Request.
 */
package com.garvimex.lovehouse.bean.map;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.tu;

/**
 * 删除收藏小区接口
 */
@tu(a = "/collection/deleteCollectEstate.rest")
public class DeleteCollectionEstatesRequest extends Request {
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
