/*
 * Page response that adds a recommendList of HouseBaseModel items to the paging data inherited
 * from PageResponse, using plain accessors with no checks.
 */
package com.garvimex.lovehouse.bean.search;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.map.PageResponse;

import java.util.List;

public class SearchPageResponse extends PageResponse{
    
    private List<HouseBaseModel> recommendList;

	public List<HouseBaseModel> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(List<HouseBaseModel> recommendList) {
		this.recommendList = recommendList;
	}

}
