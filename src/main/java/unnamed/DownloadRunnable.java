/*
 * Runs on the thread that DownloadManager starts for one task ID. It reuses the owner's stored
 * DownloadTask for that ID, or creates and registers a new one with the owner's current retry
 * count. It then runs the task with the listener on this thread. Whatever the outcome, it clears
 * the ID from both owner maps so the ID can be started again.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garvimex.lovehouse.common.download.DownloadException;

import java.io.File;

class DownloadRunnable implements Runnable {
    final DownloadManager owner;
    final String taskId;
    final DownloadListener listener;
    final Context context;
    final String savePath;
    final String url;
    final String fileName;

    DownloadRunnable(DownloadManager owner, String taskId, DownloadListener listener, Context context,
            String savePath, String url, String fileName) {
        this.owner = owner;
        this.taskId = taskId;
        this.listener = listener;
        this.context = context;
        this.savePath = savePath;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            if (owner.tasks.get(taskId) != null) {
                owner.tasks.get(taskId).start(listener);
            } else {
                DownloadTask task = new DownloadTask(context, taskId, new File(savePath), owner.retryCount, url,
                        fileName);
                owner.tasks.put(taskId, task);
                task.start(listener);
            }
        } catch (DownloadException e) {
            // Failures reach the listener via the main thread. Other exceptions are also printed.
            new Handler(Looper.getMainLooper()).post(new ErrorNotifier(this));
        } catch (Exception e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new ErrorNotifier(this));
        } finally {
            // Removing the task as well means the next download under this ID builds a fresh
            // DownloadTask.
            owner.taskRunning.remove(taskId);
            owner.tasks.remove(taskId);
        }
    }
}
