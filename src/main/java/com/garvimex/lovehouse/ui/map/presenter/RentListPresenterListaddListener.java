package com.garvimex.lovehouse.ui.map.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import unnamed.RentListFilterPresenter;

/**
 * The listener RentListFilterPresenter.loadHouses gives the level (map area) request: it reports
 * to the handler as RentListPresenter$2 does (4 start, 0 "data", 3 "msgInfo", 1 finish).
 */
public class RentListPresenterListaddListener extends RentListPresenter$2 {

    public RentListPresenterListaddListener(RentListFilterPresenter presenter, boolean showLoading,
                                            Handler mReqEndHandle, Bundle mBundle, Message mm) {
        super(presenter, showLoading, mReqEndHandle, mBundle, mm);
    }
}
