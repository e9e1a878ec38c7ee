package com.garvimex.lovehouse.bean.base;

/**
 * 封装请求bean
 */
public class Request {
}
