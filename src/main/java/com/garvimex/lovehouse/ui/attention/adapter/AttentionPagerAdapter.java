/*
 * Keeps a TabHost and a ViewPager on the same position, with one fragment per tab. The constructor
 * makes itself the tab-change listener and the pager's adapter. addTab gives each tab an empty
 * content view and creates its fragment at once. Fragments are stored in a list in the same order
 * as the tab info. Choosing a tab moves the pager, and a page selected in the pager selects the
 * tab.
 */
package com.garvimex.lovehouse.ui.attention.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.garvimex.lovehouse.ui.BaseFragment;

import java.util.ArrayList;

import unnamed.Operation;

public class AttentionPagerAdapter extends FragmentPagerAdapter
        implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

    private final Context context;
    private final TabHost tabHost;
    private final ViewPager viewPager;
    /**
     * Same order as fragments; getCount uses this list, and getItem indexes the other with the
     * same position.
     */
    private final ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();

    private ArrayList<BaseFragment> fragments = new ArrayList<>();


    final class TabInfo {
        private final String tag;
        private final Class<?> clazz;
        private final Bundle args;

        TabInfo(String _tag, Class<?> _class, Bundle _args) {
            tag = _tag;
            clazz = _class;
            args = _args;
        }
    }

    /**
     * Gives every tab a zero-size empty view, because the pager shows the real content.
     */
    class TabContentFactory implements TabHost.TabContentFactory {
        private final Context context;

        public TabContentFactory(Context ctx) {
            context = ctx;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public AttentionPagerAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager, FragmentManager fm) {
        super(fm);

        context = activity;
        this.tabHost = tabHost;
        viewPager = pager;
        this.tabHost.setOnTabChangedListener(this);
        viewPager.setAdapter(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new TabContentFactory(context));
        String tag = tabSpec.getTag();

        TabInfo info = new TabInfo(tag, clss, args);
        tabInfos.add(info);
        tabHost.addTab(tabSpec);

        // One fragment is created per tab from its class name and arguments, with its back
        // operation set to null.
        BaseFragment baseFragment = (BaseFragment) Fragment.instantiate(context, info.clazz.getName(), info.args);
        baseFragment.setBackOperation((Operation) null);
        fragments.add(baseFragment);

        // Tells the pager the count has grown so the new page can be shown.
        this.notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return tabInfos.size();

    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment created in addTab, not a new one, so each position keeps its
        // instance.
        return fragments.get(position);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Uses the current tab index rather than tabId, since pages and tabs share positions.
        int position = tabHost.getCurrentTab();
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Temporarily block descendant focus while the current tab changes.
        TabWidget widget = tabHost.getTabWidget();
        // 0 is SHOW_DIVIDER_NONE, so the tab widget draws no dividers.
        widget.setShowDividers(0);
        int oldFocusability = widget.getDescendantFocusability();
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tabHost.setCurrentTab(position);
        // The old focus setting is put back once setCurrentTab has returned.
        widget.setDescendantFocusability(oldFocusability);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


}
