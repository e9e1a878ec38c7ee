package com.garvimex.lovehouse.bean.agenda;

import com.quanoza.framework.rest.Response;

/**
 * 按手机号查找看房顾问的结果
 */
public class AgentSearchResponse extends Response {

    private int resultCode; // 1 找到

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
