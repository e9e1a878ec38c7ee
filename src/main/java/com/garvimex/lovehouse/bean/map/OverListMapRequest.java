/*
 * Adds nothing to MapRequest except the path in its annotation.
 */
package com.garvimex.lovehouse.bean.map;

import unnamed.tu;

@tu(a = "/Map/houseSummaryListByEstateId.rest")
public class OverListMapRequest extends MapRequest {

}
