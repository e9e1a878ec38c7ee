package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garvimex.lovehouse.common.download.DownloadException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

/**
 * Downloads one installation package into the download folder as {@code IWJW_<version>.apk}.
 * The task file beside it (task.xml) records the address and the full size, so a broken transfer
 * goes on from the bytes already saved (an HTTP Range request), on the next try or the next start
 * of the same download; a package already complete is not fetched again. Progress and completion
 * reach the listener on the main thread; after retryCount failed tries start throws.
 */
public class DownloadTask {
    private static final int TIMEOUT = 15000;

    private final String url;
    private final File saveDir;
    private final int retryCount;
    private final File taskFile;
    private final File apkFile;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile DownloadListener listener;
    private volatile boolean stopped;

    /**
     * DownloadManager.download(url, version, listener) passes its callers' package address and
     * server version on as (taskId, src), so they arrive here in that order.
     */
    public DownloadTask(Context context, String url, File saveDir, int retryCount, String version,
            String taskFileName) {
        this.url = url;
        this.saveDir = saveDir;
        this.retryCount = retryCount;
        this.taskFile = new File(saveDir, taskFileName);
        this.apkFile = new File(saveDir, "IWJW_" + version + ".apk");
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Ends a running transfer after the current block; the listener hears nothing more.
     */
    public void stop() {
        stopped = true;
    }

    /**
     * Deletes the partly or fully saved package and its task file.
     */
    public void cleanUp() {
        apkFile.delete();
        taskFile.delete();
    }

    /**
     * Runs the download on the calling (worker) thread.
     */
    public void start(DownloadListener listener) throws DownloadException {
        this.listener = listener;
        stopped = false;
        saveDir.mkdirs();
        for (int attempt = 1; ; attempt++) {
            try {
                if (transfer()) {
                    postComplete(apkFile.getPath());
                }
                return;
            } catch (IOException e) {
                e.printStackTrace();
                if (stopped) {
                    return;
                }
                if (attempt >= retryCount) {
                    throw new DownloadException();
                }
            }
        }
    }

    /**
     * One try. True once the whole package is saved, false when stopped.
     */
    private boolean transfer() throws IOException {
        Properties record = readRecord();
        long total = -1;
        if (url.equals(record.getProperty("url"))) {
            total = Long.parseLong(record.getProperty("total", "-1"));
        }
        long saved = total > 0 && apkFile.length() <= total ? apkFile.length() : 0;
        if (total > 0 && saved == total) {
            return true;
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        if (saved > 0) {
            connection.setRequestProperty("Range", "bytes=" + saved + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // The whole file (the server ignored the range, or this is a fresh start).
                saved = 0;
                total = connection.getContentLength();
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            writeRecord(total);

            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apkFile, saved > 0);
            try {
                byte[] buffer = new byte[8192];
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (stopped) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    saved += n;
                    // Only whole-percent steps are passed on, not every block.
                    if (total > 0 && (int) (saved * 100 / total) != lastPercent) {
                        lastPercent = (int) (saved * 100 / total);
                        postProgress((int) saved, (int) total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        if (total > 0 && saved != total) {
            throw new IOException("incomplete: " + saved + " of " + total);
        }
        if (total <= 0) {
            // Size unknown before: what arrived is the whole package.
            writeRecord(saved);
        }
        return true;
    }

    private Properties readRecord() {
        Properties record = new Properties();
        if (taskFile.isFile()) {
            try {
                InputStream in = new FileInputStream(taskFile);
                try {
                    record.loadFromXML(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // An unreadable record means starting over.
                record.clear();
            }
        }
        return record;
    }

    private void writeRecord(long total) throws IOException {
        Properties record = new Properties();
        record.setProperty("url", url);
        record.setProperty("total", String.valueOf(total));
        OutputStream out = new FileOutputStream(taskFile);
        try {
            record.storeToXML(out, null);
        } finally {
            out.close();
        }
    }

    private void postProgress(final int current, final int total) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = listener;
                if (l != null && !stopped) {
                    l.onProgress(current, total);
                }
            }
        });
    }

    private void postComplete(final String path) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = listener;
                if (l != null) {
                    l.onComplete(path);
                }
            }
        });
    }
}
