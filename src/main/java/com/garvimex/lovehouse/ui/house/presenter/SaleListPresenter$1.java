package com.garvimex.lovehouse.ui.house.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import unnamed.SaleListPresenter;

/**
 * The listener SaleListPresenter.loadSaleList gives the level (map area) request: it reports to
 * the handler as SaleListRespListener does (4 start, 0 "data", 3 "msgInfo", 1 finish).
 */
public class SaleListPresenter$1 extends SaleListRespListener {

    public SaleListPresenter$1(SaleListPresenter presenter, boolean showLoading, Handler mReqEndHandle,
                               Bundle mBundle, Message mm) {
        super(presenter, showLoading, mReqEndHandle, mBundle, mm);
    }
}
