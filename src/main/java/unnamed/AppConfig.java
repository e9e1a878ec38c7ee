package unnamed;

/**
 * Build and device values shown on the debug screen and sent with some requests, filled at start.
 */
public class AppConfig {
    /** 渠道号 */
    public static String appTag = BuildConfig.FLAVOR;
    public static int versionCode = BuildConfig.VERSION_CODE;
    public static String versionName = BuildConfig.VERSION_NAME;
    public static String userId = "";
    public static String deviceId = "";
}
