/*
 * Keeps a TabHost and a ViewPager in step, backed by one fragment per tab that is created as soon
 * as the tab is added. The constructor registers the adapter as the TabHost's tab listener and as
 * the pager's adapter. Each addTab call appends a TabInfo and a fragment in the same order, so
 * position i in tabInfos, fragments, the TabHost and the pager all name the same page.
 * onTabChanged moves the pager to the current tab index, and onPageSelected moves the TabHost to a
 * given page position.
 */
package com.garvimex.lovehouse.ui.message.adapter;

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

/**
 * Connects the tabs of a TabHost with the pages of a ViewPager. Each tab gets
 * an empty view as its content; selecting a tab switches the ViewPager to the
 * matching page and selecting a page switches the TabHost to the matching tab.
 */
public class MessagePagerAdapter extends FragmentPagerAdapter implements
        ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
    private final Context context;
    private final TabHost tabHost;
    private final ViewPager viewPager;
    /**
     * Its size is the page count that getCount reports, so it must stay as long as fragments,
     * which getItem indexes by the same position.
     */
    private final ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
    /**
     * Fragments are built up front in addTab, and getItem hands back these instances instead of
     * creating new ones.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    final class TabInfo {
        private final String tag;
        private final Class<?> clazz;
        private final Bundle args;

        TabInfo(String tag, Class<?> clazz, Bundle args) {
            this.tag = tag;
            this.clazz = clazz;
            this.args = args;
        }
    }

    /**
     * Gives each tab a blank view with zero minimum size, because the visible content of a tab is
     * the matching ViewPager page.
     */
    class EmptyTabContentFactory implements TabHost.TabContentFactory {
        private final Context context;

        public EmptyTabContentFactory( Context context ) {
            this. context = context;
        }

        @Override
        public View createTabContent( String tag ) {
            View v = new View( context );
            v.setMinimumWidth( 0 );
            v.setMinimumHeight( 0 );

            return v;
        }
    }

    public MessagePagerAdapter(FragmentActivity activity, TabHost tabHost,
                               ViewPager pager, FragmentManager fm) {
        super( fm );
        context = activity;
        this.tabHost = tabHost;
        viewPager = pager;
        this.tabHost.setOnTabChangedListener( this );
        this.viewPager.setAdapter( this );
        // Keeps up to three pages on each side of the current one alive, so with four tabs no
        // fragment is torn down when switching.
        this.viewPager.setOffscreenPageLimit( 3 );
    }

    public void addTab( TabHost.TabSpec tabSpec, Class<?> clss, Bundle args ) {
        // TabHost.addTab rejects a spec without content, so the empty factory must be set before
        // the tab is added.
        tabSpec.setContent( new EmptyTabContentFactory(context) );
        String tag = tabSpec.getTag();

        TabInfo info = new TabInfo( tag, clss, args );
        tabInfos.add( info );
        tabHost.addTab( tabSpec );

        // Fragment.instantiate builds the class through its no-argument constructor and attaches
        // args; the cast throws ClassCastException unless clss is a BaseFragment subclass.
        BaseFragment fragment = (BaseFragment) Fragment.instantiate(context,info.clazz.getName(),info.args);
        fragment.setBackOperation(null);
        fragments.add(fragment);
        // Tells the pager that getCount grew by one, so it can show the new page.
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return tabInfos.size();
    }

    @Override
    public Fragment getItem( int pos ) {
        return fragments.get(pos);
    }

    @Override
    public void onTabChanged( String tabId ) {
        // Uses the tab index rather than tabId, which relies on tab order matching the order of
        // fragments.
        int position = tabHost.getCurrentTab();
        viewPager.setCurrentItem( position );
    }

    @Override
    public void onPageScrolled( int position, float positionOffset,
                                int positionOffsetPixels ) {

    }

    @Override
    public void onPageSelected( int position ) {
        TabWidget widget = tabHost.getTabWidget();
        // Saves the focus mode so it can be restored once setCurrentTab has run.
        int oldFocusability = widget.getDescendantFocusability();
        widget.setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        // keep the tab widget from taking focus while the tab is switched
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tabHost.setCurrentTab( position );
        widget.setDescendantFocusability( oldFocusability );
    }

    @Override
    public void onPageScrollStateChanged( int state ) {

    }

}
