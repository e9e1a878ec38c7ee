package unnamed;

/**
 * Whether the device has a connected network, for the application context.
 */
public class NetworkUtil {

    public static boolean isConnected() {
        return SystemUtils.isNetworkConnected(AppContext.getContext());
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }
}
