package com.garvimex.lovehouse.bean.order;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListResponse extends Response {
    private boolean hasNextPage;
    private List<Order> orderList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<Order> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList;
    }
}
