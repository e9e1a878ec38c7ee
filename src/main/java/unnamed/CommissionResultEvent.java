package unnamed;

/**
 * EventBus event: an entrust submission has finished. The single flag tells whether it went
 * through; the submit form reads it to know that its saved draft is no longer needed, and the
 * sender sets it to ask the listening screens to refresh.
 */
public class CommissionResultEvent {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public boolean isDraftCleared() {
        return success;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.success = refreshNeeded;
    }
}
