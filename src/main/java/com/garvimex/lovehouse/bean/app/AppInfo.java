package com.garvimex.lovehouse.bean.app;

import com.garvimex.lovehouse.bean.user.UpdateInfoResponse;

import unnamed.AppConfig;
import unnamed.PhoneNumberFormatter;

/**
 * 版本更新信息：最近一次检查更新时服务端给出的新版本，以及本机的版本。Empty until setAppInfo runs.
 */
public class AppInfo {

    private static AppInfo instance;

    private String APP_VERSION = ""; // 本机版本
    private String mServerVersion = ""; // 服务端最新版本
    private String mUpdateURL = "";
    private String fileSize = "";
    private String versionInfo = ""; // 更新说明
    private int needPopup; // 1 时自动检查也弹出更新框
    private boolean forceUpdate;
    private boolean haveUpdate; // 服务端版本比本机新

    public static synchronized AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }
        return instance;
    }

    /**
     * Takes the answer of an update check.
     */
    public void setAppInfo(UpdateInfoResponse info) {
        APP_VERSION = AppConfig.versionName;
        mServerVersion = info.getVersion();
        mUpdateURL = info.getUrl();
        fileSize = info.getFileSize();
        versionInfo = info.getVersionInfo();
        needPopup = info.getNeedPopup();
        forceUpdate = info.isForceUpdate();
        haveUpdate = PhoneNumberFormatter.isNewerVersion(mServerVersion, APP_VERSION);
    }

    public String getAPP_VERSION() {
        return APP_VERSION;
    }

    public String getmServerVersion() {
        return mServerVersion;
    }

    public String getmUpdateURL() {
        return mUpdateURL;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public int getNeedPopup() {
        return needPopup;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isHaveUpdate() {
        return haveUpdate;
    }
}
