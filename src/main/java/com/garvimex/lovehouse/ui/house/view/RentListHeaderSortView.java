/*
 * Header variant for SortConfig data: the same three tap areas report to a SortListener with the
 * copy saved by bindData. Here bindData itself swaps each label's icon between the *_pre and *_nor
 * drawables, with no separate state method. buildTitle derives the price label from getPriceType
 * and getAreaType, and the filter count comes from getSortType. Before the first non-null
 * bindData, taps report null data.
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
import unnamed.ScreenUtils;
import unnamed.SortConfig;

public class RentListHeaderSortView extends LinearLayout implements View.OnClickListener {


    private GarvimexTextView priceTxt, sortTxt, filterTxt;
    /**
     * Copy of the last non-null SortConfig passed to bindData.
     */
    private SortConfig filterData;
    private SortListener sortListener = null;
    private Context context;

    @Override
    public void onClick(View v) {
        // ignore repeated fast clicks
        if (ClickGuard.isFastDoubleClick())
            return;
        // Tap areas map to SortType as in the index header. Nothing is sent when no listener is
        // set or when ClickGuard reports a fast repeated click.
        switch (v.getId()) {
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

    public enum SortType {
        PriceLimit, PriceSort, Filter
    }

    public interface SortListener {
        void onSortChanged(SortConfig sortData, SortType sortType);
    }

    public RentListHeaderSortView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public RentListHeaderSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {

        // Shares the house_list_header_sort_view layout, so the same view ids are looked up.
        View rootView = inflate(getContext(), R.layout.house_list_header_sort_view, this);
        priceTxt = (GarvimexTextView) rootView.findViewById(R.id.price_txt);
        sortTxt = (GarvimexTextView) rootView.findViewById(R.id.sort_txt);
        filterTxt = (GarvimexTextView) rootView.findViewById(R.id.filter_txt);

        rootView.findViewById(R.id.price_click).setOnClickListener(this);
        rootView.findViewById(R.id.sort_click).setOnClickListener(this);
        rootView.findViewById(R.id.filter_click).setOnClickListener(this);

    }

    public GarvimexTextView getPriceTitleView(){
        return priceTxt;
    }

    /**
     * Binds the criteria; returns true when a price limit or a filter is set.
     */
    public boolean bindData(SortConfig criteria) {
        // Null returns false and keeps the previous labels and stored copy.
        if (criteria == null) {
            return false;
        }
        // Converted once here and reused for all three icon calls.
        int drawablePadding = ScreenUtils.dpToPx(getContext(), 16f);
        boolean selected = false;
        filterData = criteria.copy();

        String priceTitle = buildTitle(this.context, criteria);
        priceTxt.setText(TextUtils.isEmpty(priceTitle) ? "租金" : priceTitle);
        // Selected unless the title is empty or the default '租金'.
        boolean priceSelected = (TextUtils.isEmpty(priceTitle) || priceTitle.equalsIgnoreCase("租金")) ? false : true;

        if (priceSelected) {
            priceTxt.setCompoundDrawableAt(context.getResources()
                            .getDrawable(R.drawable.price_ic_pre), 0,
                    drawablePadding, drawablePadding);

        } else {
            priceTxt.setCompoundDrawableAt(context.getResources()
                            .getDrawable(R.drawable.price_ic_nor), 0,
                    drawablePadding, drawablePadding);
        }

        String sortName = "排序";
        if (!TextUtils.isEmpty(criteria.getSortName()) && !criteria.getSortName().equalsIgnoreCase("默认排序")) {
            sortName = criteria.getSortName();
        }
        // A non-default sort name switches only the sort icon; it does not affect the returned
        // value.
        boolean bb = sortName.equalsIgnoreCase("排序") ? false : true;
        sortTxt.setText(sortName);

        if (bb) {
            sortTxt.setCompoundDrawableAt(context.getResources()
                            .getDrawable(R.drawable.sort_ic_pre), 0,
                    drawablePadding, drawablePadding);
        } else {
            sortTxt.setCompoundDrawableAt(context.getResources()
                            .getDrawable(R.drawable.sort_ic_nor), 0,
                    drawablePadding, drawablePadding);
        }

        // A getSortType above zero adds a count, e.g. 2 gives '筛选(2)'. It also switches the filter
        // icon and makes the result true regardless of price.
        String filter = criteria.getSortType() > 0 ? "筛选(" + criteria.getSortType() + ")" : "筛选";
        filterTxt.setText(filter);

        if (criteria.getSortType() > 0) {
            filterTxt.setCompoundDrawableAt(context.getResources()
                            .getDrawable(R.drawable.filter_ic_pre), 0,
                    drawablePadding, drawablePadding);
            selected = true;
        } else {
            filterTxt.setCompoundDrawableAt(context.getResources()
                            .getDrawable(R.drawable.filter_ic_nor), 0,
                    drawablePadding, drawablePadding);
            // Without a filter count, the result falls back to whether a price title is set.
            selected = priceSelected;
        }
        return selected;
    }


    /**
     * getPriceType is compared with getAreaType. 3000 and 0 give title1 with 3000, and 0 and 2000
     * give title0 with 2000. 5000 and 2000 give title2 with 2000 then 5000. Other pairs, including
     * equal values, keep '租金'.
     */
    private static String buildTitle(Context context, SortConfig criteria) {
        String ret = "租金";
        if (criteria.getPriceType() > criteria.getAreaType()) {
            if (criteria.getAreaType() == 0) {
                ret = context.getResources().getString(R.string.rent_filter_price_title1, criteria.getPriceType());
            } else {
                ret = context.getResources().getString(R.string.rent_filter_price_title2, criteria.getAreaType(), criteria.getPriceType());
            }
        } else if (criteria.getPriceType() < criteria.getAreaType()) {
            if (criteria.getAreaType() > 0 && criteria.getPriceType() == 0) {
                ret = context.getResources().getString(R.string.rent_filter_price_title0, criteria.getAreaType());
            }
        }
        return ret;
    }

    /**
     * Replaces any earlier listener; null stops tap reporting.
     */
    public void setCallBack(SortListener sortListener) {
        this.sortListener = sortListener;
    }
}
