// Stand-in for the Baidu map SDK's MapPoi: a point of the base map passed to OnMapClickListener.onMapPoiClick (the stand-in's base map has none).
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
