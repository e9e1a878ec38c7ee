/*
 * Shows download progress in a single status-bar notification built from a custom RemoteViews
 * layout, and turns it into an install prompt when the download finishes. One Notification object
 * is created once and changed by each call. It is always posted under ID 0, so each update
 * replaces the last one. updateProgress is called repeatedly during the transfer, and showFinished
 * swaps the tap action so it opens the saved package file.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.app.AppInfo;

import java.io.File;

public class DownloadNotification {
    private static DownloadNotification instance = null;
    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;

    public DownloadNotification(Context context) {
        this.context = context;

        // Until showFinished runs, tapping the notification fires this PendingIntent wrapping an
        // empty Intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);

        if (notificationManager == null) {
            // The string "notification" is the value of Context.NOTIFICATION_SERVICE.
            notificationManager = ((NotificationManager) this.context.getSystemService("notification"));
        }
        notification = new Notification();
        notification.icon = R.mipmap.launcher_icon;
        notification.contentView = new RemoteViews(this.context.getPackageName(), R.layout.download_notice_notification);
        notification.contentIntent = contentIntent;
    }

    public static DownloadNotification getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadNotification(context);
        }
        return instance;
    }

    public void updateProgress(int currentSize, int totalSize) {
        // Integer percent: 512 of 2048 gives 51200 / 2048 = 25. totalSize must be non-zero, and
        // because the product is an int, currentSize must stay below about 21.4 million.
        int percent = currentSize * 100 / totalSize;
        // Zero defaults keep progress updates silent; showFinished turns sound and vibration back
        // on.
        notification.defaults = 0;
        notification.contentView.setTextViewText(R.id.tvSize, percent + "%");
        notification.contentView.setTextViewText(R.id.tvTitle,
                context.getResources().getString(R.string.download_percent_notifacation, AppInfo.getInstance().getmServerVersion()));
        notification.contentView.setProgressBar(R.id.pbDownLoad, 100, percent, false);
        notificationManager.notify(0, notification);
    }

    public void showFinished(String savePath) {
        // 安装应用程序
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(savePath);
        // The package-archive MIME type makes this view intent open the system installer for the
        // file.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        notification.contentView.setTextViewText(R.id.tvSize, "100%");
        notification.contentView.setTextViewText(R.id.tvTitle,
                context.getResources().getString(R.string.download_finished, AppInfo.getInstance().getmServerVersion()));
        notification.contentView.setProgressBar(R.id.pbDownLoad, 100, 100, false);
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        notification.tickerText = context.getResources().getString(R.string.download_finished, AppInfo.getInstance().getmServerVersion());
        notificationManager.notify(0, notification);
    }

    public void cancel() {
        if (notificationManager != null) {
        }
    }
}
