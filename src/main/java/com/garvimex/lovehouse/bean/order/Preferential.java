package com.garvimex.lovehouse.bean.order;

/**
 * 账单的优惠信息；页面只看列表是否为空。
 */
public class Preferential {
}
