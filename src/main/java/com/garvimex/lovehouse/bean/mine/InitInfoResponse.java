/*
 * Response reporting whether renting and buying are offered and the current city id, through plain
 * getters and setters.
 */
package com.garvimex.lovehouse.bean.mine;

import com.quanoza.framework.rest.Response;

public class InitInfoResponse extends Response {

    /**
     * Both support fields are strings, not booleans, so their value format is set by whoever fills
     * them.
     */
    private String rentSupport;// 是否开通租房
    private String saleSupport;// 是否开通买房
    private int cityId;// 当前城市id

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getRentSupport() {
        return rentSupport;
    }

    public void setRentSupport(String rentSupport) {
        this.rentSupport = rentSupport;
    }

    public String getSaleSupport() {
        return saleSupport;
    }

    public void setSaleSupport(String saleSupport) {
        this.saleSupport = saleSupport;
    }

}
