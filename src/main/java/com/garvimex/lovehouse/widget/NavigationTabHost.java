/*
 * Hosts tab fragments. Each TabInfo names a Fragment class and a tag, and only the selected tab's
 * fragment is shown in the tab_host_continar frame; the others are hidden rather than removed.
 * Callers run setup once the layout's children exist, then addTab. When the host is attached to
 * the window, it links fragments the FragmentManager already holds by tag, detaches the ones not
 * selected and shows the selected one. Later switches go through setCurrentTabByTag, which shows
 * the tab, updates the index fields, notifies the TabChangeListener and marks indicator views. The
 * static currentTabIndex sets the starting tab of each new host, and the selected tag is saved and
 * restored with the view state.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quanoza.framework.app.SuperFragment;
import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;

import java.util.ArrayList;

import unnamed.Operation;
import unnamed.TabStateCreator;

public class NavigationTabHost extends RelativeLayout {

    /**
     * Constants can share an index: rent and sale both map to tab 0, and TAB_NONE_INDEX uses -1
     * for no selection.
     */
    public enum TabIndex {
        TAB_RENT_INDEX(0), TAB_SALE_INDEX(0), TAB_SUBSCRIBE_INDEX(1), TAB_SCHEDULE_INDEX(2), TAB_MINE_INDEX(
                3),TAB_NONE_INDEX(-1);

        private int index = 0;

        TabIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public boolean isIndex(int index) {
            return this.index == index;
        }
    }

    /**
     * Static, so the selection outlives a host and sets the starting tab of the next one;
     * setTabIndex and setCurrentTabByTag write it.
     */
    public static  TabIndex currentTabIndex = TabIndex.TAB_NONE_INDEX;

    public final ArrayList<TabInfo> tabs = new ArrayList<NavigationTabHost.TabInfo>();

    public Context context;
    public FragmentManager fragmentManager;

    /**
     * Position in tabs of the selected tab; -1 or any other out-of-range value makes
     * getCurrentTabTag return null.
     */
    public int currentIndex = currentTabIndex.getIndex();
    /**
     * True while the view is in a window; addTab and onRestoreInstanceState behave differently
     * before and after attachment.
     */
    public boolean attached;
    public FrameLayout tabContainer;
    public LinearLayout tabIndexView;
    public TabInfo currentTab;
    public TabChangeListener tabHostListener;

    /**
     * Only records the index. Before attachment it decides which tab onAttachedToWindow shows;
     * after attachment nothing changes on screen until setCurrentTabByTag runs.
     */
    public void setTabIndex(TabIndex tabIndex) {
        currentTabIndex = tabIndex;
        currentIndex = currentTabIndex.getIndex();
    }


    public NavigationTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        currentIndex = currentTabIndex.getIndex();
        setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.transparent));
    }

    /**
     * onAttachedToWindow and showTab use the context and fragmentManager stored here, so this runs
     * before attachment; a missing index or container child throws RuntimeException.
     */
    public void setup(Context cont, FragmentManager mgr) {
        tabIndexView = (LinearLayout) findViewById(R.id.tab_host_index);
        if (tabIndexView == null) {
            throw new RuntimeException(
                    "Your FragmentTabHost must have a RelativeLayout whose id attribute is " +
                            "'R.id.tab_host'");
        }

        tabContainer = (FrameLayout) findViewById(R.id.tab_host_continar);
        if (tabContainer == null) {
            throw new RuntimeException("Your FragmentTabHost must have a FrameLayout whose id " +
                    "attribute is " + "'R.id.continar'");
        }

        context = cont;
        fragmentManager = mgr;
    }

    public void addTab(String tag, Class<?> fragmentClz, Bundle args) {
        // Indicator id 0 means no indicator view; setCurrentTabByTag only updates ids above 0.
        addTab(tag, fragmentClz, args, 0);
    }

    public void addTab(String tag, Class<?> fragmentClz, Bundle args, int indicatorId) {
        TabInfo tabInfo = new TabInfo(tag, fragmentClz, args, indicatorId);
        // After attachment, a live fragment already registered under this tag is detached and the
        // reference dropped, so the tab starts without a fragment; before attachment the linking
        // happens in onAttachedToWindow.
        if (attached) {
            tabInfo.fragment = fragmentManager.findFragmentByTag(tag);
            if (tabInfo.fragment != null && !tabInfo.fragment.isDetached()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.detach(tabInfo.fragment);
                tabInfo.fragment = null;
                ft.commit();
            }
        }
        tabs.add(tabInfo);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Derived from currentIndex, so it is null when no valid tab is selected.
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tab = tabs.get(i);
            // Relinks each tab to a fragment the FragmentManager restored under the same tag, so
            // showTab reuses it instead of adding a second one.
            tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                // The selected tab's fragment becomes currentTab, so showTab sees it as already
                // shown and queues nothing for it.
                if (tab.tag.equals(currentTag)) {
                    currentTab = tab;
                } else {
                    // With no selected tag, other attached fragments are left in place.
                    if (currentTag != null) {
                        // A single transaction, created when first needed, collects all the
                        // detaches.
                        if (ft == null) {
                            ft = fragmentManager.beginTransaction();
                        }
                        ft.detach(tab.fragment);
                        tab.fragment = null;
                    }
                }
            }
        }
        // A non-null currentTag always comes from tabs, so showTab finds it and passes on ft with
        // its detaches; with a null tag ft is also null and nothing is committed.
        FragmentTransaction fragmentTransaction = showTab(currentTag, ft);
        if (fragmentTransaction != null) {
            fragmentTransaction.commitAllowingStateLoss();
            // commitAllowingStateLoss permits a commit after the state was saved, and
            // executePendingTransactions applies the changes at once, so the fragments exist when
            // this method returns.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The superclass state and the current tab tag are written here.
        TabSavedState ss = new TabSavedState(superState);
        // Saves the tag, which onRestoreInstanceState maps back to a tab position.
        ss.selectedTag = getCurrentTabTag();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        TabSavedState ss = (TabSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (attached) {
            setCurrentTabByTag(ss.selectedTag);
            return;
        }
        // Before attach the tab fragments that the FragmentManager restored are not linked yet,
        // and showTab would add a second one under the same tag. Only the index is set here;
        // onAttachedToWindow links the restored fragments by tag and shows this tab.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).tag.equals(ss.selectedTag)) {
                currentIndex = i;
                break;
            }
        }
    }

    /**
     * The first tab with a matching tag is used. The enum is picked by getIndex, taking the first
     * constant whose index equals the tab position.
     */
    public void setCurrentTabByTag(String s) {
        // Declared outside the loop so it reaches the listener calls; when no tag matches it ends
        // equal to tabs.size().
        int i = 0;
        FragmentTransaction ft = null;
        for (; i < tabs.size(); i++) {
            TabInfo tab = tabs.get(i);
            if (tab.tag.equals(s)) {
                // showTab starts its own transaction, and a non-null result means a fragment
                // change was queued.
                ft = showTab(s, null);
                currentIndex = i;
                for (TabIndex t : TabIndex.values()) {
                    if (t.isIndex(i)) {
                        currentTabIndex = t;
                        break;
                    }
                }
                break;
            }
        }
        if (ft != null) {
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            if (tabHostListener != null) {
                tabHostListener.onTabChanged(i, s);
            }
            // Only the indicator at the selected position is marked selected, and each indicator
            // is invalidated so it redraws.
            for (int j = 0; j < tabs.size(); j++) {
                if (tabs.get(j).indicatorId > 0 && findViewById(tabs.get(j).indicatorId) != null) {
                    if (currentIndex == j) {
                        findViewById(tabs.get(j).indicatorId).setSelected(true);
                        findViewById(tabs.get(j).indicatorId).invalidate();
                    } else {
                        findViewById(tabs.get(j).indicatorId).setSelected(false);
                        findViewById(tabs.get(j).indicatorId).invalidate();
                    }
                }
            }
        } else if (tabHostListener != null) {
            tabHostListener.onTabNotFound(i, s);
        }
    }

    public FragmentTransaction showTab(String tag, FragmentTransaction ft) {
        TabInfo newTab = null;
        // The loop does not stop at a match, so with duplicate tags the last one is used here,
        // while setCurrentTabByTag takes the first.
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tab = tabs.get(i);
            if (tab.tag.equals(tag)) {
                newTab = tab;
            }
        }
        if (newTab != null) {
            // Selecting the tab already shown changes nothing and returns ft as given, possibly
            // null.
            if (currentTab != newTab) {
                if (ft == null) {
                    ft = fragmentManager.beginTransaction();
                }
                if (currentTab != null && currentTab.fragment != null) {
                    // Hiding keeps the old fragment and its view in the manager, so switching back
                    // is a show, not a rebuild.
                    ft.hide(currentTab.fragment);
                }
                if (newTab.fragment == null) {
                    // The fragment is created on first display with the tab's args, and its class
                    // must extend SuperFragment or the cast throws.
                    newTab.fragment = Fragment.instantiate(context, newTab.clazz.getName(),
                            newTab.args);
                    ((SuperFragment) newTab.fragment).setBackOperation((Operation) null);
                    // Added under the tab tag so that findFragmentByTag can relink it after
                    // recreation.
                    ft.add(R.id.tab_host_continar, newTab.fragment, newTab.tag);
                } else {
                    ft.show(newTab.fragment);
                }

                currentTab = newTab;
            }
            return ft;
        }
        return null;
    }

    public String getCurrentTabTag() {
        // Guards against -1 and positions past the end of the tab list.
        if (currentIndex >= 0 && currentIndex < tabs.size()) {
            return tabs.get(currentIndex).tag;
        }
        return null;
    }

    public TabInfo getCurrentTab() {
        return currentTab;
    }

    public TabChangeListener getTabHostListener() {
        return tabHostListener;
    }

    public void setTabHostListener(TabChangeListener tabHostListener) {
        this.tabHostListener = tabHostListener;
    }

    public static interface TabChangeListener {
        void onTabChanged(int tabId, String tag);

        void onTabNotFound(int tabId, String tag);
    }

    /**
     * fragment stays null until showTab creates one or onAttachedToWindow links one by tag.
     */
    static final class TabInfo {
        public final String tag;
        public final Class<?> clazz;
        public final Bundle args;
        public Fragment fragment;
        public final int indicatorId;

        public TabInfo(String _tag, Class<?> _class, Bundle _args) {
            this(_tag, _class, _args, 0);
        }

        public TabInfo(String _tag, Class<?> _class, Bundle _args, int indicatorId) {
            tag = _tag;
            clazz = _class;
            args = _args;
            this.indicatorId = indicatorId;
        }
    }

    public static class TabSavedState extends BaseSavedState {
        String selectedTag;

        TabSavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the tag after the superclass state, in the same order writeToParcel writes them.
         */
        public TabSavedState(Parcel in) {
            super(in);
            selectedTag = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(selectedTag);
        }

        @Override
        public String toString() {
            return "FragmentTabHost.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " curTab=" + selectedTag + "}";
        }

        /**
         * Parcelable requires this public static CREATOR field to rebuild the state.
         */
        public static final Creator<TabSavedState> CREATOR = new TabStateCreator();
    }
}
