package com.garvimex.lovehouse.bean.map;

import unnamed.tu;

/**
 * 根据地铁线查看周边
 * 
 *
 */

@tu(a = "/Map/getMarkBySubwayLine.rest")
public class MetroHouseRequest extends MetroRequest {

}
