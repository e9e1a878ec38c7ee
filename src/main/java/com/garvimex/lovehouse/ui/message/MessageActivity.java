package com.garvimex.lovehouse.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.message.adapter.MessagePagerAdapter;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.garvimex.lovehouse.widget.viewpageindicator.UnderlinePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessagePageChangeListener;
import unnamed.MessageTabHandler;
import unnamed.StatusHolder;

/**
 * 消息中心：动态、提醒、通知三个标签页（TabHost 的标签与 ViewPager 的页一一对应）。
 * 由"我的"页的消息入口打开，或由推送通知打开（extras：noticetype、remindtype、NOTIFICATION_CLICK）。
 * 消息类型与标签：3 动态 → 0，1 提醒 → 1，2 通知 → 2。
 */
public class MessageActivity extends BaseActivity {

    public static final String TAG_STATE = "tag_message_state";
    public static final String TAG_REMIND = "tag_message_remind";
    public static final String TAG_NOTIFIER = "tag_message_notifier";

    /**
     * The tab last shown, shared by all instances: the screen opens on it unless a notification
     * names another.
     */
    private static long selectedTab = 0;

    public MessagePagerAdapter pagerAdapter;

    /**
     * Hides a tab's badge a moment after the tab is selected (10001 state, 10002 remind, 10003
     * notifier).
     */
    public Handler handler = new MessageTabHandler(this);

    /**
     * Tab titles in page order; only the selected one is enabled.
     */
    public List<TextView> tabTitles = new ArrayList<TextView>();

    private View stateBadge;
    private View remindBadge;
    private View notifierBadge;

    private ViewPager pager;

    public static void setSelectedTab(long tab) {
        selectedTab = tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_layout);

        IWTopTitleView titleView = (IWTopTitleView) findViewById(R.id.message_title_view);
        titleView.setTitleText(getString(R.string.message_center_title));

        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        pager = (ViewPager) findViewById(R.id.message_pager);
        UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(R.id.message_indicator);

        // TabHost must be set up before any tab is added when it comes from a layout.
        tabHost.setup();
        pagerAdapter = new MessagePagerAdapter(this, tabHost, pager, getSupportFragmentManager());
        stateBadge = addTab(tabHost, TAG_STATE, R.string.message_tab_state, StateMessageFragment_.class, new Bundle());
        remindBadge = addTab(tabHost, TAG_REMIND, R.string.message_tab_remind, BaseMessageListFragement_.class, listArgs(1));
        notifierBadge = addTab(tabHost, TAG_NOTIFIER, R.string.message_tab_notifier, BaseMessageListFragement_.class, listArgs(2));

        // Bound after the tabs exist so the indicator sees the full page count.
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new MessagePageChangeListener(this));

        EventBus.getDefault().register(this);

        showFirstTab(getIntent());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Adds one tab whose indicator is a title with a badge, and returns the badge (hidden).
     */
    private View addTab(TabHost tabHost, String tag, int titleRes, Class<?> fragmentClass, Bundle args) {
        View tabView = View.inflate(this, R.layout.message_tab_item_layout, null);
        TextView title = (TextView) tabView.findViewById(R.id.message_tab_title);
        title.setText(titleRes);
        tabTitles.add(title);
        pagerAdapter.addTab(tabHost.newTabSpec(tag).setIndicator(tabView), fragmentClass, args);
        return tabView.findViewById(R.id.message_tab_badge);
    }

    private Bundle listArgs(int listType) {
        Bundle args = new Bundle();
        args.putInt(BaseMessageListFragement.ARG_LIST_TYPE, listType);
        return args;
    }

    /**
     * A notification opens the tab of its message type; otherwise the tab last shown opens.
     */
    private void showFirstTab(Intent intent) {
        int tab = (int) selectedTab;
        if (intent.getBooleanExtra("NOTIFICATION_CLICK", false)) {
            int noticeTab = getTabOfNoticeType(intent.getIntExtra("noticetype", 0));
            if (noticeTab >= 0) {
                tab = noticeTab;
            }
        }
        for (int index = 0; index < tabTitles.size(); index++) {
            tabTitles.get(index).setEnabled(index == tab);
        }
        // For a tab other than the first this selects the page through MessagePageChangeListener.
        pager.setCurrentItem(tab);
    }

    /**
     * -1 for a type that has no tab.
     */
    private int getTabOfNoticeType(int noticeType) {
        switch (noticeType) {
            case 3:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * A push message (posted active by PushNotifier, priority = its message type) shows the badge
     * of its tab unless that tab is on screen.
     */
    public void onEventMainThread(StatusHolder holder) {
        if (!holder.isActive()) {
            return;
        }
        int tab = getTabOfNoticeType(holder.getPriority());
        if (tab < 0 || tab == pager.getCurrentItem()) {
            return;
        }
        if (tab == 0) {
            setStateBadgeVisible(View.VISIBLE);
        } else if (tab == 1) {
            setRemindBadgeVisible(View.VISIBLE);
        } else {
            setNotifierBadgeVisible(View.VISIBLE);
        }
    }

    public void setStateBadgeVisible(int visibility) {
        stateBadge.setVisibility(visibility);
    }

    public void setRemindBadgeVisible(int visibility) {
        remindBadge.setVisibility(visibility);
    }

    public void setNotifierBadgeVisible(int visibility) {
        notifierBadge.setVisibility(visibility);
    }
}
