/*
 * Receives the reply to the request sent by CheckHouseDetailFragment.submitAppointment and reports
 * the outcome back to that fragment.
 */
package com.garvimex.lovehouse.ui.checkhouse;

import com.garvimex.lovehouse.bean.checkhouse.AppointmentHouseResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;

import unnamed.AnalyticsTracker;

/**
 * Listener for the appointment request. It behaves the same as LookHouseImmediatelyListener:
 * analytics and result on code 0, the failure dialog otherwise.
 */
class AppointmentRequestListener extends IwjwRespListener<AppointmentHouseResponse> {
    /**
     * Also read for rentOrSales when the analytics event is filled.
     */
    final CheckHouseDetailFragment fragment;

    AppointmentRequestListener(CheckHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.hideLoadingView();
    }

    @Override
    public void onJsonSuccess(AppointmentHouseResponse response) {
        // Cleared on both branches; on a nonzero code onFailInfo clears the state view a second
        // time.
        fragment.clearStateView();
        if (response.getErrorCode() == 0) {
            // The shared tracker is reset, filled with rentOrSales, event code 140 and event type
            // 2 as strings, then sent, in that order, before the fragment is told of success.
            AnalyticsTracker.getInstance().reset();
            AnalyticsTracker.getInstance().setRentOrSales(fragment.rentOrSales);
            AnalyticsTracker.getInstance().setEventCode(String.valueOf(140));
            AnalyticsTracker.getInstance().setEventType(String.valueOf(2));
            AnalyticsTracker.getInstance().send();
            fragment.onAppointmentSuccess(response);
        } else {
            // A server-side error takes the same path as a transport failure, so the user sees the
            // server's message in the submit-error dialog.
            onFailInfo(response.getMessage());
        }
    }

    @Override
    public void onFailInfo(String errorMessage) {
        fragment.clearStateView();
        // The generated subclass overrides showSubmitError to post to the main thread, so this may
        // be called from any callback thread.
        fragment.showSubmitError(errorMessage);
    }
}
