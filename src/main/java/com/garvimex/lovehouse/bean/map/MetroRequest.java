/*
 * Extends BaseMapRequest with a subway number and a flag. subwayFlag starts at 1, while subwayNo
 * stays 0 until it is set.
 */
package com.garvimex.lovehouse.bean.map;

import unnamed.tu;

@tu(a = "/Map/subwayLinePointForAll.rest")
public class MetroRequest extends BaseMapRequest {

	private int subwayNo;
	private int subwayFlag = 1;
	
	public int getSubwayNo() {
		return subwayNo;
	}
	public void setSubwayNo(int subwayNo) {
		this.subwayNo = subwayNo;
	}
	public int getSubwayFlag() {
		return subwayFlag;
	}
	public void setSubwayFlag(int subwayFlag) {
		this.subwayFlag = subwayFlag;
	}
	
}
