/*
 * Runs the app-update flow as a singleton. requestUpdate sends an update-info request, and
 * checkAndShowUpdate reads the stored AppInfo result to show either a VersionUpdateDialog or a
 * version tip. The dialog and download callbacks then come back to this object. The UpdateView is
 * held only through a weak reference set by attachView. Every UI step first resolves the host
 * FragmentActivity from it and skips the step when the view is gone. attachView must run before
 * checkAndShowUpdate, because that method and getHostActivity read callbackRef directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.app.AppInfo;
import com.garvimex.lovehouse.bean.user.UpdateInfoRequest;
import com.garvimex.lovehouse.ui.common.version.ContextUpdateInfoListener;
import com.garvimex.lovehouse.ui.common.version.FragmentUpdateInfoListener;
import com.garvimex.lovehouse.ui.dialog.VersionUpdateDialog;

import java.io.File;
import java.lang.ref.WeakReference;

public class VersionUpdateManager implements VersionUpdateDialog.VersionUpdateListener,
        DownloadListener {
    private WeakReference<UpdateView> callbackRef;
    private static VersionUpdateManager instance;

    /**
     * Static bridges that give other classes access to the private callbackRef and to
     * checkAndShowUpdate.
     */
    public static WeakReference getCallbackRef(VersionUpdateManager manager) {
        return manager.callbackRef;
    }

    public static void triggerCheck(VersionUpdateManager manager) {
        manager.checkAndShowUpdate();
    }

    public static synchronized VersionUpdateManager getInstance() {
        if (instance == null) {
            instance = new VersionUpdateManager();
        }

        return instance;
    }

    public void attachView(UpdateView callback) {
        callbackRef = new WeakReference<UpdateView>(callback);
    }

    /**
     * Both overloads build the same request, with type 1 and the channel from AppConfig.appTag.
     * They differ only in the listener type passed to RequestSender.
     */
    public void requestUpdate(Fragment fragment) {
        UpdateInfoRequest req = new UpdateInfoRequest();
        req.setType(1);
        req.setChannel(AppConfig.appTag);
        RequestSender.send(fragment, req, new FragmentUpdateInfoListener(this));
    }

    public void requestUpdate(Activity activity) {
        UpdateInfoRequest req = new UpdateInfoRequest();
        req.setType(1);
        req.setChannel(AppConfig.appTag);
        RequestSender.send(activity, req, new ContextUpdateInfoListener(this));
    }

    private void checkAndShowUpdate() {
        int needPopup = AppInfo.getInstance().getNeedPopup();
        String appVersion = AppInfo.getInstance().getAPP_VERSION();
        String fileSize = AppInfo.getInstance().getFileSize();
        String versionInfo = AppInfo.getInstance().getVersionInfo();
        String serverVersion = AppInfo.getInstance().getmServerVersion();
        String updateUrl = AppInfo.getInstance().getmUpdateURL();
        // The result is shown only when the view is still alive and either the check was manual or
        // the server set needPopup to 1. Otherwise the method returns without any feedback.
        boolean forcePopup = (needPopup == 1);
        if (this.callbackRef.get() != null && (this.callbackRef.get().isManualCheck() || forcePopup)) {
            // An empty download URL ends the flow with a centered toast, before the versions are
            // compared.
            if (TextUtils.isEmpty(updateUrl)) {
                ToastUtils.createCenteredToast(AppContext.getAppContext(), "下载路径为空");
            } else if (PhoneNumberFormatter.isNewerVersion(serverVersion, appVersion)) {
                this.callbackRef.get().showLoading();
                if (this.getHostActivity() != null) {
                    VersionUpdateDialog dialog = new VersionUpdateDialog();
                    dialog.setVersionInfo(serverVersion, fileSize, versionInfo);
                    dialog.setForceUpdate(AppInfo.getInstance().isForceUpdate());
                    dialog.setListener(this);
                    (new FragmentNavigator(this.getHostActivity().getSupportFragmentManager())).showDialogFragment(null, dialog);
                }
            } else {
                // Otherwise the view gets the current version with a V prefix, so 3.2 becomes
                // V3.2, or an empty string when no version is stored.
                String versionLabel = TextUtils.isEmpty(appVersion) ? "" : "V" + appVersion;
                this.callbackRef.get().showVersionTip(versionLabel);
            }

        }
    }

    /**
     * Returns the Fragment's activity, or the view itself when it is a FragmentActivity. Returns
     * null when the view has been collected or is neither type.
     */
    private FragmentActivity getHostActivity() {
        FragmentActivity host = null;
        if (callbackRef.get() != null) {
            if (callbackRef.get() instanceof Fragment) {
                host = ((Fragment) callbackRef.get()).getActivity();
            } else if (callbackRef.get() instanceof FragmentActivity) {
                host = (FragmentActivity) this.callbackRef.get();
            }
        }

        return host;
    }

    /**
     * Leaving the dialog this way closes the whole app, provided the host activity still exists.
     */
    @Override
    public void onExit(VersionUpdateDialog versionUpdateDialog) {
        if (this.getHostActivity() != null) {
            SystemUtils.exitApp(this.getHostActivity());
        }

    }

    /**
     * Without a network, only a toast is shown. With a network but an empty URL, nothing happens.
     */
    @Override
    public void onUpdate(VersionUpdateDialog versionUpdateDialog) {
        if (NetworkUtil.isNetworkAvailable()) {
            String url = AppInfo.getInstance().getmUpdateURL();
            if (!TextUtils.isEmpty(url)) {
                startDownload(url, AppInfo.getInstance().isForceUpdate());
            }
        } else {
            ToastUtils.createCenteredToast(AppContext.getAppContext(), "当前未连接网络，请检查后重试");
        }

    }

    /**
     * Checks external storage space first. The progress dialog is shown before the download starts
     * so the progress callbacks have a dialog to update, and this object receives the download
     * callbacks.
     */
    private void startDownload(String url, boolean forceUpdate) {
        if (StorageUtils.hasEnoughExternalSpace()) {
            if (this.getHostActivity() != null) {
                ProgressDialogManager.getInstance(this.getHostActivity()).show(forceUpdate, AppContext.getAppResources().getString(R.string.download_iwjw_title, AppInfo.getInstance().getmServerVersion()));
                DownloadManager.getInstance(this.getHostActivity()).download(url, AppInfo.getInstance().getmServerVersion(), this);
            }
        } else {
            ToastUtils.createCenteredToast(AppContext.getAppContext(), AppContext.getAppResources().getString(R.string.sd_broken));
        }

    }

    @Override
    public void onError() {
        if (this.getHostActivity() != null) {
            ProgressDialogManager.getInstance(this.getHostActivity()).dismiss();
            ToastUtils.createCenteredToast(AppContext.getAppContext(), "下载过程中出现错误");
        }

    }

    /**
     * Each progress value goes to both the notification and the dialog, passed through as
     * received.
     */
    @Override
    public void onProgress(int current, int total) {
        if (this.getHostActivity() != null) {
            DownloadNotification.getInstance(this.getHostActivity()).updateProgress(current, total);
            ProgressDialogManager.getInstance(this.getHostActivity()).updateProgress(current, total);
        }

    }

    /**
     * On a forced update, the progress dialog stays up showing an install message. Otherwise it is
     * dismissed. In both cases the notification is marked finished with the file path.
     */
    @Override
    public void onComplete(String result) {
        if (this.getHostActivity() != null) {
            if (AppInfo.getInstance().isForceUpdate()) {
                ProgressDialogManager.getInstance(this.getHostActivity()).setMessage("本次更新为强制升级，请安装新版本应用程序！");
                DownloadNotification.getInstance(this.getHostActivity()).showFinished(result);
            } else {
                ProgressDialogManager.getInstance(this.getHostActivity()).dismiss();
                DownloadNotification.getInstance(this.getHostActivity()).showFinished(result);
            }

            try {
                // Opens the downloaded file with the package-installer MIME type, then exits the
                // app. Any exception from building or starting the intent is only printed.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(268435456);
                intent.setDataAndType(Uri.fromFile(new File(result)), "application/vnd.android.package-archive");
                if (this.getHostActivity() != null) {
                    this.getHostActivity().startActivity(intent);
                    SystemUtils.exitApp(this.getHostActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
