/*
 * Runnable posted to the main thread that reports failure to a download's listener, if one exists.
 */
package unnamed;

class ErrorNotifier implements Runnable {
    final DownloadRunnable task;

    ErrorNotifier(DownloadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onError();
        }
    }
}
