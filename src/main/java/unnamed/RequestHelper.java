package unnamed;

/**
 * Cancels the requests sent under a tag (a fragment's request tag).
 */
public class RequestHelper {

    public static void cancelRequests(Object tag) {
        NetworkClient.cancel(tag);
    }
}
