/*
 * Web page screen whose title bar opens a city chooser. onCreate reads "url" and "title" from the
 * intent params, loads the URL and wires the title tap to showCityPopup. The popup is created on
 * first use and kept, along with an adapter over the supported sale cities that have a finance
 * URL. Each showing inflates a new content view and list, sets the list height, and anchors the
 * popup under the title. CityAdapter draws each entry as a centred white TextView.
 */
package com.garvimex.lovehouse.ui.personal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.base.BaseWebViewActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BundleHelper;
import unnamed.CityItemClickListener;
import unnamed.FinanceBackOperation;
import unnamed.MapUtils;
import unnamed.FinancePopupDismissListener;
import unnamed.ScreenUtils;

public class FinanceBannerActivity extends BaseWebViewActivity implements View.OnClickListener {
    /**
     * URL from the intent params, loaded once in onCreate.
     */
    private String url;
    private TextView titleText;
    /**
     * String appended to every city name in the chooser.
     */
    private String citySuffix;
    private View titleLayout;
    /**
     * Built on the first showCityPopup and reused afterwards; its dismiss listener and background
     * are set only once.
     */
    private PopupWindow cityPopup;
    private CityAdapter cityAdapter;
    private ListView cityList;

    /**
     * Static accessors expose the title view, popup and adapter to code outside the instance.
     */
    public static View getTitleLayout(FinanceBannerActivity activity) {
        return activity.titleLayout;
    }

    public static PopupWindow getCityPopup(FinanceBannerActivity activity) {
        return activity.cityPopup;
    }

    public static CityAdapter getCityAdapter(FinanceBannerActivity activity) {
        return activity.cityAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById calls below, which read views from this layout.
        setContentView(R.layout.purchase_notice_layout);

        // 获取URL参数
        initWebView();
        // Unchecked cast of the intent params; both "url" and "title" are read from this map.
        Map<String, Object> data = (Map<String, Object>) BundleHelper.getParams(getIntent());
        url = MapUtils.getString(data, "url");

        titleLayout = findViewById(R.id.purchase_title_layout);
        titleText = (TextView) findViewById(R.id.purchase_title);
        citySuffix = getString(R.string.finance_title);
        // Taps on the title reach onClick, which opens or closes the city popup.
        titleLayout.setOnClickListener(this);

        initViews();

        loadUrl(url);

        setTitleText(MapUtils.getString(data, "title"));

        setBackOperation(new FinanceBackOperation(this));
    }

    public void showCityPopup() {

        // A tap while the popup is open only closes it, so the title acts as a toggle.
        if (cityPopup != null && cityPopup.isShowing()) {
            cityPopup.dismiss();
            return;
        }

        if (cityPopup == null) {
            // Width is the title's measured width plus the screen-size offset. Example: a 720 px
            // screen gives offset 90, so a 300 px title yields a 390 px popup.
            int width = titleLayout.getMeasuredWidth() + computePopupWidth();
            cityPopup = new PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            cityPopup.setOutsideTouchable(true);
            cityPopup.setFocusable(true);
            cityPopup.setOnDismissListener(new FinancePopupDismissListener(this));
            Drawable dw = this.getResources().getDrawable(R.color.transparent);
            cityPopup.setBackgroundDrawable(dw);
            // The city list is read once here; later calls reuse this adapter and do not re-read
            // cities.
            cityAdapter = new CityAdapter(this, buildCityItems());
        }

        // Sets touch modal to false through the hidden method before every showing, as the
        // method's own note pairs it with showAsDropDown.
        setPopupTouchModal(cityPopup, false);
        // A new content view and ListView are inflated on each showing; cityList always points at
        // the newest one.
        View cityView = View.inflate(this, R.layout.finance_city_choose_layout, null);
        cityList = (ListView) cityView.findViewById(R.id.purchase_city_list);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new CityItemClickListener(this));
        //Get the LayoutParams object from the ListView and update its height
        LinearLayout.LayoutParams mListViewParams = (LinearLayout.LayoutParams) cityList.getLayoutParams();
        // Height is five rows of the _44 dimension plus half of _48. Example: with 88 px and 96 px
        // this is 5*88 + 96/2 = 488 px.
        mListViewParams.height = getResources().getDimensionPixelOffset(R.dimen._44) * 5 + getResources().getDimensionPixelOffset(R.dimen._48) / 2;
        //Set the modified LayoutParams back to the ListView
        cityList.setLayoutParams(mListViewParams);
        cityPopup.setContentView(cityView);
        cityPopup.setAnimationStyle(R.style.SortPopupWindow2);
        cityPopup.update();
        // Shifts left by half the added width so the extra space is split on both sides. Example:
        // offset 90 gives x = -45, raised 20 px.
        cityPopup.showAsDropDown(titleLayout, -(computePopupWidth()) / 2, -20);
    }

    /**
     * Screens wider than 1024 keep 180. Widths from 640 to 1024 get 90, and narrower screens get
     * 45. A width of exactly 640 matches the middle branch, giving 90.
     */
    private int computePopupWidth() {
        int relativeOffset = 180;
        int screenWidth = ScreenUtils.getScreenSize()[0];
        if (screenWidth > 1024) {

        } else if (screenWidth <= 1024 && screenWidth >= 640) {
            relativeOffset = 90;
        } else if (screenWidth <= 640) {
            relativeOffset = 45;
        }

        return relativeOffset;
    }

    private List<CityItem> buildCityItems() {
        List<CityItem> cityItems = new ArrayList<CityItem>();

        CityManager manager = CityManager.getInstance(this);
        // Only cities supported for the Sale business unit are considered, and those with an empty
        // finance URL are skipped.
        List<CityDBItem> financeCities = manager.getSupportCitys(CityManager.SupportBU.Sale);
        for (CityDBItem cityVO : financeCities) {
            if (TextUtils.isEmpty(cityVO.getFinanceUrl())) {
                continue;
            }
            // Label example: a city name followed directly by the finance_title string.
            cityItems.add(new CityItem(cityVO.getCityName() + citySuffix, cityVO.getFinanceUrl()));
        }
        return cityItems;
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * One chooser entry: display label plus the URL tied to it.
     */
    public class CityItem {
        private String name;
        private String url;

        public CityItem(String name, String url) {
            this.name = name;
            this.url = url;
        }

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

        ;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_close:
                finish();
                break;
            case R.id.purchase_title_layout:
                showCityPopup();
                break;
            default:
                break;
        }
    }

    /**
     * 这个方法，与showAsDropDown 成对出现
     */
    public void setPopupTouchModal(PopupWindow popupWindow, boolean touchModal) {
        if (null == popupWindow) {
            return;
        }
        Method method;
        try {
            method = PopupWindow.class.getDeclaredMethod("setTouchModal",
                    boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adapter over a fixed list of CityItem entries; the id of each row is its position.
     */
    public class CityAdapter extends BaseAdapter {

        List<CityItem> items = new ArrayList<CityItem>();

        Context context;

        public CityAdapter(Context context, List<CityItem> items) {
            this.context = context;
            // Replaces the default empty list with the caller's list, which is used directly, not
            // copied.
            this.items = items;
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getCityItem(position);
        }

        public CityItem getCityItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView view = null;
            CityItem cityItem = getCityItem(position);

            // A TextView is built only when there is no view to recycle, 44 dp tall and full
            // width, with centred text.
            if (convertView == null) {

                int minheight = ScreenUtils.dip2px(context, 44f);

                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, minheight);

                view = new TextView(context);
                view.setLayoutParams(params);
                view.setGravity(Gravity.CENTER);
            } else {
                view = (TextView) convertView;
            }

            // Text, opaque white colour and 18 sp size are set on every bind, so recycled rows are
            // fully reset.
            view.setText(cityItem.getName());
            view.setTextColor(Color.parseColor("#FFFFFFFF"));
            view.setTextSize(18);

            return view;
        }


    }

}
