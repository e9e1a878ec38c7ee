// Stand-in for the Baidu map SDK's MKOLUpdateElement: a city's offline map on the device, with its download ratio (0-100).
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {

    public int cityID;
    public String cityName;
    public int ratio;
    /**
     * True when a newer package than the downloaded one exists.
     */
    public boolean update;
}
