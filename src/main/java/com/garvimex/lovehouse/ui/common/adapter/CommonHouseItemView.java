/*
 * A list row that shows one house: a picture with tag and video marks, an address title, a styled
 * price, a line with rooms, area, floor or price and house number, and up to four property labels.
 * initView inflates the layout once, and callers then fill the row through the setters. Most
 * setters look up their child views by id on every call, so they depend on that inflation.
 * setPropertyInfo treats its argument as a 4-bit mask over the labels.
 */
package com.garvimex.lovehouse.ui.common.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.ListPicWithPlayView;

import java.util.ArrayList;

import unnamed.PriceSpanFormatter;

public class CommonHouseItemView extends LinearLayout {

    private Context context;

    private ListPicWithPlayView imageView;

    /**
     * The four property labels in layout order. Index 0 is tested against the highest of the four
     * mask bits.
     */
    private ArrayList<TextView> propertyViews = new ArrayList<TextView>();

    /**
     * Builds the styled spans for the room counts, area and price.
     */
    private PriceSpanFormatter textFormatter;

    public CommonHouseItemView(Context context) {
        super(context);
        initView(context);
    }

    public CommonHouseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors run this. The list is created again here so that it holds exactly the four
     * labels looked up below.
     */
    private void initView(Context context) {
        this.context = context;
        textFormatter = new PriceSpanFormatter(this.context);
        propertyViews = new ArrayList<TextView>();
        inflate(this.context, R.layout.common_house_item_view, this);
        imageView = (ListPicWithPlayView) findViewById(R.id.house_image_view);

        TextView view1 = (TextView) findViewById(R.id.house_property_1);
        propertyViews.add(view1);
        TextView view2 = (TextView) findViewById(R.id.house_property_2);
        propertyViews.add(view2);
        TextView view3 = (TextView) findViewById(R.id.house_property_3);
        propertyViews.add(view3);
        TextView view4 = (TextView) findViewById(R.id.house_property_4);
        propertyViews.add(view4);
        // Mask 0 starts the row with every property label hidden.
        setPropertyInfo(0);
    }

    /**
     * Shows address as the title and makes the title visible only when isComm is true.
     */
    public void setAddressInfo(String address, String street, boolean isComm) {
        applyAddressTitle(address, isComm);
    }

    /**
     * Shows street as the title and always keeps the title visible.
     */
    public void setAddressTitle(String street, String address) {
        applyAddressTitle(street, true);
    }

    /**
     * A null or empty street becomes "". When the title is shown, the price is pinned to the right
     * edge; otherwise it is pinned to the left. In both cases it is vertically centered, and the
     * new params replace whatever the layout XML gave it.
     */
    private void applyAddressTitle(String street, boolean isShowTitle) {
        TextView titleView = (TextView) findViewById(R.id.house_address_title);
        TextView priceTxt = (TextView) findViewById(R.id.house_price_txt);
        if (TextUtils.isEmpty(street))
            street = "";
        titleView.setText(street);
        titleView.setVisibility(isShowTitle ? VISIBLE : GONE);
        if (isShowTitle) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            priceTxt.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            priceTxt.setLayoutParams(lp);
        }
    }

    /**
     * In full mode address must be non-null, because its length is read. A 20-character address
     * with partname "B" becomes its first 18 characters plus "... B". A short or empty address is
     * followed by a space only when non-empty. In short mode partname wins and address is the
     * fallback.
     */
    private void updateAddressText(String address, String partname, boolean isShowFull) {
        if (isShowFull) {
            // 地址过长时截断到18个字符
            if (address.length() > 18) {
                StringBuilder sb = new StringBuilder();
                sb.append(address.substring(0, 18)).append("... ").append(partname);
                ((TextView) findViewById(R.id.house_address_title)).setText(sb.toString());
            } else {
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(address))
                    sb.append(address).append(" ");
                sb.append(partname);
                ((TextView) findViewById(R.id.house_address_title)).setText(sb.toString());
            }
        } else {
            String display = !TextUtils.isEmpty(partname) ? partname : address;
            ((TextView) findViewById(R.id.house_address_title)).setText(display);
        }
    }

    /**
     * A positive isSample hides the floor, its divider and the house number, and shows price as
     * plain text. Otherwise the price is hidden, and the floor and the house number each appear
     * only when non-empty. An empty area hides its divider but leaves the area view in place with
     * its text cleared.
     */
    public void setRoomInfo(int isSample, int room, int hall, int toilet, String area, String houseNo, String maxFloor, String price) {
        SpannableStringBuilder roomSpan = null;
        roomSpan = textFormatter.buildUnitSpan(room + "", "室", R.style.text_14_dark, R.style.text_14_dark);

        SpannableStringBuilder hallSpan = null;
        hallSpan = textFormatter.buildUnitSpan(hall + "", "厅", R.style.text_14_dark, R.style.text_14_dark);

        SpannableStringBuilder toiletSpan = null;
        toiletSpan = textFormatter.buildUnitSpan(toilet + "", "卫", R.style.text_14_dark, R.style.text_14_dark);

        // 生成出租类型，如：3室2厅1卫
        SpannableStringBuilder roomInfoSpan = roomSpan.append(hallSpan).append(toiletSpan);

        TextView houseInfoRoomView = (TextView) findViewById(R.id.house_info_room);
        TextView houseFloorInfoView = (TextView) findViewById(R.id.floor_info_num);
        TextView houseInfoPriceView = (TextView) findViewById(R.id.house_info_unit_price);
        TextView houseInfoPubdateView = (TextView) findViewById(R.id.house_pubdate_info);
        View houseInfoRoomDivider = findViewById(R.id.house_info_room_divider);
        View houseInfoRoomDivider1 = findViewById(R.id.house_info_room_divider_1);
        TextView houseInfoAreaView = (TextView) findViewById(R.id.house_info_num);

        houseInfoRoomView.setText(roomInfoSpan);

        if (TextUtils.isEmpty(area)) {
            houseInfoRoomDivider.setVisibility(GONE);
            houseInfoAreaView.setText(area);
        } else {
            houseInfoRoomDivider.setVisibility(VISIBLE);
            houseInfoAreaView.setText(textFormatter.buildStyledSpan(area, R.style.text_14_dark));
        }

        if (isSample > 0) {
            houseFloorInfoView.setVisibility(GONE);
            houseInfoRoomDivider1.setVisibility(GONE);
            houseInfoPriceView.setVisibility(VISIBLE);
            String text = price;
            houseInfoPriceView.setText(text);
        } else {
            houseInfoPriceView.setVisibility(GONE);
            if (TextUtils.isEmpty(maxFloor)) {
                houseFloorInfoView.setVisibility(GONE);
                houseInfoRoomDivider1.setVisibility(GONE);
            } else {
                houseInfoRoomDivider1.setVisibility(VISIBLE);
                houseFloorInfoView.setVisibility(VISIBLE);
                houseFloorInfoView.setText(maxFloor);
            }
        }

        if (isSample > 0) {
            houseInfoPubdateView.setVisibility(GONE);
        } else {
            houseInfoPubdateView.setText(houseNo);
            if (TextUtils.isEmpty(houseNo))
                houseInfoPubdateView.setVisibility(GONE);
            else
                houseInfoPubdateView.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置租价文本
     */
    public void setPriceText(String price, String unit) {
        // The amount gets the large bold price style and the unit gets the smaller unit style,
        // joined into one span.
        SpannableStringBuilder priceSpan = textFormatter.buildUnitSpan(price, unit, R.style.text_18_e84a01_b, R.style.text_12_price_unit);
        ((TextView) findViewById(R.id.house_price_txt)).setText(priceSpan);
    }

    // 低4位依次控制4个属性标签是否显示，最高位对应第一个
    public void setPropertyInfo(int features) {
        // Values are clamped to 0..15, so 20 shows all four labels and -3 shows none.
        if (features > 15)
            features = 15;
        if (features < 0)
            features = 0;
        for (int i = 0; i < propertyViews.size(); i++) {
            // p goes 8, 4, 2, 1 for i = 0..3. With features 10 (binary 1010), labels 0 and 2 are
            // shown and labels 1 and 3 are hidden.
            int p = (int) Math.pow(2, 3 - i);
            boolean isPropertyView = (p & features) > 0;
            propertyViews.get(i).setVisibility(isPropertyView ? VISIBLE : GONE);
        }
    }

    /**
     * Does nothing when the layout has no picture widget.
     */
    public void setImageState(boolean isTagVisible, boolean isMTag) {
        if (imageView != null)
            imageView.setTagImage(isTagVisible, isMTag);
    }

    public void setHaveVideo(boolean isHaveVideo) {
        imageView.setVideoThum(isHaveVideo);
    }

    /**
     * true shows the bottom divider and false removes it from the layout.
     */
    public void setHaveBottomDivider(boolean isHaveVideo) {
        findViewById(R.id.house_bottom_divider).setVisibility(isHaveVideo ? VISIBLE : GONE);
    }

    /**
     * Returns the background image inside the picture widget, or null when that widget is absent.
     */
    public ImageView getImageView() {
        if (imageView != null)
            return imageView.getBgView();
        else
            return null;
    }

    /**
     * The view that callers attach click handling to.
     */
    public View getClickView() {
        return findViewById(R.id.house_info_click_view);
    }
}
