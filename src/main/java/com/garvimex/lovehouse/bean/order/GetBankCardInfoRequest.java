/*
 * Field-less request annotated with the bank-card info path.
 */
package com.garvimex.lovehouse.bean.order;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

@ApiPath(path = "/order/getBankCardInfo.rest")
public class GetBankCardInfoRequest extends Request {
}
