package com.garvimex.lovehouse.bean.entrust;

import com.quanoza.framework.rest.Response;

/**
 * 委托房源改价的返回（只有公共部分）
 */
public class EntrustManagementDetailSaveResponse extends Response {
}
