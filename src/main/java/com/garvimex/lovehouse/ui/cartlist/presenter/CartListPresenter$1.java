package com.garvimex.lovehouse.ui.cartlist.presenter;

import com.garvimex.lovehouse.bean.orderlist.SeekHouseGroupListResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.CartListViewHelper;

/**
 * Listener for the house group list request. isRefresh is handed back to the callback unchanged.
 */
public class CartListPresenter$1 extends IwjwRespListener<SeekHouseGroupListResponse> {
    final CartListViewHelper viewHelper;
    final boolean isRefresh;

    public CartListPresenter$1(CartListViewHelper helper, boolean z) {
        this.viewHelper = helper;
        this.isRefresh = z;
    }

    @Override
    public void onJsonSuccess(SeekHouseGroupListResponse seekHouseGroupListResponse) {
        // Success needs both error code 0 and non-null rows. Code 0 with null rows takes the else
        // branch and reports the response message.
        if (seekHouseGroupListResponse.getErrorCode() == 0 && seekHouseGroupListResponse.getRows() != null) {
            CartListViewHelper.getCallback(CartListPresenter$1.this.viewHelper).onHouseGroupLoaded(seekHouseGroupListResponse, CartListPresenter$1.this.isRefresh);
        } else {
            CartListViewHelper.getCallback(CartListPresenter$1.this.viewHelper).onTabSelected(seekHouseGroupListResponse.getMessage());
        }
    }

    @Override
    public void onFailInfo(String str) {
        // Request failures go to the same callback as server-side errors.
        CartListViewHelper.getCallback(CartListPresenter$1.this.viewHelper).onTabSelected(str);
    }
}
