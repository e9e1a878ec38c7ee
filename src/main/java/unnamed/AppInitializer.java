package unnamed;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.constants.IWBuildConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quanoza.framework.rest.Configuration;

/**
 * Sets up, once per process, what the app reads from its first screen on.
 */
public class AppInitializer {

    private static AppInitializer instance;

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public synchronized void initialize() {
        MyApplication app = MyApplication.getInstance();
        AppContext.init(app);
        // 开发版本：接口地址由调试界面（或保存的 server_ip / server_port）决定
        IWBuildConfig.setBuildVersion(IWBuildConfig.BuildVersion.DEV);
        String host = MainPreferenceStore.getInstance().getString("server_ip", "");
        if (host.length() > 0) {
            Configuration.DEFAULT.hostname = host;
            Configuration.DEFAULT.port = MainPreferenceStore.getInstance().getInt("server_port", Configuration.DEFAULT.port);
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        CityManager.getInstance(app);
    }
}
