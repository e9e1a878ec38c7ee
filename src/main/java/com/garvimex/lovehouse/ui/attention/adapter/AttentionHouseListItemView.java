/*
 * A list row for one collected house, inflated from its own layout into this LinearLayout. Binding
 * methods fill the address title, the rooms, halls and toilets, floor, unit price, publish date
 * and styled price, looking the text views up by id on each call. Four property badges are held in
 * a list, and a 4-bit mask decides which of them show. The image view holds a video-thumbnail
 * flag, a bottom tag and a background image for callers to load.
 */
package com.garvimex.lovehouse.ui.attention.adapter;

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
import com.garvimex.lovehouse.bean.map.AppHouseModel;
import com.garvimex.lovehouse.widget.ListPicWithPlayView;

import java.util.ArrayList;

import unnamed.PriceSpanFormatter;

public class AttentionHouseListItemView extends LinearLayout {

    private Context context;

    private ListPicWithPlayView imageView;
    private PriceSpanFormatter textFormatter;    //用来格式化文字成span文字
    /**
     * The order is property 1 to 4; setPropertyInfo maps each index to one bit of the mask.
     */
    private ArrayList<TextView> propertyViews = new ArrayList<TextView>();

    public AttentionHouseListItemView(Context context) {
        super(context);
        init(context);
    }

    public AttentionHouseListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        textFormatter = new PriceSpanFormatter(this.context);
        propertyViews = new ArrayList<TextView>();
        // Inflating with this as root adds the layout's children to this view, so the findViewById
        // calls below search them.
        View.inflate(this.context, R.layout.attention_house_list_item_view, this);
        imageView = (ListPicWithPlayView) this.findViewById(R.id.house_image_view);

        TextView viewRoom = (TextView) findViewById(R.id.house_property_1);
        propertyViews.add(viewRoom);
        TextView viewHall = (TextView) findViewById(R.id.house_property_2);
        propertyViews.add(viewHall);
        TextView viewToilet = (TextView) findViewById(R.id.house_property_3);
        propertyViews.add(viewToilet);
        TextView viewBalcony = (TextView) findViewById(R.id.house_property_4);
        propertyViews.add(viewBalcony);
        // Hides all four badges until the caller binds a property mask.
        setPropertyInfo(0);
    }

    /**
     * Shows the district as the title; enable also chooses whether the title shows and where the
     * price aligns.
     */
    public void setAddress(String district, String buildingNm, boolean enable) {
        setAddressTitle(district, enable);
    }

    /**
     * Same as setAddress with enable fixed to true.
     */
    public void setAddressWithTitle(String district, String buildingNm) {
        setAddressTitle(district, true);
    }

    /**
     * Passes the given pinyin to the image view as its bottom tag.
     */
    public void setAlaphbgviewShow(String pinyin) {
        imageView.setBottomTag(pinyin);
    }

    /**
     * When enabled, a district longer than 18 characters is cut to its first 18 plus "... " and
     * the building name. A shorter one gives "district building", or the building alone if the
     * district is empty. When disabled, the building name is used, or the district if the name is
     * empty.
     */
    private void setAddressText(String district, String buildingNm, boolean enable) {
        TextView House_address_title = (TextView) findViewById(R.id.house_address_title);
        if (enable) {
            if (district.length() > 18) {
                String title = district.substring(0, 18) + "... " + buildingNm;
                House_address_title.setText(title);
            } else {
                String title;
                if (!TextUtils.isEmpty(district))
                    title = district + " " + buildingNm;
                else
                    title = buildingNm;
                House_address_title.setText(title);
            }
        } else {

            String title = "";
            if (!TextUtils.isEmpty(buildingNm)) {
                title = buildingNm;
            } else {
                title = district;
            }
            House_address_title.setText(title);
        }
    }


    /**
     * An empty or null address becomes "". An enabled row shows the title and puts the price at
     * the right, centred vertically; a disabled row hides the title and puts the price at the
     * left.
     */
    private void setAddressTitle(String address, boolean enable) {
        TextView House_address_title = (TextView) findViewById(R.id.house_address_title);
        TextView house_price_txt = (TextView) findViewById(R.id.house_price_txt);
        House_address_title.setText(TextUtils.isEmpty(address) ? "" : address);
        House_address_title.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            RelativeLayout.LayoutParams lastItemParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lastItemParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lastItemParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            house_price_txt.setLayoutParams(lastItemParams1);
        } else {
            RelativeLayout.LayoutParams lastItemParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lastItemParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lastItemParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            house_price_txt.setLayoutParams(lastItemParams1);
        }

    }

    /**
     * 房间信息：室/厅/卫、楼层、单价及发布时间；type > 0 时显示单价，隐藏楼层与发布时间
     */

    public void bindHouseInfo(int type, int rooms, int hall, int wei, String floor, String floorNum, String unitPrice, String publish_date) {

        // append changes viewRoomBuilder itself, so the three parts make one span; rooms 2, hall 1
        // and wei 1 give "2室1厅1卫", all in text_14_dark.
        SpannableStringBuilder viewRoomBuilder = textFormatter.formatWithUnit(rooms + "", "室", R.style.text_14_dark, R.style.text_14_dark);
        SpannableStringBuilder viewHallBuilder = textFormatter.formatWithUnit(hall + "", "厅", R.style.text_14_dark, R.style.text_14_dark);
        SpannableStringBuilder viewToiletBuilder = textFormatter.formatWithUnit(wei + "", "卫", R.style.text_14_dark, R.style.text_14_dark);
        SpannableStringBuilder viewBuilder = viewRoomBuilder.append(viewHallBuilder).append(viewToiletBuilder);

        TextView house_info_room = (TextView) findViewById(R.id.house_info_room);
        TextView house_floor_supper = (TextView) findViewById(R.id.floor_info_num);
        TextView house_unit_price = (TextView) findViewById(R.id.house_info_unit_price);
        TextView house_publish_date = (TextView) findViewById(R.id.house_pubdate_info);
        View house_info_line1 = findViewById(R.id.house_info_room_divider);
        View house_info_floor = findViewById(R.id.house_info_room_divider_1);
        TextView house_floor_info = (TextView) findViewById(R.id.house_info_num);

        house_info_room.setText(viewBuilder);
        // An empty floor hides its divider and sets the text unformatted; a non-empty one is
        // styled by the formatter.
        if (TextUtils.isEmpty(floor)) {
            house_info_line1.setVisibility(View.GONE);
            house_floor_info.setText(floor);
        } else {
            house_info_line1.setVisibility(View.VISIBLE);
            house_floor_info.setText(textFormatter.format(floor, R.style.text_14_dark));
        }


        //type > 0 时设置单价（隐藏楼层）
        if (type > 0) {
            house_floor_supper.setVisibility(View.GONE);
            house_info_floor.setVisibility(View.GONE);
            house_unit_price.setVisibility(View.VISIBLE);
            house_unit_price.setText(unitPrice);

        } else {
            house_unit_price.setVisibility(View.GONE);
            // With type 0 or below, an empty floorNum hides both the floor value and its divider.
            if (TextUtils.isEmpty(floorNum)) {
                house_info_floor.setVisibility(View.GONE);
                house_floor_supper.setVisibility(View.GONE);
            } else {
                house_info_floor.setVisibility(View.VISIBLE);
                house_floor_supper.setVisibility(View.VISIBLE);
                house_floor_supper.setText(floorNum);
            }
        }
        //type > 0 时隐藏发布时间
        if (type > 0) {
            house_publish_date.setVisibility(View.GONE);

        } else {
            // The text is set even when empty; visibility then hides the view for an empty date.
            house_publish_date.setText(publish_date);
            house_publish_date.setVisibility(TextUtils.isEmpty(publish_date) ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * 按房源是否可用选择价格样式
     */

    public void bindPrice(String amount, String unit, AppHouseModel info) {
        // An enable value of 0 selects the house_enable_price styles; any other value selects the
        // text_18_e84a01_b and text_12_price_unit styles.
        SpannableStringBuilder priceBuilder = (info.getEnable() == 0) ? textFormatter.formatWithUnit(amount, unit, R.style.house_enable_price, R.style.house_enable_price_unit) : textFormatter.formatWithUnit(amount, unit, R.style.text_18_e84a01_b, R.style.text_12_price_unit);
        TextView house_list_item_view_price = (TextView) findViewById(R.id.house_price_txt);
        house_list_item_view_price.setText(priceBuilder);
    }

    /**
     * The mask is clamped to 0..15 and bit 3-i controls view i: 8 is property 1, 4 is 2, 2 is 3, 1
     * is 4. For example, 10 (binary 1010) shows properties 1 and 3 and hides 2 and 4.
     */
    public void setPropertyInfo(int property) {
        if (property > 15) {
            property = 15;
        }
        if (property < 0) {
            property = 0;
        }
        for (int i = 0; i < propertyViews.size(); i++) {
            boolean visible = ((int) Math.pow(2, 3 - i) & property) > 0;
            propertyViews.get(i).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the video-thumbnail flag from isvideo, skipping it when no image view was found.
     */
    public void setPicPlayState(boolean firstTemp, boolean isvideo) {
        if (null != imageView) {
            imageView.setVideoThum(isvideo);
        }
    }

    public void setHaveVideo(boolean havevideo) {
        imageView.setVideoThum(havevideo);
    }

    /**
     * Returns the image view's background view, where callers load the picture, or null when no
     * image view was found.
     */
    public ImageView getImageView() {
        if (null != imageView) {
            return imageView.getBgView();
        } else {
            return null;
        }
    }
}
