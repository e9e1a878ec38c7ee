/*
 * Empty subclass of SearchPageResponse that adds no fields or behavior.
 */
package com.garvimex.lovehouse.bean.search;

public class SearchPageResponse_HouseBaseModel
    extends SearchPageResponse
{

}
