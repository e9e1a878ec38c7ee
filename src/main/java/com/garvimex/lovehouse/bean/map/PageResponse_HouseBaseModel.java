/*
 * Adds no members to PageResponse; it is a distinct subtype only.
 */
package com.garvimex.lovehouse.bean.map;

public class PageResponse_HouseBaseModel extends PageResponse {
}
