package com.quanoza.framework.exception;

/**
 * 客户端发起请求时出现的错误，带错误码。
 */
public class ClientException extends RuntimeException {

    private final int errorCode;

    public ClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
