/*
 * Response to submitting a complaint; it adds one int, complaintOverLimit, which stays 0 when the
 * reply does not set it.
 */
package com.garvimex.lovehouse.bean.complain;

import com.quanoza.framework.rest.Response;

public class SubmitComplaintResponse extends Response {
        private int complaintOverLimit=0;
    public int getComplaintOverLimit() {
        return complaintOverLimit;
    }

    public void setComplaintOverLimit(int complaintOverLimit) {
        this.complaintOverLimit = complaintOverLimit;
    }

}
