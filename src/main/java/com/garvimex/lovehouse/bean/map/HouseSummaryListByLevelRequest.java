package com.garvimex.lovehouse.bean.map;

import unnamed.tu;

/**
 * 首页地图坐标请求
 *
 */
@tu(a = "/Map/houseSummaryListByLevel.rest")
public class HouseSummaryListByLevelRequest extends MapRequest {

}
