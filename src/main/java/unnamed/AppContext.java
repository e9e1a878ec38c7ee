package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * The application context, set once at start by AppInitializer.
 */
public class AppContext {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Resources getAppResources() {
        return appContext.getResources();
    }
}
