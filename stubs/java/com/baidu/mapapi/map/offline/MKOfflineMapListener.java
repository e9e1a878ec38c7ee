// Stand-in for the Baidu map SDK's MKOfflineMapListener: hears offline map events (types in MKOfflineMap.TYPE_*).
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {

    void onGetOfflineMapState(int type, int state);
}
