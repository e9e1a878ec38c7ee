package com.garvimex.lovehouse;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Typeface;

import unnamed.MainPreferenceStore;
import unnamed.StartupTask;

/**
 * 应用入口：保存全局实例，启动时运行 StartupTask 完成初始化，并保存用户选择的业务类型。
 */
public class MyApplication extends Application {

    /** 业务类型：-1 未选择，0 二手房，1 租房，2 委托 */
    private static final String KEY_BUSINESS_TYPE = "business_type";

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new StartupTask(this).run();
    }

    public int getBusinessType() {
        return MainPreferenceStore.getInstance().getInt(KEY_BUSINESS_TYPE, -1);
    }

    public void setBusinessType(int businessType) {
        MainPreferenceStore.getInstance().putInt(KEY_BUSINESS_TYPE, businessType);
    }

    /**
     * 图标文字使用的字体。
     */
    public Typeface getIconTypeface() {
        return Typeface.DEFAULT;
    }
}
