package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the picture to share: a screenshot is saved as a PNG in the app's cache folder, replacing
 * the previous one.
 */
public class ShareImageHelper {

    private static final String SCREENSHOT_NAME = "share_screenshot.png";

    private static ShareImageHelper instance;

    public static synchronized ShareImageHelper getInstance() {
        if (instance == null) {
            instance = new ShareImageHelper();
        }
        return instance;
    }

    public void saveScreenshot(Context context, Bitmap bitmap) throws IOException {
        File file = new File(context.getCacheDir(), SCREENSHOT_NAME);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
