package com.garvimex.lovehouse.bean.map;

/**
 * Subway站点数据的响应结果
 * 
 * 
 */
public class PageResponse_SubwayLinePointResponse extends SubwayLinePointPageResponse {

}
