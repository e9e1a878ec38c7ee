/*
 * Receives the house-group list response and forwards it to the callback held by
 * CartListViewHelper. Error code 0 with non-null rows goes to onHouseGroupLoaded with the stored
 * refresh flag. A nonzero code, null rows or a transport failure goes to onTabSelected with a
 * message.
 */
package com.garvimex.lovehouse.ui.cartlist.presenter;

import com.garvimex.lovehouse.bean.orderlist.SeekHouseGroupListResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.CartListViewHelper;

public class HouseGroupListListener extends IwjwRespListener<SeekHouseGroupListResponse> {
    final CartListViewHelper viewHelper;
    /**
     * Passed through unchanged to onHouseGroupLoaded.
     */
    final boolean isRefresh;

    public HouseGroupListListener(CartListViewHelper helper, boolean isRefresh) {
        this.viewHelper = helper;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onJsonSuccess(SeekHouseGroupListResponse seekHouseGroupListResponse) {
        // Both conditions must hold; for example, code 0 with null rows takes the else branch and
        // only the response message is passed on.
        if (seekHouseGroupListResponse.getErrorCode() == 0 && seekHouseGroupListResponse.getRows() != null) {
            CartListViewHelper.getCallback(HouseGroupListListener.this.viewHelper).onHouseGroupLoaded(seekHouseGroupListResponse, HouseGroupListListener.this.isRefresh);
        } else {
            CartListViewHelper.getCallback(HouseGroupListListener.this.viewHelper).onTabSelected(seekHouseGroupListResponse.getMessage());
        }
    }

    @Override
    public void onFailInfo(String str) {
        CartListViewHelper.getCallback(HouseGroupListListener.this.viewHelper).onTabSelected(str);
    }
}
