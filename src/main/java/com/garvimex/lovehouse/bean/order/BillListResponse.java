package com.garvimex.lovehouse.bean.order;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 账单列表
 */
public class BillListResponse extends Response {
    private boolean hasNextPage;
    private List<Bill> billList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<Bill> getBillList() {
        return billList;
    }

    public void setBillList(List<Bill> billList) {
        this.billList = billList;
    }
}
