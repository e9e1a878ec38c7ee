/*
 * Shows a three-part header for house lists (price, sort and filter) inflated from a shared
 * layout, and reports taps on any part to a registered SortListener. A bind method, one for rent
 * and one for sale, copies the given criteria, fills the three labels and returns whether any
 * label differs from its default. setSortState separately recolours the labels and swaps their
 * icons so that at most one is highlighted. Each tap passes the copy stored by the latest non-null
 * bind, so before any bind the listener receives null data.
 */
package com.garvimex.lovehouse.ui.house.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.GarvimexTextView;

import unnamed.ClickGuard;
import unnamed.RentFilterCriteria;
import unnamed.ScreenUtils;

/**
 * 租售专用的筛选view
 */
public class IndexHouseListHeaderSortView extends LinearLayout implements View.OnClickListener {
    /**
     * Codes accepted by setSortState: SORT_NONE clears every highlight, and each other code
     * highlights exactly one label.
     */
    public static final int SORT_NONE = -1;
    public static final int SORT_PRICE_LIMIT = 1001;
    public static final int SORT_PRICE_SORT = 1002;
    public static final int SORT_FILTER = 1003;
    private GarvimexTextView priceText, sortText, filterText;
    /**
     * Result of criteria.copy() from the latest non-null bind; it is null until then and is handed
     * unchanged to the listener on each tap.
     */
    private RentFilterCriteria filterData;
    private SortListener sortListener = null;
    /**
     * Constructor context, used for resource lookups in the bind and highlight methods.
     */
    private Context context;


    @Override
    public void onClick(View view) {
        // ignore repeated fast clicks
        if (ClickGuard.isFastDoubleClick())
            return;
        // Each click area maps to one SortType. The listener gets the stored criteria copy rather
        // than the label text, and taps before setCallBack are dropped.
        switch (view.getId()) {
            case R.id.price_click:
                if (sortListener != null) {
                    sortListener.onSortChanged(filterData, SortType.PriceLimit);
                }
                break;
            case R.id.sort_click:
                if (sortListener != null) {
                    sortListener.onSortChanged(filterData, SortType.PriceSort);
                }
                break;
            case R.id.filter_click:
                if (sortListener != null) {
                    sortListener.onSortChanged(filterData, SortType.Filter);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Which header part was tapped; PriceSort is sent for the sort area.
     */
    public enum SortType {
        PriceLimit, PriceSort, Filter
    }

    public interface SortListener {
        void onSortChanged(RentFilterCriteria sortData, SortType sortType);
    }

    public IndexHouseListHeaderSortView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public IndexHouseListHeaderSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Inflates with this view as parent, so the layout's children attach here. Taps are caught on
     * the *_click views, while the *_txt views are the ones relabelled.
     */
    private void initViews() {
        View rootView = inflate(getContext(), R.layout.house_list_header_sort_view, this);
        priceText = (GarvimexTextView) rootView.findViewById(R.id.price_txt);
        sortText = (GarvimexTextView) rootView.findViewById(R.id.sort_txt);
        filterText = (GarvimexTextView) rootView.findViewById(R.id.filter_txt);

        rootView.findViewById(R.id.price_click).setOnClickListener(this);
        rootView.findViewById(R.id.sort_click).setOnClickListener(this);
        rootView.findViewById(R.id.filter_click).setOnClickListener(this);
    }

    public GarvimexTextView getPriceTitleView() {
        return priceText;
    }

    /**
     * 租房首页绑定筛选数据
     */
    public boolean bindRentData(RentFilterCriteria criteria) {
        // A null criteria returns false and leaves the labels and the stored copy as they were.
        if (criteria == null) {
            return false;
        }
        ScreenUtils.dpToPx(getContext(), 16f);
        // Starts false and becomes true for any non-default part: a price range title, a
        // non-default sort name or a house age above zero. It only reports state; colours and
        // icons change only through setSortState.
        boolean hilight = false;
        filterData = criteria.copy();
        String priceTitle = buildRentPriceTitle(this.context, criteria);
        priceText.setText(TextUtils.isEmpty(priceTitle) ? "租金" : priceTitle);
        // The default label '租金' means no price range applies, so it does not count toward the
        // result.
        if (TextUtils.isEmpty(priceTitle) || priceTitle.equalsIgnoreCase("租金")) {
            hilight = false;
        } else {
            hilight = true;
        }

        String sortName = "排序";
        // Empty sort names and '默认排序' both show as the generic '排序' label.
        if (!TextUtils.isEmpty(criteria.getSortName()) && !criteria.getSortName().equalsIgnoreCase("默认排序")) {
            sortName = criteria.getSortName();
        }
        if (!sortName.equalsIgnoreCase("排序")) {
            hilight = true;
        }
        sortText.setText(sortName);

        // A positive house age is shown as a count, e.g. 3 gives '筛选(3)'.
        if (criteria.getHouseAge() > 0) {
            hilight = true;
            filterText.setText("筛选(" + criteria.getHouseAge() + ")");
        } else {
            filterText.setText("筛选");
        }
        return hilight;
    }

    /**
     * Picks one of three formatted resource strings from minPrice and maxPrice. Min 3000 with max
     * 0 uses title1 with 3000, and min 0 with max 2000 uses title0 with 2000. Min above a non-zero
     * max, e.g. 5000 and 2000, uses title2 with max first (2000, 5000). Any other pair, including
     * equal values such as 0 and 0, keeps '租金'.
     */
    private static String buildRentPriceTitle(Context context, RentFilterCriteria criteria) {
        String ret = "租金";
        if (criteria.getMinPrice() > criteria.getMaxPrice()) {
            if (criteria.getMaxPrice() == 0) {
                ret = context.getResources().getString(R.string.rent_filter_price_title1,
                        criteria.getMinPrice());
            } else {
                ret = context.getResources().getString(R.string.rent_filter_price_title2,
                        criteria.getMaxPrice(), criteria.getMinPrice());
            }
        } else if (criteria.getMinPrice() < criteria.getMaxPrice()) {
            if (criteria.getMaxPrice() > 0 && criteria.getMinPrice() == 0) {
                ret = context.getResources().getString(R.string.rent_filter_price_title0,
                        criteria.getMaxPrice());
            }
        }
        return ret;
    }

    /**
     * 售房首页绑定筛选数据
     */
    public boolean bindSaleData(RentFilterCriteria criteria) {
        // Same steps as bindRentData, but with '售价' as the price default and the sale price
        // strings.
        if (criteria == null) {
            return false;
        }
        boolean hilight = false;
        filterData = criteria.copy();

        String priceTitle = buildSalePriceTitle(this.context, criteria);
        priceText.setText(TextUtils.isEmpty(priceTitle) ? "售价" : priceTitle);
        if (TextUtils.isEmpty(priceTitle) || priceTitle.equalsIgnoreCase("售价")) {
            hilight = false;
        } else {
            hilight = true;
        }

        String sortName = "排序";
        if (!TextUtils.isEmpty(criteria.getSortName()) && !criteria.getSortName().equalsIgnoreCase("默认排序")) {
            sortName = criteria.getSortName();
        }
        if (!sortName.equalsIgnoreCase("排序")) {
            hilight = true;
        }
        sortText.setText(sortName);

        if (criteria.getHouseAge() > 0) {
            hilight = true;
            filterText.setText("筛选(" + criteria.getHouseAge() + ")");
        } else {
            filterText.setText("筛选");
        }
        return hilight;
    }

    /**
     * Same branch rules as buildRentPriceTitle, using the filter_price_title0/1/2 strings and '售价'
     * as the fallback.
     */
    private static String buildSalePriceTitle(Context context, RentFilterCriteria criteria) {
        String ret = "售价";
        if (criteria.getMinPrice() > criteria.getMaxPrice()) {
            if (criteria.getMaxPrice() == 0) {
                ret = context.getResources().getString(R.string.filter_price_title1,
                        criteria.getMinPrice());
            } else {
                ret = context.getResources().getString(R.string.filter_price_title2,
                        criteria.getMaxPrice(), criteria.getMinPrice());
            }
        } else if (criteria.getMinPrice() < criteria.getMaxPrice()) {
            if (criteria.getMaxPrice() > 0 && criteria.getMinPrice() == 0) {
                ret = context.getResources().getString(R.string.filter_price_title0,
                        criteria.getMaxPrice());
            }
        }
        return ret;
    }

    /**
     * Unknown codes fall to default and leave all three labels as they were.
     */
    public void setSortState(int sortState) {
        switch (sortState){
            case SORT_NONE:
                setPriceHighlight(false);
                setSortHighlight(false);
                setFilterHighlight(false);
                break;
            case SORT_PRICE_LIMIT:
                setPriceHighlight(true);
                setSortHighlight(false);
                setFilterHighlight(false);
                break;
            case SORT_PRICE_SORT:
                setPriceHighlight(false);
                setSortHighlight(true);
                setFilterHighlight(false);
                break;
            case SORT_FILTER:
                setPriceHighlight(false);
                setSortHighlight(false);
                setFilterHighlight(true);
                break;
            default:
                break;
        }
    }

    /**
     * The highlighted state uses color_cursor and the *_pre icon; otherwise it uses
     * filter_title_default_color and the *_nor icon. The 16dp value is converted to pixels on each
     * call and passed twice to setCompoundDrawableAt.
     */
    private void setPriceHighlight(boolean hilight) {
        int drawablePadding = ScreenUtils.dpToPx(getContext(), 16f);
        if (hilight) {
            priceText.setTextColor(context.getResources().getColor(R.color.color_cursor));
            priceText.setCompoundDrawableAt(context.getResources().getDrawable(R.drawable.price_ic_pre),
                    0, drawablePadding, drawablePadding);
        } else {
            priceText.setTextColor(context.getResources().getColor(R.color.filter_title_default_color));
            priceText.setCompoundDrawableAt(context.getResources().getDrawable(R.drawable.price_ic_nor),
                    0, drawablePadding, drawablePadding);
        }
    }

    /**
     * Same pattern as setPriceHighlight, applied to the sort label.
     */
    private void setSortHighlight(boolean hilight) {
        int drawablePadding = ScreenUtils.dpToPx(getContext(), 16f);
        if (hilight) {
            sortText.setTextColor(context.getResources().getColor(R.color.color_cursor));
            sortText.setCompoundDrawableAt(context.getResources().getDrawable(R.drawable.sort_ic_pre),
                    0, drawablePadding, drawablePadding);
        } else {
            sortText.setTextColor(context.getResources().getColor(R.color.filter_title_default_color));
            sortText.setCompoundDrawableAt(context.getResources().getDrawable(R.drawable.sort_ic_nor),
                    0, drawablePadding, drawablePadding);
        }
    }

    /**
     * Same pattern as setPriceHighlight, applied to the filter label.
     */
    private void setFilterHighlight(boolean hilight) {
        int drawablePadding = ScreenUtils.dpToPx(getContext(), 16f);
        if (hilight) {
            filterText.setTextColor(context.getResources().getColor(R.color.color_cursor));
            filterText.setCompoundDrawableAt(context.getResources().getDrawable(R.drawable.filter_ic_pre),
                    0, drawablePadding, drawablePadding);
        } else {
            filterText.setTextColor(context.getResources().getColor(R.color.filter_title_default_color));
            filterText.setCompoundDrawableAt(context.getResources().getDrawable(R.drawable.filter_ic_nor),
                    0, drawablePadding, drawablePadding);
        }
    }

    /**
     * Replaces any previous listener; passing null stops tap reporting.
     */
    public void setCallBack(SortListener sortListener) {
        this.sortListener = sortListener;
    }
}
