/*
 * Paged response for an estate's trade history, holding a next-page flag, a trade count and the
 * trade entries. Unlike the lists in EntrustManagementDetailResponse, estateTradeInfoList has no
 * initial value and is null until set, so callers must check it before iterating.
 */
package com.garvimex.lovehouse.bean.entrust;

import com.quanoza.framework.rest.Response;

import java.util.List;

public class EstateTradeHistoryResponse extends Response {
    /**
     * A primitive boolean, so it reads false, never null, when it is not set.
     */
    private boolean hasNextPage = false;
    /**
     * 成交次数
     */
    private int tradeCnt = 0;
    /**
     * 成交信息
     */
    private List<EstateTradeInfo> estateTradeInfoList;

    public List<EstateTradeInfo> getEstateTradeInfoList() {
        return estateTradeInfoList;
    }

    public void setEstateTradeInfoList(List<EstateTradeInfo> estateTradeInfoList) {
        this.estateTradeInfoList = estateTradeInfoList;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public int getTradeCnt() {
        return tradeCnt;
    }

    public void setTradeCnt(int tradeCnt) {
        this.tradeCnt = tradeCnt;
    }
}
