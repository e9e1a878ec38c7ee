// Stand-in for the Baidu map SDK's MKOLSearchRecord: a city whose offline map can be downloaded (size in bytes).
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {

    public int cityID;
    public String cityName;
    public int size;
}
