/*
 * Shows the user's followed estates and houses as two swipeable tabs, and closes itself when
 * certain bus events arrive. afterViews runs once the views are bound. It builds a checkbox-styled
 * indicator view for each page and sets up the TabHost. It then registers the estate and house
 * list fragments with AttentionPagerAdapter, which receives both the TabHost and the ViewPager,
 * and links the underline indicator to the pager. The activity is on the default EventBus from
 * onCreate to onDestroy: a TabSwitchEvent opens ChoiceTabView for the current city and finishes,
 * while a BundleHolder only finishes.
 */
package com.garvimex.lovehouse.ui.attention;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TabHost;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.attention.adapter.AttentionPagerAdapter;
import com.garvimex.lovehouse.widget.viewpageindicator.UnderlinePageIndicator;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.AttentionPageChangeListener;
import unnamed.BundleHelper;
import unnamed.BundleHolder;
import unnamed.ChoiceTabView;
import unnamed.FragmentFactory;
import unnamed.TabSwitchEvent;

@EActivity(R.layout.attention_main_layout)
public class AttentionActivity extends BaseActivity {

    /**
     * Tab tags passed to newTabSpec. The estate tab is added first, so it sits at index 0 of the
     * host and the pager.
     */
    public static final String TAG_ESTATE = "tag_atttention_estate";

    public static final String TAG_HOUSE = "tag_atttention_house";

    public AttentionPagerAdapter pagerAdapter;

    @ViewById(android.R.id.tabhost)
    TabHost tabHost;

    @ViewById(R.id.pager)
    ViewPager pager;

    @ViewById(R.id.indicator_view)
    UnderlinePageIndicator indicator;

    /**
     * Holds the two indicator views in page order and is filled by afterViews; index 0 is the
     * estate tab.
     */
    public View[] tabViews = new View[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy. Without it neither
        // onEventMainThread handler is called, and without the unregister the bus would keep a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public View createTabView(Context context, String text) {
        View view = View.inflate(context, R.layout.fragment_attention_top_tab_layout, null);
        CheckBox box = (CheckBox) view.findViewById(R.id.attention_tab_box);
        box.setText(text);
        return view;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see the newest one, not the one that
        // first started the activity.
        setIntent(intent);
    }

    /**
     * Chooses the ChoiceTabView action from the event's tab type and the current city's flags,
     * then finishes in every case, even for a type other than 0 or 1, when nothing is opened. For
     * example, type 1 in a city whose getHasRent is 0 opens with 0, and type 0 in a city whose
     * getHasSale is 0 opens with 1.
     */
    public void onEventMainThread(TabSwitchEvent tabSwitchEvent) {
        String cityName = tabSwitchEvent.getCityName();
        Bundle b = new Bundle();
        BundleHelper.putValue(b, cityName);
        int type = tabSwitchEvent.getTabType();
        if (type == 1) {
            if (CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getHasRent() == 1) {
                ChoiceTabView.openWithAction(this, b,
                        null, 1);
            } else {
                ChoiceTabView.openWithAction(this, b,
                        null, 0);
            }
        } else if (type == 0) {
            if (CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getHasSale() == 1) {
                ChoiceTabView.openWithAction(this, b,
                        null, 0);
            } else {
                ChoiceTabView.openWithAction(this, b,
                        null, 1);
            }
        }
        finish();
    }

    public void onEventMainThread(BundleHolder bh) {
        finish();
    }

    @AfterViews
    public void afterViews() {
        View fst = createTabView(this, getString(R.string.attention_estate_title));
        View scd = createTabView(this, getString(R.string.attention_house_title));
        tabViews[0] = fst;
        tabViews[1] = scd;
        // Checks the first tab's box so the indicator matches the pager's starting page.
        CheckBox box = (CheckBox) tabViews[0].findViewById(R.id.attention_tab_box);
        box.setChecked(true);

        // When the host is not inside a TabActivity, TabHost.setup must run before any tab is
        // added.
        tabHost.setup();
        // The adapter is given a fragment class and an empty argument bundle for each tab. The
        // class is taken from an instance that FragmentFactory builds.
        pagerAdapter = new AttentionPagerAdapter(this, tabHost,
                pager, getSupportFragmentManager());

        Bundle emptyBundle = new Bundle();
        pagerAdapter.addTab(tabHost.newTabSpec(TAG_ESTATE)
                        .setIndicator(fst),
                FragmentFactory.createFragment(EstateAttentionListFragement.class).getClass(), emptyBundle);

        Bundle secondBundle = new Bundle();
        pagerAdapter.addTab(tabHost.newTabSpec(TAG_HOUSE)
                        .setIndicator(scd),
                FragmentFactory.createFragment(HouseAttentionListFragement.class).getClass(), secondBundle);

        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new AttentionPageChangeListener(this));
    }
}
