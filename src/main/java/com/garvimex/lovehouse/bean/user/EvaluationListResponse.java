package com.garvimex.lovehouse.bean.user;

import com.quanoza.framework.rest.Response;

import java.util.List;

/**
 * 看房顾问评价列表
 */
public class EvaluationListResponse extends Response {
    private long total;
    private boolean hasNextPage;
    private List<AgentEvaluationModel> agentEvaluationList;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<AgentEvaluationModel> getAgentEvaluationList() {
        return agentEvaluationList;
    }

    public void setAgentEvaluationList(List<AgentEvaluationModel> agentEvaluationList) {
        this.agentEvaluationList = agentEvaluationList;
    }
}
