package com.garvimex.lovehouse.bean.user;

import com.quanoza.framework.rest.Response;

/**
 * 自动更新的返回（只有公共部分）
 */
public class AutoUpdateResponse extends Response {
}
