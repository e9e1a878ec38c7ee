/*
 * Request bound to /Search/searchHouseList.rest, adding nothing else to SearchRequest.
 */
package com.garvimex.lovehouse.bean.search;

import unnamed.RequestPath;

@RequestPath(value = "/Search/searchHouseList.rest")
public class SearchHouseListRequest extends SearchRequest{

    
    
}
