package unnamed;

/**
 * EventBus event: the user's adviser was set or changed to the agent with this id.
 */
public class AgentSelectedEvent {

    private long agentId;

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }
}
