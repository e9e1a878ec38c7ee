/*
 * A response that holds a list of SubwayLinePointResponse entries. The list stays null until
 * setSubwayLinePoints is called, and the getter returns that same list reference, not a copy.
 */
package com.garvimex.lovehouse.bean.map;

import com.quanoza.framework.rest.Response;

import java.util.List;

public class SubwayLinePointAllResponse extends Response {

	private List<SubwayLinePointResponse> subwayLinePoints;

	public List<SubwayLinePointResponse> getSubwayLinePoints() {
		return subwayLinePoints;
	}

	public void setSubwayLinePoints(List<SubwayLinePointResponse> subwayLinePoints) {
		this.subwayLinePoints = subwayLinePoints;
	}

}
