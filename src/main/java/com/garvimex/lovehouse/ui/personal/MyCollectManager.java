/*
 * Process-wide holder of a pending flag that records a change to the collected houses. addCollect
 * and removeCollect update UserSession and set the flag, and consumePending reports the flag and
 * clears it only when asked from the MinePage.
 */
package com.garvimex.lovehouse.ui.personal;

import com.garvimex.lovehouse.bean.houseinfo.HouseInfoDBItem;

import unnamed.UserSession;

/**
 * 我的收藏管理器
 */
public class MyCollectManager {

    private static MyCollectManager instance = new MyCollectManager();

    /**
     * 获取单例
     */
    public static MyCollectManager getInstance() {
        if (instance == null) {
            instance = new MyCollectManager();
        }
        return instance;
    }

    private boolean pending = false;

    public enum PageFrom {
        CollectList, MinePage,
    }

    // 我的页面读取后清除标记
    public boolean consumePending(PageFrom pageFrom) {
        // For CollectList the flag is only read and stays set; a MinePage call clears it and still
        // returns true.
        if (pageFrom == PageFrom.MinePage && pending) {
            pending = false;
            return true;
        }
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void markChanged() {
        setPending(true);
    }

    public void addCollect(HouseInfoDBItem item) {
        UserSession.getInstance().addCollectedHouse(item);
        markChanged();
    }

    public boolean removeCollect(long infoId) {
        // The flag is set before the removal, so it is set whatever the removal returns.
        markChanged();
        return UserSession.getInstance().removeCollectedHouse(infoId);
    }

}
