/*
 * Starts file downloads on background threads, one per task ID, and tracks them in two maps shared
 * with DownloadRunnable. taskRunning stops an ID from being started twice, and tasks holds the
 * DownloadTask objects. download sets the retry count, then startTask spawns a DownloadRunnable,
 * which removes both entries when it ends. Files go to an external-storage folder keyed by
 * AppConfig.versionName, always under the name task.xml.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

public class DownloadManager {
    private static DownloadManager instance = null;

    private Context context;

    HashMap<String, Boolean> taskRunning = new HashMap<String, Boolean>();

    private String downloadDir;

    int retryCount = 1;

    HashMap<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();

    public DownloadManager(Context context) {
        this.context = context;
        downloadDir = Environment.getExternalStorageDirectory() + File.separator + "IWJW"
                + File.separator + AppConfig.versionName + File.separator
                + "download" + File.separator;
    }

    /**
     * The first caller's context is kept for the life of the singleton.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void cancelTask(String taskId) {
        if (tasks.get(taskId) != null) {
            tasks.get(taskId).stop();
            tasks.get(taskId).cleanUp();
            tasks.remove(taskId);
            taskRunning.remove(taskId);
        }
    }

    public void setListener(String taskId, DownloadListener listener) {
        if (tasks.get(taskId) != null) {
            tasks.get(taskId).setListener(listener);
        }
    }

    public void clearRunning(String taskId) {
        taskRunning.remove(taskId);
    }

    private void startTask(Context context, String saveFileName, String saveFileLocationDire, String taskId, String url,
            DownloadListener callback) {
        // An ID can start again only after its runnable's finally block has cleared the entry.
        if (taskRunning.get(taskId) == null || !taskRunning.get(taskId)) {
            taskRunning.put(taskId, true);
            new Thread(new DownloadRunnable(this, taskId, callback, context, saveFileLocationDire, url, saveFileName)).start();
        }

    }

    public void download(String taskId, String src, DownloadListener listener) {
        // DownloadRunnable reads this value when it builds a new DownloadTask.
        retryCount = 5;
        startTask(context, "task.xml", downloadDir, taskId, src, listener);
    }
}
