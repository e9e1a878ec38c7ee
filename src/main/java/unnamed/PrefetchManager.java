package unnamed;

/**
 * Switch for prefetching home data in the background. Non-production second-hand tab hosts stop it
 * at start; nothing in the app starts a prefetch, so stopping only records the state.
 */
public class PrefetchManager {

    private static PrefetchManager instance;

    private boolean stopped;

    public static synchronized PrefetchManager getInstance() {
        if (instance == null) {
            instance = new PrefetchManager();
        }
        return instance;
    }

    public void stop() {
        stopped = true;
    }
}
