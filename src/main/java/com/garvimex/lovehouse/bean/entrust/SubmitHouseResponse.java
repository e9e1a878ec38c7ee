package com.garvimex.lovehouse.bean.entrust;

import com.quanoza.framework.rest.Response;

/**
 * 提交委托房源的结果
 */
public class SubmitHouseResponse extends Response {
    private int resultCode; // 4000015、4000016 为委托数超限

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
