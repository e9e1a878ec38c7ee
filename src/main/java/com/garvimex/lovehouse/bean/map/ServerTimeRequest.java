/*
 * A request with no fields of its own, set apart only by its annotation path.
 */
package com.garvimex.lovehouse.bean.map;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.tu;

@tu(a = "/Map/getServerTime.rest")
public class ServerTimeRequest extends Request {

}
