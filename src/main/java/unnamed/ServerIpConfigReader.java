package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;

import com.garvimex.lovehouse.bean.app.ServerIPModel;
import com.garvimex.lovehouse.ui.setting.ServerIPFileFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads back the server config file that ServerIPFileFragment writes:
 * {@code <external storage>/IWJW/iwjwconfig.txt}, a ServerIPModel serialized and Base64-encoded.
 * Each read opens the file again, so a save is seen at once.
 */
public class ServerIpConfigReader {

    private static File getConfigFile() {
        return new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "IWJW"
                + File.separator + ServerIPFileFragment.CONFIG_FILE_NAME + ".txt");
    }

    /**
     * The saved model, or null when external storage is not mounted, the file is missing, or its
     * content is not a Base64 serialized ServerIPModel.
     */
    public static ServerIPModel readModel() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File file = getConfigFile();
        if (!file.isFile()) {
            return null;
        }
        try {
            // Base64.DEFAULT as written: line breaks are allowed in the text.
            byte[] bytes = Base64.decode(readBytes(file), Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    Class<?> cls = super.resolveClass(desc);
                    if (cls.isAssignableFrom(ServerIPModel.class) || cls.isEnum()
                            || cls.getName().startsWith("java.lang.")
                            || (cls.isArray() && cls.getComponentType().isPrimitive())) {
                        return cls;
                    }
                    throw new InvalidClassException(desc.getName(), "not a config class");
                }
            };
            try {
                Object model = ois.readObject();
                return model instanceof ServerIPModel ? (ServerIPModel) model : null;
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A build value stamped into the manifest as application meta-data (for example
     * {@code <meta-data android:name="buildnumber" android:value="57"/>}); null when absent.
     */
    public static String readValue(String key) {
        try {
            ApplicationInfo info = AppContext.getContext().getPackageManager().getApplicationInfo(
                    AppContext.getContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || metaData.get(key) == null) {
                return null;
            }
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static byte[] readBytes(File file) throws java.io.IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
