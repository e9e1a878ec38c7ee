/*
 * Request for the list of complaint reasons, tagged with its endpoint path; agentType is the only
 * parameter it adds to the base Request.
 */
package com.garvimex.lovehouse.bean.complain;

import com.garvimex.lovehouse.bean.base.Request;

import unnamed.ApiPath;

@ApiPath(path = "/complaint/getComplaintReasonList.rest")
public class GetComplaintReasonListRequest extends Request {
    private int agentType;

    public int getAgentType() {
        return agentType;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }
}
