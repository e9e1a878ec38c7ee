// Stand-in for the Baidu location SDK's LocationClientOption: the settings of a LocationClient.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType;
    /**
     * Interval of repeated fixes in ms; below 1000 a fix comes only on start and on request.
     */
    int scanSpan;
    /**
     * "all" asks for the address (city) with each fix.
     */
    String addrType;
    int timeOut;

    public LocationClientOption() {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
