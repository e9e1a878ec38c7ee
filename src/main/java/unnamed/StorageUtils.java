package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Storage checks and small text files in the app's directories.
 */
public class StorageUtils {

    /** The path of the app's internal cache directory. */
    public static final String INTERNAL_CACHE_DIR = AppContext.getContext().getCacheDir().getPath();

    /** Room an update download needs on the external storage. */
    private static final long MIN_EXTERNAL_SPACE = 10L * 1024 * 1024;

    /**
     * True when the external storage is mounted writable and has at least 10 MB free.
     */
    public static boolean hasEnoughExternalSpace() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() >= MIN_EXTERNAL_SPACE;
    }

    /**
     * Writes the text (UTF-8) to the file in the directory, replacing what it held; the directory
     * is made when missing. A failure is logged.
     */
    public static void writeTextFile(String dir, String fileName, String text) {
        File directory = new File(dir);
        directory.mkdirs();
        File file = new File(directory, fileName);
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(text);
        } catch (IOException e) {
            Log.w("StorageUtils", "cannot write " + file, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.w("StorageUtils", "cannot close " + file, e);
                }
            }
        }
    }
}
