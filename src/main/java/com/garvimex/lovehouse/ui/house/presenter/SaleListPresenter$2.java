package com.garvimex.lovehouse.ui.house.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import unnamed.SaleListPresenter;

/**
 * The listener SaleListPresenter.loadSaleList gives the keyword search request: it reports to
 * the handler as SaleListRespListener2 does (4 start, 0 "data", 3 "msgInfo", 1 finish).
 */
public class SaleListPresenter$2 extends SaleListRespListener2 {

    public SaleListPresenter$2(SaleListPresenter presenter, boolean showLoading, Handler mReqEndHandle,
                               Bundle mBundle, Message mm) {
        super(presenter, showLoading, mReqEndHandle, mBundle, mm);
    }
}
