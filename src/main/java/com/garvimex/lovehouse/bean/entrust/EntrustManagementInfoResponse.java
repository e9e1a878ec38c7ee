/*
 * Paged response for the list of entrusted houses: a count, a next-page flag and the
 * EntrustHouseDetail items on this page. The list starts empty and the flag false, so a reply that
 * lacks them reads as an empty last page.
 */
package com.garvimex.lovehouse.bean.entrust;

import com.quanoza.framework.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class EntrustManagementInfoResponse extends Response {
    /*
    * 委托房源数量
    * */
    private int entrustHouseCnt = 0;
    /*
    * 是否有下一页
    * */
    private Boolean hasNextPage = false;

    /*
    * 委托房源列表
    * */
    private List<EntrustHouseDetail> entrustHouseDetailList = new ArrayList<EntrustHouseDetail>();

    public int getEntrustHouseCnt() {
        return entrustHouseCnt;
    }

    public void setEntrustHouseCnt(int entrustHouseCnt) {
        this.entrustHouseCnt = entrustHouseCnt;
    }

    public List<EntrustHouseDetail> getEntrustHouseDetailList() {
        return entrustHouseDetailList;
    }

    public void setEntrustHouseDetailList(List<EntrustHouseDetail> entrustHouseDetailList) {
        this.entrustHouseDetailList = entrustHouseDetailList;
    }

    /**
     * Returns a boxed Boolean, so after setHasNextPage(null) it returns null, and unboxing that in
     * a condition throws NullPointerException.
     */
    public Boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(Boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
