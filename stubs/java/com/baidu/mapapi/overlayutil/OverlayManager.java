// Stand-in for the Baidu map SDK's OverlayManager: base of a group of overlays on one map that also handles their marker clicks.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /**
     * The overlays this manager puts on the map.
     */
    public abstract List<OverlayOptions> getOverlayOptions();
}
