package com.garvimex.lovehouse.bean.map;

/**
 * SubwayResponse数据的响应结果
 *
 */
public class PageResponse_SubwayLineResponse extends SubwayPageResponse {

}
