/*
 * Fills in a house-listing row. The view inflates source_house_item_view into itself, and its
 * setters each fill one area: the picture widget, the address, the metro line, the room and area
 * summary, the prices, four property tags and a rise/fall tag. Only the picture and the property
 * views are cached in init; every other setter looks its child up by id on each call. The metro
 * line and the property tags share one slot. A nonzero mask in setPropertyInfo hides the metro
 * view. setMetroLines shows it and then clears every tag with setPropertyInfo(0). Text styling
 * goes through PriceSpanFormatter, which puts the number and unit in separate text styles.
 */
package com.garvimex.lovehouse.ui.message.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.ListPicWithPlayView;

import java.util.ArrayList;

import unnamed.PriceSpanFormatter;

public class SourceHouseItemView extends LinearLayout {

    private Context context;
    private PriceSpanFormatter spanBuilder;
    /**
     * The order of this list defines the bit mapping in setPropertyInfo: index 0 is the highest of
     * the four bits.
     */
    private ArrayList<TextView> propertyViews = new ArrayList<TextView>();
    private ListPicWithPlayView picView;

    public SourceHouseItemView(Context context) {
        super(context);
        init(context);
    }

    public SourceHouseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        spanBuilder = new PriceSpanFormatter(this.context);
        propertyViews = new ArrayList<TextView>();
        inflate(this.context,
                R.layout.source_house_item_view, this);

        // 加载房源图片
        picView = (ListPicWithPlayView) findViewById(R.id.source_house_image_view);

        // The order of adding fixes the bits: house_property_1 answers to value 8 and
        // house_property_4 to value 1.
        TextView propTextView1 = (TextView) findViewById(R.id.house_property_1);
        propertyViews.add(propTextView1);
        TextView propTextView2 = (TextView) findViewById(R.id.house_property_2);
        propertyViews.add(propTextView2);
        TextView propTextView3 = (TextView) findViewById(R.id.house_property_3);
        propertyViews.add(propTextView3);
        TextView propTextView4 = (TextView) findViewById(R.id.house_property_4);
        propertyViews.add(propTextView4);

        // Starts with all four tags hidden; with prop 0 the metro view keeps its layout
        // visibility.
        setPropertyInfo(0);
    }

    /**
     * Always shows the address view, even when the text is empty.
     */
    public void setAddressInfo(String address) {
        setAddress(address, true);
    }

    public void setVideoThum(boolean isShow) {
        picView.setVideoThum(isShow);
    }

    public void setPicState(boolean isShowYet,boolean city){
        picView.setTagImage(isShowYet, city);

    }

    public void setAlaphbgviewShow(String str){
        picView.setBottomTag(str);

    }

    private void setAddress(String address, boolean isVisible) {
        TextView addressView = (TextView) findViewById(R.id.source_house_address_title);
        // Null and empty are both shown as an empty string.
        if (TextUtils.isEmpty(address)) {
            addressView.setText("");
        } else {
            addressView.setText(address);
        }
        if (isVisible) {
            addressView.setVisibility(View.VISIBLE);
        } else {
            addressView.setVisibility(View.GONE);
        }
    }

    public void setMetroLines(String metroLines) {
        TextView metroView = (TextView) findViewById(R.id.source_metro);
        metroView.setVisibility(View.VISIBLE);
        metroView.setText(metroLines);
        // Hides every property tag; setPropertyInfo(0) leaves the metro view alone, so it stays
        // visible.
        setPropertyInfo(0);
    }

    /**
     * 房间信息行，格式为×室×厅×卫 面积 单位
     *
     * @param room 室
     * @param hall 厅
     * @param guard 卫
     * @param area 面积
     */
    public void setRoomInfo(int room, int hall, int guard, String area) {
        // Each count is rendered as the number followed by its unit, both in the same style. For
        // room=2, hall=1, guard=1 the row reads 2室1厅1卫.
        SpannableStringBuilder roomBuilder = spanBuilder.buildUnitSpan(room + "", "室", R.style.text_14_dark, R.style.text_14_dark);
        SpannableStringBuilder hallBuilder = spanBuilder.buildUnitSpan(hall + "", "厅", R.style.text_14_dark, R.style.text_14_dark);
        SpannableStringBuilder guardBuilder = spanBuilder.buildUnitSpan(guard + "", "卫", R.style.text_14_dark, R.style.text_14_dark);
        // append changes roomBuilder in place, so summaryBuilder is the same object as
        // roomBuilder.
        SpannableStringBuilder summaryBuilder = roomBuilder.append(hallBuilder).append(guardBuilder);
        TextView roomView = (TextView) findViewById(R.id.source_house_info_room);
        TextView areaView = (TextView) findViewById(R.id.source_house_info_area);
        View dividerOne = (View) findViewById(R.id.source_house_info_room_divider_one);
        roomView.setText(summaryBuilder);
        dividerOne.setVisibility(View.VISIBLE);
        areaView.setText(spanBuilder.buildSpan(area, R.style.text_14_dark));
    }

    //装修类型和面积分隔符分隔
    public void setPriceInfo(String unitPrice, String decorateType, String originalPrice, String priceUnit) {
        TextView unitPriceView = (TextView) findViewById(R.id.source_house_info_unitprice);
        TextView decorateView = (TextView) findViewById(R.id.source_house_info_decorateType);
        TextView originalView = (TextView) findViewById(R.id.source_house_info_origprice);
        View dividerTwo = (View) findViewById(R.id.source_house_info_room_divider_two);
        
        // The decoration text and the second divider are shown or hidden together, so a divider
        // never stands beside an empty slot.
        if (!TextUtils.isEmpty(decorateType)) {
            decorateView.setText(spanBuilder.buildSpan(decorateType, R.style.text_14_dark));
            decorateView.setVisibility(View.VISIBLE);
            dividerTwo.setVisibility(View.VISIBLE);
        } else {
            decorateView.setVisibility(View.GONE);
            dividerTwo.setVisibility(View.GONE);
        }

        // An empty unit price is hidden rather than shown blank.
        if (!TextUtils.isEmpty(unitPrice)) {
            unitPriceView.setText(spanBuilder.buildSpan(unitPrice, R.style.text_14_dark));
            unitPriceView.setVisibility(View.VISIBLE);
        } else {
        	unitPriceView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(originalPrice)) {
            SpannableStringBuilder originalBuilder = spanBuilder.buildUnitSpan(originalPrice, priceUnit, R.style.text_14_757575, R.style.text_12_price);
            // setFlags replaces every paint flag with strike-through alone, which also drops
            // anti-aliasing, so the next line turns anti-aliasing back on.
            originalView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalView.getPaint().setAntiAlias(true);
            originalView.setText(originalBuilder);
            originalView.setVisibility(View.VISIBLE);
        } else {
            originalView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置价格
     *
     * @param price 价格值
     * @param priceUnit 价格单位
     */
    public void setTotalPrice(boolean hongse, String price, String priceUnit) {
    	
    	SpannableStringBuilder totalPrice;
    	// hongse chooses the text_18_e84a01_b styles when true and the text_18_757575_b styles
    	// when false; the false branch also hides the rise/fall tag below.
    	if(hongse){
    		totalPrice = spanBuilder.buildUnitSpan(price, priceUnit, R.style.text_18_e84a01_b, R.style.text_12_price_unit);
    	}else{
    		totalPrice = spanBuilder.buildUnitSpan(price, priceUnit, R.style.text_18_757575_b, R.style.text_12_757575_b);
    	}

        TextView priceView = (TextView) findViewById(R.id.source_house_price_txt);
        priceView.setVisibility(View.VISIBLE);
        priceView.setText(totalPrice);
        if(!hongse){
        	View dynamicTag = findViewById(R.id.source_dynamic_tag);
        	dynamicTag.setVisibility(View.GONE);
        }

    }

    /**
     * 按位控制四个房源属性项的显示，最高位对应第一项
     *
     * @param prop 取值会被限制在0到0xF之间；不为0时隐藏地铁信息
     */
    public void setPropertyInfo(int prop) {
        // Clamps the mask to four bits: 0x1F becomes 0xF and shows all four tags, while -3 becomes
        // 0 and shows none.
        if (prop > 0xF) {
            prop = 0xF;
        }
        if (prop < 0) {
            prop = 0;
        }
        int max = propertyViews.size();
        for (int i = 0; i < max; i++) {
            // With four views, i=0 tests 2^3=8 and i=3 tests 1. For prop 5 (binary 0101) the
            // second and fourth views show and the others are hidden.
            boolean visible = (prop & (int) Math.pow(2, max - 1 - i)) > 0;
            propertyViews.get(i).setVisibility(visible ? View.VISIBLE
                    : View.GONE);
        }
        // Any visible tag pushes the metro line out; a zero mask leaves the metro visibility
        // unchanged.
        if(prop!=0){
            View metroView = findViewById(R.id.source_metro);
            metroView.setVisibility(View.GONE);
        }
    }

    public void setdynamictag(boolean isRise) {    	
    	// The same id is the tag that setTotalPrice and hideDynamicTag hide; this method shows it
    	// and picks the rise or fall drawable as its background.
    	ImageView dynamic = (ImageView) findViewById(R.id.source_dynamic_tag);
    	dynamic.setVisibility(View.VISIBLE);
    	if(isRise){
    		dynamic.setBackgroundResource(R.drawable.message_dynamic_rise);
    	}else{
    		dynamic.setBackgroundResource(R.drawable.message_dynamic_fall);
    	}    	
    }

    public  void hideDynamicTag(){
    	View dynamicTag = findViewById(R.id.source_dynamic_tag);
    	dynamicTag.setVisibility(View.GONE);
}

    /**
     * Returns null when the layout had no source_house_image_view and picView stayed null.
     */
    public ImageView getImageView() {
        if (picView != null) {
            return picView.getBgView();
        }
        return null;
    }

}
