package com.garvimex.lovehouse.ui.map.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import unnamed.RentListFilterPresenter;

/**
 * The listener RentListFilterPresenter.loadHouses gives the keyword search request: it reports to
 * the handler as RentListPresenter$3 does (4 start, 0 "data", 3 "msgInfo", 1 finish).
 */
public class RentListPresenterNewListaddListener extends RentListPresenter$3 {

    public RentListPresenterNewListaddListener(RentListFilterPresenter presenter, boolean showLoading,
                                               Handler mReqEndHandle, Bundle mBundle, Message mm) {
        super(presenter, showLoading, mReqEndHandle, mBundle, mm);
    }
}
