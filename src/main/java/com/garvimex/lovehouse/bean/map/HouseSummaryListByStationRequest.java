package com.garvimex.lovehouse.bean.map;

import unnamed.tu;

/**
 * 地铁站点下的房源请求
 * 
 *
 */
@tu(a = "/Map/getHouseInListByStation.rest")
public class HouseSummaryListByStationRequest extends MapRequest {

}
