/*
 * Holds one page of house-search results, a result count and a flag saying whether another page
 * follows.
 */
package com.garvimex.lovehouse.bean.entrust;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 找房请求查找的房屋列表信息
 *
 */
public class SeekHouseInfoResponse extends Response {
    private List<SeekHouseInfo> seekHouseInfoList;
    /**
     * Stored independently of the list, so nothing here keeps it equal to the list's size.
     */
    private int seekHouseCnt;
    /**
     * Starts false, so a response that never sets it reads as the last page.
     */
    private boolean hasNextPage = false;

    public boolean isHasNextPage() {
		return hasNextPage;
	}

	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	/**
     * @return the seekHouseInfoList
     */
    public List<SeekHouseInfo> getSeekHouseInfoList() {
        return seekHouseInfoList;
    }

    /**
     * @param seekHouseInfoList the seekHouseInfoList to set
     */
    public void setSeekHouseInfoList(List<SeekHouseInfo> seekHouseInfoList) {
        this.seekHouseInfoList = seekHouseInfoList;
    }

    /**
     * @return the seekHouseCnt
     */
    public int getSeekHouseCnt() {
        return seekHouseCnt;
    }

    /**
     * @param seekHouseCnt the seekHouseCnt to set
     */
    public void setSeekHouseCnt(int seekHouseCnt) {
        this.seekHouseCnt = seekHouseCnt;
    }


}
