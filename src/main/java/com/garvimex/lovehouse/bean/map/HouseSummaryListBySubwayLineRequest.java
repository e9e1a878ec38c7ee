/*
 * A request type that adds no fields to MapRequest, only its annotation path.
 */
package com.garvimex.lovehouse.bean.map;

import unnamed.tu;

@tu(a = "/Map/getMarkInListBySubwayLine.rest")
public class HouseSummaryListBySubwayLineRequest extends MapRequest {

}
