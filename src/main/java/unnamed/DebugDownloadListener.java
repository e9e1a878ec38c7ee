package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.garvimex.lovehouse.ui.setting.DebugActivity;

import java.io.File;

/**
 * The debug download test's progress: the same dialog and notification as a real update, then the
 * package installer on the saved file.
 */
public class DebugDownloadListener implements DownloadListener {
    final DebugActivity activity;

    public DebugDownloadListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        ProgressDialogManager.getInstance(activity).dismiss();
        ToastUtils.createCenteredToast(activity, "下载过程中出现错误");
    }

    @Override
    public void onProgress(int current, int total) {
        DownloadNotification.getInstance(activity).updateProgress(current, total);
        ProgressDialogManager.getInstance(activity).updateProgress(current, total);
    }

    @Override
    public void onComplete(String saveFileName) {
        ProgressDialogManager.getInstance(activity).dismiss();
        DownloadNotification.getInstance(activity).showFinished(saveFileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(saveFileName)), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
