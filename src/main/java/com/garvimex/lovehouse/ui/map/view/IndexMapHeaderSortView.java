/*
 * Four-tab header bar (area/metro, price, room type, more) that shows the current filter as tab
 * titles and reports which tab was tapped. A caller pushes a FilterCondition through
 * updateRentFilter or updateSaleFilter, which store a copy, rewrite the titles and return whether
 * any tab differs from its default. Each tap then hands that stored copy and a SortType to the
 * registered SortCallBack. selectSort separately recolours the tabs and swaps their arrow icons so
 * that at most one shows as open.
 */
package com.garvimex.lovehouse.ui.map.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.ClickGuard;
import unnamed.FilterCondition;

/**
 * 主页 导航条 区域/地铁 户型 租金 更多
 */

public class IndexMapHeaderSortView extends LinearLayout implements
        View.OnClickListener {

    /**
     * Null until setCallBack is called; taps are ignored while it is null.
     */
    private SortCallBack callBack = null;

    /**
     * Index values for selectSort only; the callback uses the SortType enum instead.
     */
    public static final int SORT_NONE = -1;

    public static final int SORT_AREA_METRO = 1001;
    public static final int SORT_PRICE = 1002;
    public static final int SORT_ROOM = 1003;
    public static final int SORT_FILTER = 1004;

    private TextView areaMetroText;
    private TextView priceText;
    private TextView roomText;
    private TextView filterMoreText;

    /**
     * Copy of the last condition passed to an update method, handed to the callback on every tap;
     * it is null until one of them has run.
     */
    private FilterCondition filter;
    private Context context;

    public IndexMapHeaderSortView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public IndexMapHeaderSortView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews();
    }

    /**
     * Chooses the rent price tab title from the low and high bounds, treating 0 as an open end:
     * low 0 and high 3000 uses title1 with 3000, low 1000 and high 3000 uses title2 with both, and
     * low 2000 and high 0 uses title0 with 2000.
     */
    private static String buildRentPriceTitle(Context context,FilterCondition cond) {
        String title = "租金";
        if (cond.getHighPrice() > cond.getLowPrice()) {
            if (cond.getLowPrice() == 0) {
                title = context.getResources().getString(R.string.rent_filter_price_title1, cond.getHighPrice());
            } else {
                title = context.getResources().getString(R.string.rent_filter_price_title2, cond.getLowPrice(),cond.getHighPrice());
            }
        } else if (cond.getHighPrice() < cond.getLowPrice() && cond.getLowPrice() > 0 && cond.getHighPrice() == 0) {
            // Reached only when high is 0 and low is positive, which means there is no upper
            // bound.
            title = context.getResources().getString(R.string.rent_filter_price_title0, cond.getLowPrice());
        }
        // Any other pair, such as both 0 or high equal to low, leaves the plain default title,
        // which the update methods read as no price filter.
        return title;
    }

    /**
     * Same bound rules as buildRentPriceTitle, but it uses the sale string resources and the sale
     * default title.
     */
    private static String buildSalePriceTitle(Context context, FilterCondition cond) {
        String title = "售价";
        if (cond.getHighPrice() > cond.getLowPrice()) {
            if (cond.getLowPrice() == 0) {
                title = context.getResources().getString(R.string.filter_price_title1, cond.getHighPrice());
            } else {
                title = context.getResources().getString(R.string.filter_price_title2, cond.getLowPrice(),
                        cond.getHighPrice());
            }
        } else if (cond.getHighPrice() < cond.getLowPrice() && cond.getLowPrice() > 0 && cond.getHighPrice() == 0) {
            title = context.getResources().getString(R.string.filter_price_title0, cond.getLowPrice());
        }
        return title;
    }

    @Override
    public void onClick(View v) {
        // Returns early on a fast repeated tap, so the callback is not fired twice for one
        // gesture.
        if (ClickGuard.isFastDoubleClick()) return;
        switch (v.getId()) {

            // Clicks come from container views that differ from the text views holding the titles;
            // both kinds of id are looked up in initViews.
            case R.id.area_metro_click:
                if (callBack != null) {
                    callBack.onSortSelected(filter,SortType.AreaMetroLimit);
                }
                break;

            case R.id.price_click:
                if (callBack != null) {
                    callBack.onSortSelected(filter, SortType.PriceLimit);
                }
                break;

            case R.id.room_click:
                if (callBack != null) {
                    callBack.onSortSelected(filter, SortType.RoomLimit);
                }
                break;
            case R.id.filter_more_click:
                if (callBack != null) {
                    callBack.onSortSelected(filter, SortType.Filter);
                }
                break;
        }
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout directly under this LinearLayout.
        View rootView = View.inflate(getContext(),
                R.layout.map_header_filter_view, this);

        areaMetroText = (TextView) rootView.findViewById(R.id.area_metro_txt);
        priceText = (TextView) rootView.findViewById(R.id.price_txt);
        roomText = (TextView) rootView.findViewById(R.id.room_txt);
        filterMoreText = (TextView) rootView.findViewById(R.id.filter_more_txt);

        View click = rootView.findViewById(R.id.area_metro_click);
        click.setOnClickListener(this);
        click = rootView.findViewById(R.id.price_click);
        click.setOnClickListener(this);

        click = rootView.findViewById(R.id.room_click);
        click.setOnClickListener(this);

        click = rootView.findViewById(R.id.filter_more_click);
        click.setOnClickListener(this);
    }

    public TextView getPriceTitleView() {
        return priceText;
    }

    public void setAreaMetroTitle(String title) {
        areaMetroText.setText(title);
    }

    /**
     * This text must match the string updateRentFilter compares against, or the area tab would
     * always count as changed.
     */
    public void resetAreaMetroTitle() {
        areaMetroText.setText("区域/地铁");
    }

    /**
     * Returns true when any tab differs from its default, false for a null condition or an
     * all-default state. For example, a default area title, no price bounds, label "全部" and type 0
     * give false, while type 2 alone gives true and sets the more tab to "更多(2)".
     */
    public boolean updateRentFilter(FilterCondition cond) {

        boolean ret = true;
        if (null == cond){
            return false;
        }
            
        // Stored as a copy, so later changes to the caller's object do not reach what the tab
        // clicks report.
        filter = cond.copy();
        String areaTitle = areaMetroText.getText().toString();
        // 区域/地铁 是否为默认值，如果不为默认值就高亮显示。
        if ("区域/地铁".equals(areaTitle)) {
            // The area tab has no entry in the condition, so its displayed title is the only way
            // to tell whether it was changed.
            ret = false;
        } else {
            ret = true;
        }

        String priceTitle = buildRentPriceTitle(context,cond);
        if (TextUtils.isEmpty(priceTitle))
            priceText.setText("租金");
        else
            priceText.setText(priceTitle);
        // The price check is only needed while nothing has been found to differ yet.
        if (!ret) {
            ret = TextUtils.isEmpty(priceTitle)
                    || priceTitle.equalsIgnoreCase("租金") ? false : true;
        }
        String roomTitle = "";
        // An empty label or "全部" both mean any room type, which shows the default tab title.
        if (TextUtils.isEmpty(cond.getLabel())
                || cond.getLabel().equalsIgnoreCase("全部"))
            roomTitle = "户型";
        else
            roomTitle = cond.getLabel();
        if (!roomTitle.equalsIgnoreCase("户型")) {
            ret = true;
        }
        roomText.setText(roomTitle);
        // A positive type count is shown in brackets and by itself marks the filter as changed.
        String sortTitle = (cond.getType() > 0) ? "更多(" + cond.getType() + ")"
                : "更多";
        filterMoreText.setText(sortTitle);
        ret = (cond.getType() > 0) ? true : ret;

        return ret;

    }

    /**
     * Same result rules as updateRentFilter, except that the area/metro title does not take part
     * and the price tab uses the sale titles.
     */
    public boolean updateSaleFilter(FilterCondition cond) {

        boolean ret = true;
        if (null == cond)
            return false;
        filter = cond.copy();

        String priceTitle = buildSalePriceTitle(context, cond);
        if (TextUtils.isEmpty(priceTitle))
            priceText.setText("售价");
        else
            priceText.setText(priceTitle);
        // Unlike the rent variant, this assignment always runs, so the price result is the
        // starting value for the room and type checks.
        ret = TextUtils.isEmpty(priceTitle) || priceTitle.equalsIgnoreCase("售价") ? false
                : true;

        String roomTitle = "";
        if (TextUtils.isEmpty(cond.getLabel())
                || cond.getLabel().equalsIgnoreCase("全部"))
            roomTitle = "户型";
        else
            roomTitle = cond.getLabel();
        if (!roomTitle.equalsIgnoreCase("户型")) {
            ret = true;
        }

        roomText.setText(roomTitle);
        String sortTitle = (cond.getType() > 0) ? "更多(" + cond.getType() + ")"
                : "更多";
        filterMoreText.setText(sortTitle);

        ret = (cond.getType() > 0) ? true : ret;

        return ret;

    }

    /**
     * Opens the chosen tab and closes the other three; SORT_NONE closes all of them.
     */
    public void selectSort(int index) {
        switch (index) {
            case SORT_NONE:
                setAreaMetroArrow(false);
                setPriceArrow(false);
                setRoomArrow(false);
                setFilterArrow(false);
                break;
            case SORT_AREA_METRO:
                setAreaMetroArrow(true);
                setPriceArrow(false);
                setRoomArrow(false);
                setFilterArrow(false);
                break;
            case IndexMapHeaderSortView.SORT_PRICE:
                setAreaMetroArrow(false);
                setPriceArrow(true);
                setRoomArrow(false);
                setFilterArrow(false);
                break;
            case SORT_ROOM:
                setAreaMetroArrow(false);
                setPriceArrow(false);
                setRoomArrow(true);
                setFilterArrow(false);
                break;
            case SORT_FILTER:
                setAreaMetroArrow(false);
                setPriceArrow(false);
                setRoomArrow(false);
                setFilterArrow(true);
                break;
            // Any other index leaves every tab as it was.
            default:
                break;
        }
    }

    /**
     * Selected tabs get the cursor colour and an up arrow, and the rest get the default colour and
     * a down arrow.
     */
    private void setArrowState(TextView view,boolean selected) {
        Drawable drawable;
        if (selected){
            view.setTextColor(context.getResources().getColor(R.color.color_cursor));
            drawable = context.getResources().getDrawable(R.drawable.arrow_up);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // arrow would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, drawable, null);
        }else {
            view.setTextColor(context.getResources().getColor(R.color.filter_title_default_color));
            drawable = context.getResources().getDrawable(R.drawable.arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void setAreaMetroArrow(boolean selected) {
        setArrowState(areaMetroText,selected);
    }

    private void setPriceArrow(boolean selected) {
        setArrowState(priceText,selected);
    }

    private void setRoomArrow(boolean selected) {
        setArrowState(roomText,selected);
    }

    private void setFilterArrow(boolean selected) {
        setArrowState(filterMoreText,selected);
    }

    /**
     * Replaces any earlier callback; passing null turns off tap reporting.
     */
    public void setCallBack(SortCallBack callBack) {
        this.callBack = callBack;
    }
    
    /**
     * Tells the callback which tab was tapped, and matches the click ids in onClick one to one.
     */
    public static enum SortType {
        AreaMetroLimit, PriceLimit, RoomLimit, Filter
    }

    public static interface SortCallBack {
        public void onSortSelected(FilterCondition filter,SortType type);
    }

}
