/*
 * Declares no fields beyond MapRequest, only its annotation path.
 */
package com.garvimex.lovehouse.bean.map;

import unnamed.tu;

@tu(a = "/Map/subwayLineStationListByCity.rest")
public class SubwayLinesRequest extends MapRequest {

}
