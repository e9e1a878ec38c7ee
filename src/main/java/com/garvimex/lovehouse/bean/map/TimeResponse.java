package com.garvimex.lovehouse.bean.map;

import com.quanoza.framework.rest.Response;

/**
 * 服务器时间
 */
public class TimeResponse extends Response {

    private Long sysDate; // 毫秒

    public Long getSysDate() {
        return sysDate;
    }

    public void setSysDate(Long sysDate) {
        this.sysDate = sysDate;
    }
}
