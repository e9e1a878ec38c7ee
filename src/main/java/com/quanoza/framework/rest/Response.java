package com.quanoza.framework.rest;

import java.io.Serializable;

/**
 * 接口返回的公共部分：错误码（0 为成功）、提示信息和业务码。
 */
public class Response implements Serializable {

    private int errorCode;
    private String message;
    private int bizCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }
}
