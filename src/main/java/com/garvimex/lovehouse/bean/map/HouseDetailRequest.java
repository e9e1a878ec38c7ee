package com.garvimex.lovehouse.bean.map;

import unnamed.tu;

/**
 * 房源详情请求；参数与 HouseRequest 相同，只是路径不同。
 */
@tu(a = "/House/houseDetail.rest")
public class HouseDetailRequest extends HouseRequest {
}
