// Stand-in for the Baidu map SDK's PoiDetailResult: the result type of a POI detail search (the app starts none).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
