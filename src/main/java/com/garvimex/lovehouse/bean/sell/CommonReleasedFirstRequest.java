package com.garvimex.lovehouse.bean.sell;

import com.garvimex.lovehouse.bean.base.Request;

/**
 * 发布房源（第一步，租售共用）请求的基类，只有它的 _ 子类；没有页面发送它，所以不带路径。
 */
public class CommonReleasedFirstRequest extends Request {
}
