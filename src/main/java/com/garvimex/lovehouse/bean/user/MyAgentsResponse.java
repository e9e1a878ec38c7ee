/*
 * Response holding a grouped agent list with its long total, plus a separate list of
 * AgentInfoModel entries with its own int count; all four fields pass through plain getters and
 * setters.
 */
package com.garvimex.lovehouse.bean.user;

import com.quanoza.framework.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟进经纪人
 */
public class MyAgentsResponse extends Response {

    private long total;
    private List<AgentGroupModel> agentGroupList;
    private int hisAgentTotal;
    /**
     * Starts as an empty list, unlike agentGroupList, so getHisAgentList returns non-null unless
     * setHisAgentList was given null.
     */
    private List<AgentInfoModel> hisAgentList = new ArrayList<AgentInfoModel>();

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<AgentGroupModel> getAgentGroupList() {
        return agentGroupList;
    }

    public void setAgentGroupList(List<AgentGroupModel> agentGroupList) {
        this.agentGroupList = agentGroupList;
    }

    public int getHisAgentTotal() {
        return hisAgentTotal;
    }

    public void setHisAgentTotal(int hisAgentTotal) {
        this.hisAgentTotal = hisAgentTotal;
    }

    public List<AgentInfoModel> getHisAgentList() {
        return hisAgentList;
    }

    public void setHisAgentList(List<AgentInfoModel> hisAgentList) {
        this.hisAgentList = hisAgentList;
    }
}
