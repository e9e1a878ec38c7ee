package com.garvimex.lovehouse.bean.complain;

import com.quanoza.framework.rest.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 投诉原因列表；按经纪人类型缓存并存进 Bundle，所以原因也可序列化。
 */
public class ComplaintReasonListResponse extends Response {
    private List<Reason> rows;

    public List<Reason> getRows() {
        return rows;
    }

    public void setRows(List<Reason> rows) {
        this.rows = rows;
    }

    public static class Reason implements Serializable {
        private int id;
        private String reason;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
