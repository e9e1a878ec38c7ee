/*
 * A request that carries a user id, an estate id and a biztype under its annotation path. All
 * three fields start at 0 until their setters are called.
 */
package com.garvimex.lovehouse.bean.map;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.tu;

@tu(a = "/collection/estateCollectState.rest")
public class IsEstateCollectionRequest extends Request {

	private long userId;
	private long estateId;
	private int biztype;
	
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
