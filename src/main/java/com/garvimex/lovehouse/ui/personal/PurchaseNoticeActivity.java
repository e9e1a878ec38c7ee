/*
 * Shows purchase notices in a web view under a title bar that opens a two-entry city list when
 * tapped. onCreate reads the start URL from the intent's string map and loads it. It then sets the
 * title from the current city, but only when that city is one of the two named cities. On its
 * first opening, toggleCityPopup builds the popup and its adapter from each city's notice URL, and
 * later openings reuse them. loadPage reads that same adapter to decide when web history is
 * cleared, so it has no effect until the popup has been opened once. Static getters expose the
 * title layout, popup and adapter to listener objects built with this activity.
 */
package com.garvimex.lovehouse.ui.personal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.base.BaseWebViewActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BundleHelper;
import unnamed.MapUtils;
import unnamed.PurchaseNoticeDismissListener;
import unnamed.PurchaseNoticeItemClickListener;
import unnamed.PurchaseNoticeWebListener;
import unnamed.ScreenUtils;

public class PurchaseNoticeActivity extends BaseWebViewActivity implements
        View.OnClickListener {

    private View             titleLayout;
    /**
     * Null until the first toggleCityPopup call creates it, and reused after that; the null checks
     * in toggleCityPopup and refreshPage depend on this.
     */
    private PopupWindow      popupWindow;
    private String           url;
    private TextView         titleView;
    private ListView         cityListView;
    private String           shanghaiName;
    private String           beijingName;
    private String           baikeSuffix;
    /**
     * Created together with popupWindow; loadPage walks its items to recognise city notice URLs,
     * and returns early while it is still null.
     */
    private CityAdapter      adapter;

    /**
     * These static accessors let listener objects that hold this activity reach its private title
     * layout, popup and adapter.
     */
    public static View getTitleLayout(PurchaseNoticeActivity activity) {
        return activity.titleLayout;
    }

    public static PopupWindow getPopupWindow(PurchaseNoticeActivity activity) {
        return activity.popupWindow;
    }

    public static CityAdapter getAdapter(PurchaseNoticeActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_notice_layout);
        initWebView();

        // The launching intent carries a string map, and its url entry is the first page loaded
        // below.
        Map<String, String> map = (Map<String, String>) BundleHelper.getMapFromIntent(getIntent());
        url = MapUtils.getString(map, "url");
        titleLayout = this.findViewById(R.id.purchase_title_layout);
        titleView = (TextView) findViewById(R.id.purchase_title);

        shanghaiName = getString(R.string.shanghai);
        beijingName = getString(R.string.beijing);
        baikeSuffix = getString(R.string.baike);

        titleLayout.setOnClickListener(this);
        initViews();
        loadUrl(url);
        // The title is replaced only when the current city name equals the beijing or shanghai
        // string resource; for any other city the layout's own title text stays.
        if (beijingName.equals(CityManager.getInstance(this).getCurrentCity()
                .getCityName())) {
            setTitleText(beijingName + baikeSuffix);
        } else if (shanghaiName.equals(CityManager.getInstance(this)
                .getCurrentCity().getCityName())) {
            setTitleText(shanghaiName + baikeSuffix);
        }

        setWebListener(new PurchaseNoticeWebListener(this));
    }

    /**
     * When the popup is showing, this closes it; otherwise it creates the popup on first use and
     * shows it under the title. The list view is inflated afresh on every opening, while the popup
     * and adapter are kept.
     */
    public void toggleCityPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            if (popupWindow == null) {
                // The popup is wider than the title by the screen-dependent offset. On a
                // 720-pixel-wide screen that offset is 90, and the popup is shifted left by 45 so
                // it overhangs the title evenly on both sides. The width is fixed when the popup
                // is created.
                int width = titleLayout.getMeasuredWidth() + getPopupOffset();
                popupWindow = new PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOnDismissListener(new PurchaseNoticeDismissListener(this));
                // PopupWindow handles outside touches only when it has a background, which is why
                // a transparent drawable is set.
                Drawable drawable = getResources().getDrawable(R.color.transparent);
                popupWindow.setBackgroundDrawable(drawable);
                List<CityNotice> items = new ArrayList<CityNotice>();
                // Each city's notice URL is read once, when the popup is first built. The list
                // order is Shanghai first, then Beijing, and each title is the city name plus the
                // baike suffix.
                String shanghaiUrl = CityManager.getInstance(this).getCityItem(shanghaiName).getBuyNoticeUrl();

                String beijingUrl = CityManager.getInstance(this).getCityItem(beijingName).getBuyNoticeUrl();


                items.add(new CityNotice(shanghaiName + baikeSuffix, shanghaiUrl));
                items.add(new CityNotice(beijingName + baikeSuffix, beijingUrl));
                adapter = new CityAdapter(this, items);
            }

            // With touch modal off, touches outside the popup are passed to the window behind it.
            setPopupTouchModal(popupWindow, false);
            View view = View.inflate(this, R.layout.purchase_notice_city_choose_layout,
                    null);
            cityListView = (ListView) view.findViewById(R.id.purchase_city_list);
            cityListView.setAdapter(adapter);
            cityListView.setOnItemClickListener(new PurchaseNoticeItemClickListener(this));

            popupWindow.setContentView(view);
            popupWindow.setAnimationStyle(R.style.SortPopupWindow2);
            popupWindow.update();
            // A vertical offset of -20 pixels pulls the popup up over the bottom edge of the title
            // layout.
            popupWindow.showAsDropDown(titleLayout,
                    -getPopupOffset() / 2, -20);
        }
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.purchase_title_layout:
                toggleCityPopup();
                break;
            case R.id.webview_close:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * setTouchModal is hidden from the public PopupWindow API, so it is found and called by
     * reflection. A null popup is ignored. Any failure is printed and the popup keeps its default
     * touch behaviour.
     */
    public void setPopupTouchModal(PopupWindow popupWindow, boolean touchModal) {
        if (null == popupWindow) {
            return;
        }
        try {
            Method method = PopupWindow.class.getDeclaredMethod(
                    "setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds the city list from the given CityNotice list, which it keeps by reference. Each item's
     * id is its position.
     */
    public class CityAdapter extends BaseAdapter {
        Context        context;
        List<CityNotice> items = new ArrayList<CityNotice>();

        public CityAdapter(Context context, List<CityNotice> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public CityNotice getItemAt(int pos) {
            return items.get(pos);
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityNotice item = getItemAt(position);
            TextView textView;
            // A new row is a plain centered TextView 44 dp tall; a recycled row is reused as it
            // is.
            if (convertView == null) {
                int height = ScreenUtils.dip2px(context, 44.0F);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        height);
                textView = new TextView(context);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(item.getName());
            // Colour and size are set on every bind, so both new and recycled rows end up white at
            // 18 sp.
            textView.setTextColor(Color.parseColor("#FFFFFFFF"));
            textView.setTextSize(18);
            return textView;
        }
    }

    /**
     * Pairs the title shown in the city list with the notice URL that loadPage compares against.
     */
    public class CityNotice {

        public CityNotice(String name, String url) {
            this.name = name;
            this.url = url;
        }

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history until the first page. Opening a city notice clears that
        // history in loadPage, so pressing back on a city notice leaves the activity.
        if (!isFirstPage()) {
            goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A page opened from the notice page. If it is a city notice picked from the drop-down, the web
     * history is cleared so that it becomes the first page and keeps the city title bar.
     */
    public void loadPage(String pageUrl) {
        if (adapter == null) {
            return;
        }
        // pageUrl must be non-null, since equals is called on it. Only an exact match with a
        // city's URL clears the history.
        for (CityNotice notice : adapter.items) {
            if (pageUrl.equals(notice.getUrl())) {
                clearWebHistory();
            }
        }
    }

    /**
     * The notice page is on screen again: a city drop-down still open from before is closed.
     */
    public void refreshPage() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 获得弹popview偏移的距离
     */
    private int getPopupOffset() {
        // Returns a pixel offset chosen by screen width: widths above 1024 give 180, widths from
        // 640 to 1024 give 90, and narrower widths give 45. For example, 1080 gives 180, exactly
        // 640 gives 90, and 480 gives 45.
        int offset = 180;
        int[] screenSize = ScreenUtils.getScreenSize();
        int width = screenSize[0];
        if (width <= 1024) {
            if (width <= 1024 && width >= 640) {
                offset = 90;
            } else if (width <= 640) {
                offset = 45;
            }
        }
        return offset;
    }
}
