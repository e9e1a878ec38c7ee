/*
 * Request with no fields of its own, mapped to /user/freshData.rest by RestPath.
 */
package com.garvimex.lovehouse.bean.user;

import unnamed.RestPath;

@RestPath(value = "/user/freshData.rest")
public class RefreshDataRequest extends MyRequest {
    public RefreshDataRequest()
    {
        super();
    }
}
