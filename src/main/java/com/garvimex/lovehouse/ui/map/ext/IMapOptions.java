/*
 * Lists the calls a map screen implements: setup, data refresh, showing the map, restoring state
 * and handling request results. A nested enum tags each request kind so a result can be routed to
 * onRequestResult.
 */
package com.garvimex.lovehouse.ui.map.ext;

import android.os.Bundle;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;

public interface IMapOptions {
    
    enum RequestEnum {
        LEVEL_MARK, SEARCH_MARK,SUBWAY_MARK,SUBWAY_POINT,SUBWAY_STATION_ID;

        /**
         * Turns a stored ordinal back into its constant, for example 2 gives SUBWAY_MARK. Values
         * below 0 or above 4 return null.
         */
        public static RequestEnum findByordinal(int ordinal) {
            if (LEVEL_MARK.ordinal() == ordinal) {
                return LEVEL_MARK;
            } else if (SEARCH_MARK.ordinal() == ordinal) {
                return SEARCH_MARK;
            } else if (SUBWAY_MARK.ordinal() == ordinal) {
                return SUBWAY_MARK;
            }else if (SUBWAY_POINT.ordinal() == ordinal) {
                return SUBWAY_POINT;
            }else if (SUBWAY_STATION_ID.ordinal() == ordinal) {
                return SUBWAY_STATION_ID;
            }
            return null;
        }
    }

    void initViews();

    void initData();

    void registerListeners();

    void refreshData();

    BusinessEnum getBusinessType();

    void showMap();

    /**
     * Receives the saved-state bundle so the screen can rebuild itself.
     */
    void restoreState(Bundle stateBundle);

    /**
     * The type says which request produced the response.
     */
    void onRequestResult(RequestEnum type, Response response);

    void hideLoading();

}
