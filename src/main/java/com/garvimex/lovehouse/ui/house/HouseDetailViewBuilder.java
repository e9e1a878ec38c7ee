/*
 * Builds a house detail screen as one vertical LinearLayout: the add and inflate methods append
 * inflated sections, setDetailResponse stores the data, and the bind methods look up views in
 * those sections by id and fill them from that data. Every builder method returns this, so a
 * caller chains the section methods first, then setDetailResponse, then the bind methods, because
 * binding finds views with findViewById and reads detailResponse without checking it. State is
 * shared through fields: addMapLayout keeps the map center icon, addListLayout and
 * addRecommendLayout keep the two list views, bindEstateInfo records the screen width the map
 * sizing helpers use, and bindPhotos fills the photo list. Clicks on registered views are
 * forwarded to one external listener, while the static accessors let separate listener classes
 * read this builder's private state.
 */
package com.garvimex.lovehouse.ui.house;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.map.HouseDetailResponse;
import com.garvimex.lovehouse.bean.map.HouseMiniModel;
import com.garvimex.lovehouse.bean.map.PriceReferences;
import com.garvimex.lovehouse.ui.caculator.UserCalculatorFavorBiz;
import com.garvimex.lovehouse.ui.house.adapter.HouseDetailPageAdapter;
import com.garvimex.lovehouse.widget.Chart.view.LineChartView;
import com.garvimex.lovehouse.widget.viewpageindicator.CirclePageIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.DetailImageLoadingListener;
import unnamed.HouseDetailAroundItemClickListener;
import unnamed.HouseDetailImageLoadingListener;
import unnamed.HouseDetailNearbyItemClickListener;
import unnamed.HouseDetailPageChangeListener;
import unnamed.HouseListAdapter;
import unnamed.MapStaticUrlBuilder;
import unnamed.PriceSpanFormatter;
import unnamed.PriceTrendChartHelper;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;

/**
 * Registers itself as the click listener on several child views and forwards every click to
 * clickListener, so the caller tells views apart by id in its own handler.
 */
public class HouseDetailViewBuilder extends LinearLayout implements View.OnClickListener {
    private Context context;
    private HouseDetailResponse detailResponse;

    /**
     * Filled by fillPhotoUrls and handed to the pager adapter; when hasVideo is true, index 0
     * holds the video cover image and not a photo.
     */
    private ArrayList<String> photoUrls = new ArrayList<String>();

    /**
     * Set in fillPhotoUrls from the video cover URL; decides whether the video icon is shown over
     * the pager.
     */
    private boolean hasVideo = false;

    /**
     * Stays null until setClickListener is called; onClick then does nothing, so forwarded clicks
     * are dropped without error.
     */
    private View.OnClickListener clickListener = null;

    /**
     * Created in initViews from the constructor, so it exists before any bind method runs; every
     * price, label and value span on the screen is built through it.
     */
    private PriceSpanFormatter priceFormatter;

    /**
     * Found in bindPhotos and exposed through getPhotoNumText so the page change listener can
     * update the position text after the first page.
     */
    private TextView photoNumText;

    private ImageView videoIcon;

    /**
     * Built in the constructor around this builder and attached to the page indicator in
     * bindPhotos only when there is at least one photo.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    // 多套房源
    private ListView aroundListView;
    private ListView recommendListView;

    /**
     * Listener for the static map image load; built with this builder, so through getMapCenterIcon
     * it can reach the center icon that bindEstateInfo hides.
     */
    private ImageLoadingListener mapLoadingListener;
    private ImageView mapCenterIcon;

    /**
     * Used for the estate head image in bindEstateInfo; public so callers can pass it to other
     * image loads.
     */
    public ImageLoadingListener loadingListener;

    /**
     * These static accessors give the listener classes built in the constructor read access to
     * private fields; each returns the live field, so for example getPhotoUrls returns the same
     * list the pager shows.
     */
    public static HouseDetailResponse getDetailResponse(HouseDetailViewBuilder builder) {
        return builder.detailResponse;
    }

    public static boolean isVideoAvailable(HouseDetailViewBuilder builder) {
        return builder.hasVideo;
    }

    public static ImageView getVideoIcon(HouseDetailViewBuilder builder) {
        return builder.videoIcon;
    }

    public static ArrayList getPhotoUrls(HouseDetailViewBuilder builder) {
        return builder.photoUrls;
    }

    public static Context getContextOf(HouseDetailViewBuilder builder) {
        return builder.context;
    }

    public static TextView getPhotoNumText(HouseDetailViewBuilder builder) {
        return builder.photoNumText;
    }

    public static ImageView getMapCenterIcon(HouseDetailViewBuilder builder) {
        return builder.mapCenterIcon;
    }

    /**
     * Field initializers, including displayOptions, run after super(context) and before this body,
     * so getContext() is already valid there. The listeners are then built with this before
     * initViews sets the orientation and creates the price formatter.
     */
    public HouseDetailViewBuilder(Context context) {
        super(context);
        loadingListener = new DetailImageLoadingListener(this);
        pageChangeListener = new HouseDetailPageChangeListener(this);
        mapLoadingListener = new HouseDetailImageLoadingListener(this);
        this.context = context;
        initViews();
    }

    /**
     * Same setup as the one-argument constructor, so the view also works when declared in an XML
     * layout with attributes.
     */
    public HouseDetailViewBuilder(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingListener = new DetailImageLoadingListener(this);
        pageChangeListener = new HouseDetailPageChangeListener(this);
        mapLoadingListener = new HouseDetailImageLoadingListener(this);
        this.context = context;
        initViews();
    }

    /**
     * Entry point for every child view that registered this builder; it only forwards, so adding a
     * new clickable section only needs setOnClickListener(this) plus handling in the caller's
     * listener.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Vertical orientation makes the sections stack in the order the add methods are called.
     */
    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        priceFormatter = new PriceSpanFormatter(context);
    }

    /**
     * Replaces any earlier listener; a later call wins for all forwarded clicks.
     */
    public HouseDetailViewBuilder setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Inflates straight into this layout with this as root, unlike the other sections, which are
     * inflated detached and then added with full-width, wrap-content parameters; must precede
     * bindPhotos, which looks up the pager and indicator ids.
     */
    public HouseDetailViewBuilder inflatePhotoLayout() {
        inflate(this.context, R.layout.house_detail_photo_layout, this);
        return this;
    }

    /**
     * Inflating with a null parent drops the layout root's own size attributes, so full width and
     * wrapped height are set here before addView.
     */
    public HouseDetailViewBuilder addBaseLayout() {
        View view = View.inflate(this.context, R.layout.house_detail_base_layout, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        addView(view);
        return this;
    }

    public HouseDetailViewBuilder addPlateLayout() {
        View view = View.inflate(this.context, R.layout.house_detail_plate_layout, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        addView(view);
        return this;
    }

    /**
     * Keeps the center icon reference for bindEstateInfo, which sets its drawable without a null
     * check, so this section must be added before that bind.
     */
    public HouseDetailViewBuilder addMapLayout() {
        View view = View.inflate(this.context, R.layout.house_detail_map_layout, null);
        mapCenterIcon = (ImageView) view.findViewById(R.id.hou_det_hou_add_center_position);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        addView(view);
        return this;
    }

    public HouseDetailViewBuilder addCellIncludeLayout() {
        View view = View.inflate(this.context, R.layout.house_cell_include_layout, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        addView(view);
        return this;
    }

    /**
     * Stores the around list used by bindAroundList and routes the "go to estate list" entry
     * through onClick; bindAroundList dereferences aroundListView, so this call must come first.
     */
    public HouseDetailViewBuilder addListLayout() {
        View view = View.inflate(this.context, R.layout.house_detail_list_layout, null);
        view.findViewById(R.id.hou_det_go_cell_list).setOnClickListener(this);
        aroundListView = (ListView) view.findViewById(R.id.around_list_view);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        addView(view);
        return this;
    }

    /**
     * Stores the list used by bindRecommendList, which dereferences it, so this section must be
     * added before binding recommendations.
     */
    public HouseDetailViewBuilder addRecommendLayout() {
        View view = View.inflate(this.context, R.layout.house_detail_recommend_list_layout, null);
        recommendListView = (ListView) view.findViewById(R.id.recommend_list_view);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        addView(view);
        return this;
    }

    /**
     * Only stores the reference; nothing is redrawn until the bind methods run, and each of them
     * assumes this was called with a non-null value.
     */
    public HouseDetailViewBuilder setDetailResponse(HouseDetailResponse detailResponse) {
        this.detailResponse = detailResponse;
        return this;
    }

    /**
     * Collects the URLs first, because the photo count and the video flag decide which of the
     * pager or the empty image is shown; ends by binding the header info, so calling this also
     * fills price, layout and area.
     */
    public HouseDetailViewBuilder bindPhotos() {
        fillPhotoUrls();
        ViewPager photosPager = (ViewPager) findViewById(R.id.sel_hou_det_pho_vpa);

        photoNumText = (TextView) findViewById(R.id.sel_hou_det_pho_vpa_num_txt);
        ImageView noPhotoImage = (ImageView) findViewById(R.id.sel_hou_det_pho_vpa_no_img);
        videoIcon = (ImageView) findViewById(R.id.sel_hou_det_pho_vpa_video_img);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.pager_dots);
        // With no photos and no video the pager, counter and video icon are hidden and only the
        // placeholder image is shown.
        if (photoUrls.size() == 0) {
            photosPager.setVisibility(View.GONE);
            photoNumText.setVisibility(View.GONE);
            videoIcon.setVisibility(View.GONE);
            noPhotoImage.setVisibility(View.VISIBLE);
            noPhotoImage.setImageResource(R.drawable.img_no);
        } else {
            // The counter always starts at position 1 of the total; with a video cover and three
            // photos it reads position 1 of 4, and later positions are left to the page change
            // listener.
            String msg = context.getResources().getString(R.string.area_detail_house_current_position, 1, photoUrls.size());
            photosPager.setVisibility(View.VISIBLE);
            videoIcon.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
            photoNumText.setVisibility(View.VISIBLE);
            photoNumText.setText(msg);
            noPhotoImage.setVisibility(View.GONE);

            // The indicator is bound after the adapter is set so it can read the page count; the
            // change listener goes on the indicator, not directly on the pager.
            photosPager.setAdapter(new HouseDetailPageAdapter(context, photoUrls));
            pageIndicator.setViewPager(photosPager);
            pageIndicator.setOnPageChangeListener(pageChangeListener);
        }

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.scroll_layout);
        // Index 0 of the returned size array is used as the width.
        int width = ScreenUtils.getScreenSize()[0];

        // Keeps the photo area at a 5:3 ratio of screen width; a 1080 pixel wide screen gives 1080
        // * 3 / 5 = 648 pixels of height, with integer division dropping any fraction.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, width * 3 / 5);
        relativeLayout.setLayoutParams(params);

        bindDetailInfo();
        return this;
    }

    /**
     * Requires the sections holding these ids to be inflated; every lookup is used without a null
     * check.
     */
    private void bindDetailInfo() {
        TextView khAddressTextView = (TextView) findViewById(R.id.sel_hou_det_pho_address_txt);
        TextView khAplateTextView = (TextView) findViewById(R.id.sel_hou_det_pho_plate_txt);
        ImageView khSingleImageView = (ImageView) findViewById(R.id.sel_hou_det_pho_single);
        khSingleImageView.setVisibility(View.VISIBLE);
        int publishByUser = detailResponse.getPublishByUser();
        // The sign flag takes priority: when sign is 1 its icon shows even if the house is also
        // owner-published; only sign not 1 with publishByUser 1 gets the owner icon.
        if (detailResponse.getSign() == 1) {
            khSingleImageView.setImageResource(R.drawable.onlyone_for_detail_header);
        } else if ((publishByUser == 1)) {// 显示房主图标
            khSingleImageView.setImageResource(R.drawable.tag_house_owner_detail_header);
        } else {
            khSingleImageView.setVisibility(View.GONE);// 其他的隐藏图标
        }
        khAddressTextView.setText(detailResponse.getZoneName() + " ");
        khAplateTextView.setText(detailResponse.getBlock());// 小区板块

        /** 设置价格 */
        SpannableStringBuilder sp;
        // rentOrSale equal to 1 means a sale listing priced in 万 with the sell price; any other
        // value is treated as a rental with the monthly rent.
        if (detailResponse.getRentOrSale() == 1) {
            sp = priceFormatter.buildSpan(detailResponse.getSellPrice(), " 万", R.style.text_18_e84a01_b,
                    R.style.text_12_price_unit);
        } else {
            sp = priceFormatter.buildSpan(detailResponse.getRentPrice(), " 元/月", R.style.text_18_e84a01_b,
                    R.style.text_12_price_unit);
        }
        TextView khPriceTextView = (TextView) findViewById(R.id.house_price);
        khPriceTextView.setText(sp);

        // Requires the room string to contain 室, 厅 and 卫 in that order, since substring uses the
        // three positions directly. For "3室2厅1卫", i is 1, j is 3 and k is 5, giving "3", "2" and
        // "1".
        String floorTypeString = detailResponse.getHouseRoom();
        int i = floorTypeString.indexOf("室");
        int j = floorTypeString.indexOf("厅");
        int k = floorTypeString.indexOf("卫");
        // 几室
        String shi = floorTypeString.substring(0, i);
        // 几厅
        String ting = floorTypeString.substring(i + 1, j);
        // 几卫
        String wei = floorTypeString.substring(j + 1, k);
        /** 设置户型 */
        sp = priceFormatter.buildSpan(shi, " 室 ", ting, " 厅 ", wei, " 卫", R.style.text_18_333333,
                R.style.text_12_333333, R.style.text_18_333333, R.style.text_12_333333,
                R.style.text_18_333333, R.style.text_12_333333);
        TextView floorTypeTextView = (TextView) findViewById(R.id.house_floor_type);
        floorTypeTextView.setText(sp);

        // 面积
        String houseSpaceString = detailResponse.getHouseSpace();
        // Requires the area string to contain m²; "89.5m²" yields "89.5", which is shown with its
        // own styled unit.
        String mSquare = houseSpaceString.substring(0, houseSpaceString.indexOf("m²"));
        /** 建筑面积 */
        sp = priceFormatter.buildSpan(mSquare, " m²", R.style.text_18_333333, R.style.text_12_333333);
        TextView houseSpaceTextView = (TextView) findViewById(R.id.house_space);
        houseSpaceTextView.setText(sp);

        // Sale listings show four feature tags, each visible only when its flag is non-zero, and
        // the help icon is wired to onClick.
        if (detailResponse.getRentOrSale() == 1) {// 出售
            findViewById(R.id.help_icon).setOnClickListener(this);
            findViewById(R.id.subwaylins_layout).setVisibility(View.GONE);
            findViewById(R.id.tag_icon_layout).setVisibility(View.VISIBLE);
            int year = detailResponse.getAboveFiveYear();
            findViewById(R.id.house_property_1).setVisibility(
                    year == 0 ? View.GONE : View.VISIBLE);
            int yishou = detailResponse.getOnlyOne();
            findViewById(R.id.house_property_2).setVisibility(
                    yishou == 0 ? View.GONE : View.VISIBLE);
            int kaoqu = detailResponse.getSchool();
            findViewById(R.id.house_property_3).setVisibility(
                    kaoqu == 0 ? View.GONE : View.VISIBLE);
            int dilie = detailResponse.getSubway();
            findViewById(R.id.house_property_4).setVisibility(
                    dilie == 0 ? View.GONE : View.VISIBLE);

            // When no tag applies, both the feature row and the tag strip are hidden so no empty
            // band remains.
            if (year == 0 && yishou == 0
                    && kaoqu == 0
                    && dilie == 0) {
                findViewById(R.id.features_subway_layout).setVisibility(View.GONE);
                findViewById(R.id.tag_icon_layout).setVisibility(View.GONE);
            }
        } else {
            // Rentals never show the tag strip; instead the subway line text decides whether the
            // feature row is shown.
            findViewById(R.id.tag_icon_layout).setVisibility(View.GONE);

            // Null and empty subway lines are treated alike, hiding both the feature row and the
            // subway text.
            if (detailResponse.getSubwayLines() == null
                    || "".equals(detailResponse.getSubwayLines())) {
                findViewById(R.id.features_subway_layout).setVisibility(View.GONE);
                findViewById(R.id.subwaylins_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.subwaylins_layout).setVisibility(View.VISIBLE);

                sp = priceFormatter.buildSpan("地铁:  ", detailResponse.getSubwayLines(),
                        R.style.text_14_999999, R.style.text_14_333333);
                TextView subwaylinsTextView = (TextView) findViewById(R.id.house_subwaylins);
                subwaylinsTextView.setText(sp);
            }
        }
    }

    /**
     * Sale listings get two extra rows with unit price and payment estimates, all derived from the
     * sell price in 万; rentals hide both rows.
     */
    public HouseDetailViewBuilder bindBaseInfo() {
        if (detailResponse.getRentOrSale() == 1) {
            findViewById(R.id.house_row_0).setVisibility(View.VISIBLE);
            findViewById(R.id.house_row_1).setVisibility(View.VISIBLE);

            /** 单价 */
            SpannableStringBuilder sp = priceFormatter.buildSpan("单价:  ", detailResponse.getUnitPrice(),
                    R.style.text_14_999999, R.style.text_14_333333);
            TextView singlePriceTextView = (TextView) findViewById(R.id.sel_hou_det_bas_tat_pri_txt);
            singlePriceTextView.setText(sp);

            findViewById(R.id.fdjs_btn_layout).setOnClickListener(this);
            // Each estimate converts the 万 price to yuan through parseWan before calling the
            // calculator, then formats the result back.
            String sf = calcFirstPay(detailResponse.getSellPrice());
            String yg = calcMonthPay(detailResponse.getSellPrice());
            String gj = calcPublicFundLoan(detailResponse.getSellPrice());
            String br = calcBusinessLoan(detailResponse.getSellPrice());

            /** 参考月供 */
            sp = priceFormatter.buildSpan("参考月供:  ", yg, R.style.text_14_999999, R.style.text_14_333333);
            TextView khSingleTextView = (TextView) findViewById(R.id.ckyg_pri_txt);
            khSingleTextView.setText(sp);

            /** 首付 */
            sp = priceFormatter.buildSpan("首付:  ", sf, R.style.text_14_999999, R.style.text_14_333333);
            khSingleTextView = (TextView) findViewById(R.id.sf_pri_txt);
            khSingleTextView.setText(sp);

            /** 公积金 */
            sp = priceFormatter.buildSpan("公积金:  ", gj, R.style.house_text_tag, R.style.house_text_tag);
            khSingleTextView = (TextView) findViewById(R.id.gjj_price_text);
            khSingleTextView.setText(sp);

            /** 商贷 */
            sp = priceFormatter.buildSpan("商贷:  ", br, R.style.house_text_tag, R.style.house_text_tag);
            khSingleTextView = (TextView) findViewById(R.id.sd_price_text);
            khSingleTextView.setText(sp);

            // The loan helpers return an empty string when the amount truncates to 0 万, so an
            // empty string here means that loan type is absent.
            if ("".equals(gj) && "".equals(br)) {
                findViewById(R.id.price_tag_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.price_tag_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.gjj_price_text).setVisibility(View.VISIBLE);
                findViewById(R.id.sd_price_text).setVisibility(View.VISIBLE);
                // Only one loan text is hidden at a time; both being empty was handled above by
                // hiding the whole tag row.
                if ("".equals(gj)) {
                    findViewById(R.id.gjj_price_text).setVisibility(View.GONE);
                } else if ("".equals(br)) {
                    findViewById(R.id.sd_price_text).setVisibility(View.GONE);
                }
            }

        } else {
            findViewById(R.id.house_row_0).setVisibility(View.GONE);
            findViewById(R.id.house_row_1).setVisibility(View.GONE);
        }

        // Sale listings show subway lines in the base block and hide the publish date; rentals do
        // the reverse.
        if (detailResponse.getRentOrSale() == 1) {
            findViewById(R.id.publish_date).setVisibility(View.GONE);
            findViewById(R.id.houese_subway_lines_layout).setVisibility(View.VISIBLE);

            /** 地铁 */
            SpannableStringBuilder sp = priceFormatter.buildSpan("地铁:  ",
                    detailResponse.getSubwayLines(), R.style.text_14_999999,
                    R.style.text_14_333333);
            TextView khSingleTextView = (TextView) findViewById(R.id.houese_subway_lines);
            khSingleTextView.setText(sp);

            // The span is built first and the row hidden afterwards when there are no subway
            // lines, so the text view may hold a span with an empty value.
            if (detailResponse.getSubwayLines() == null
                    || "".equals(detailResponse.getSubwayLines())) {
                findViewById(R.id.houese_subway_lines_layout).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.publish_date).setVisibility(View.VISIBLE);
            findViewById(R.id.houese_subway_lines_layout).setVisibility(View.GONE);
            /** 发布时间 */
            SpannableStringBuilder sp = priceFormatter.buildSpan("发布时间:  ",
                    detailResponse.getPublishDate(), R.style.text_14_999999, R.style.text_14_333333);
            TextView khSingleTextView = (TextView) findViewById(R.id.publish_date);
            khSingleTextView.setText(sp);
        }
        /** 楼层 */
        SpannableStringBuilder sp = priceFormatter.buildSpan("楼层:  ", detailResponse.getFloorType(),
                R.style.text_14_999999, R.style.text_14_333333);
        TextView khSingleTextView = (TextView) findViewById(R.id.sel_hou_det_bas_floor_txt);
        khSingleTextView.setText(sp);

        /** 装修 */
        sp = priceFormatter.buildSpan("装修:  ", detailResponse.getDecorateType(), R.style.text_14_999999,
                R.style.text_14_333333);
        khSingleTextView = (TextView) findViewById(R.id.sel_hou_det_bas_fit_txt);
        khSingleTextView.setText(sp);

        /** 建成年代 */
        sp = priceFormatter.buildSpan("年代:  ", detailResponse.getFinishDate(), R.style.text_14_999999,
                R.style.text_14_333333);
        khSingleTextView = (TextView) findViewById(R.id.sel_hou_det_bas_year_txt);
        khSingleTextView.setText(sp);

        /** 电梯数 */
        sp = priceFormatter.buildSpan("电梯数:  ", String.valueOf(detailResponse.getElevatorNum()),
                R.style.text_14_999999, R.style.text_14_333333);
        khSingleTextView = (TextView) findViewById(R.id.sel_hou_det_bas_elevator_num_txt);
        khSingleTextView.setText(sp);

        /** 楼面户数 */
        sp = priceFormatter.buildSpan("楼面户数:  ", String.valueOf(detailResponse.getFloorHouseNum()),
                R.style.text_14_999999, R.style.text_14_333333);
        khSingleTextView = (TextView) findViewById(R.id.sel_hou_det_bas_floor_house_num_txt);
        khSingleTextView.setText(sp);

        /** 南北通风 */
        sp = priceFormatter.buildSpan("南北通风:  ", detailResponse.getIsGoodExposure(),
                R.style.text_14_999999, R.style.text_14_333333);
        khSingleTextView = (TextView) findViewById(R.id.sel_hou_det_bas_wind_txt);
        khSingleTextView.setText(sp);

        /** 朝向 */
        sp = priceFormatter.buildSpan("朝向:  ", detailResponse.getForward(), R.style.text_14_999999,
                R.style.text_14_333333);
        khSingleTextView = (TextView) findViewById(R.id.sel_hou_det_bas_ori_txt);
        khSingleTextView.setText(sp);

        // Each row holds two fields and is hidden only when both are empty or "-"; a row with one
        // real value stays visible and shows the other field's raw value.
        if (isEmptyOrDash(detailResponse.getFloorType())
                && isEmptyOrDash(detailResponse.getFinishDate())) {
            findViewById(R.id.house_row_2).setVisibility(View.GONE);// 楼层 和 建成年代
        } else {
            findViewById(R.id.house_row_2).setVisibility(View.VISIBLE);
        }
        // The values go to the check unconverted, while the displayed text above was built through
        // String.valueOf.
        if (isEmptyOrDash(detailResponse.getElevatorNum())
                && isEmptyOrDash(detailResponse.getFloorHouseNum())) {
            findViewById(R.id.house_row_3).setVisibility(View.GONE);// 电梯数量
            // 楼面户数
        } else {
            findViewById(R.id.house_row_3).setVisibility(View.VISIBLE);
        }
        if (isEmptyOrDash(detailResponse.getIsGoodExposure())
                && isEmptyOrDash(detailResponse.getForward())) {
            findViewById(R.id.house_row_4).setVisibility(View.GONE); // 朝向
            // 通风情况
        } else {
            findViewById(R.id.house_row_4).setVisibility(View.VISIBLE);
        }
        if (isEmptyOrDash(detailResponse.getDecorateType())
                && isEmptyOrDash(detailResponse.getPublishDate())) {
            findViewById(R.id.house_row_5).setVisibility(View.GONE);// 装修程度
            // 最近发布
        } else {
            findViewById(R.id.house_row_5).setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Treats null, empty and a single "-" as missing; any other text, including whitespace, counts
     * as a value.
     */
    private boolean isEmptyOrDash(String desc) {
        return TextUtils.isEmpty(desc) || "-".equals(desc);
    }

    /**
     * Stays 0 until bindEstateInfo runs; the map sizing helpers read it, so they would compute a
     * negative width if called earlier.
     */
    private int screenWidth = 0;

    /**
     * Records screen width first, because the address, border and map sizing later in this method
     * all derive from it.
     */
    public HouseDetailViewBuilder bindEstateInfo(Activity activity) {
        screenWidth = ViewHelper.getScreenWidth(activity);
        /** 小区 */
        TextView khSingleTextView = (TextView) findViewById(R.id.sel_hou_det_estate);
        khSingleTextView.setText(detailResponse.getZoneName());
        /** 小区均价 */
        TextView msJiaTextView = (TextView) findViewById(R.id.hou_det_estate_price);
        // Null and empty average prices both collapse to the empty string.
        String price = "";
        if (detailResponse.getEstateAvgPrice() != null
                && !"".equals(detailResponse.getEstateAvgPrice()))
            price = detailResponse.getEstateAvgPrice();

        // In both branches the average price text view ends hidden; for sales the text is still
        // set, with "-" when there is no price.
        if (detailResponse.getRentOrSale() == 1) {// 出售
            if (!"".equals(price)) {
                msJiaTextView.setText(getContext().getResources().getString(
                        R.string.house_estate_avg_price, price));
            } else {
                msJiaTextView.setText(getContext().getResources().getString(
                        R.string.house_estate_avg_price, "-"));

            }

            // 隐藏均价
            msJiaTextView.setVisibility(View.GONE);

        } else {
            msJiaTextView.setVisibility(View.GONE);
        }

        // Only a favorite flag of exactly 1 counts as followed; any other value shows the follow
        // button.
        boolean isChoose = detailResponse.getFavoriteEstate() == 1;

        setAttentionStatus(isChoose);

        // Loads with displayOptions, which shows img_no while loading, img_failed for an empty URI
        // or error, caches in memory and on disk, decodes as RGB_565 and rounds corners by 4 dp.
        ImageView mHeadImageView = (ImageView) ViewHelper.findView(this, R.id.house_image_view);
        ImageLoader.getInstance().displayImage(detailResponse.getEstateImg(), mHeadImageView,
                displayOptions, loadingListener);

        findViewById(R.id.hou_det_go_cell_view).setOnClickListener(this);
        findViewById(R.id.attention_btn_layou).setOnClickListener(this);

        // 成交历史
        LinearLayout layout = (LinearLayout) ViewHelper.findView(this, R.id.hou_his_go_cell_view);
        TextView tv = (TextView) ViewHelper.findView(layout, R.id.sel_hou_estate_his);

        // The trade history entry in the estate block appears only for rentals with at least one
        // record; bindPriceChart later hides this same entry when chart data exists, so calling it
        // after this method overrides the result here.
        if ((detailResponse.getEstateTradeHistoryCnt() > 0)
                && (detailResponse.getRentOrSale()) == 0) {
            tv.setText(detailResponse.getEstateTradeHistoryCnt() + "套");
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(this);
        } else {
            layout.setVisibility(View.GONE);
        }
        findViewById(R.id.hou_det_go_cell_map).setOnClickListener(this);

        // 学校
        TextView khSchoolNameTextView = (TextView) findViewById(R.id.sale_house_school_title);
        TextView bgstrTextView = (TextView) findViewById(R.id.hou_det_hou_add_school_txt);
        // An empty school string hides both the title and the text; otherwise the text is parsed
        // as HTML so markup in the data renders as formatting.
        if (TextUtils.isEmpty(detailResponse.getSchools())) {
            khSchoolNameTextView.setVisibility(View.GONE);
            bgstrTextView.setVisibility(View.GONE);
        } else {
            khSchoolNameTextView.setVisibility(View.VISIBLE);
            bgstrTextView.setVisibility(View.VISIBLE);
            if (detailResponse.getSchools() != null) {
                bgstrTextView.setText(Html.fromHtml(detailResponse.getSchools()));
            }
        }

        /** 地址 */
        TextView khAddrTextView = (TextView) findViewById(R.id.sel_hou_det_map_address);
        khAddrTextView.setText(detailResponse.getZoneAddress());
        // The address label is as wide as the map border so it spans it, anchored to the bottom
        // center of its parent.
        setZoneAddress(khAddrTextView);

        ImageView khAddrDetailImageView = (ImageView) findViewById(R.id.hou_det_hou_address_img);
        ImageView khAddrDetailStrokeImageView = (ImageView) findViewById(R.id.hou_det_hou_stroke_img);// 图片外的边框
        // The border image gets the map size plus 2 pixels each way so it frames the map.
        setMapBgView(khAddrDetailStrokeImageView);
        khAddrDetailImageView.setOnClickListener(this);

        if (detailResponse.getRentOrSale() == 1) {// 出售
            mapCenterIcon.setImageResource(R.drawable.map_community_sell);
        } else {
            mapCenterIcon.setImageResource(R.drawable.map_community_rent);
        }
        // The icon's drawable depends on sale or rent but it starts hidden; the map loading
        // listener can reach it through getMapCenterIcon.
        mapCenterIcon.setVisibility(View.GONE);

        // Longitude is passed before latitude, matching the displayMap parameter order.
        displayMap(khAddrDetailImageView, detailResponse.getLon(), detailResponse.getLat());

        return this;
    }

    /**
     * Reads the listing count and the estate house list from the stored response and delegates.
     */
    public HouseDetailViewBuilder bindAround(int type, AroundHouseItemView.ItemIdClickListener itemClickListener) {
        bindAroundList(detailResponse.getHouseLet(), type, detailResponse.getEstateHouseList(),
                itemClickListener);
        return this;
    }

    /**
     * 周边房源
     */
    public HouseDetailViewBuilder bindAroundList(String houseLet, int type,
            List<HouseMiniModel> alist, AroundHouseItemView.ItemIdClickListener listener) {
        // Proceeds only when houseLet is non-empty and parses to a positive number; a non-numeric
        // value makes Integer.parseInt throw.
        if (!(TextUtils.isEmpty(houseLet) == false && Integer.parseInt(houseLet) > 0)) {
            findViewById(R.id.hou_det_around_layout).setVisibility(View.GONE);
            return this;
        }

        findViewById(R.id.hou_det_around_layout).setVisibility(View.VISIBLE);
        // More than four listings shows the "see more" link with the total, for example houseLet
        // "7" gives （共7套）.
        if (Integer.parseInt(houseLet) > 4) {
            findViewById(R.id.look_more_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.hou_det_around_num_txt)).setText("（共" + houseLet + "套）");
        } else {
            findViewById(R.id.look_more_layout).setVisibility(View.GONE);
        }

        // With a positive count but no list items, the section header stays visible while only the
        // list is hidden.
        if (alist == null || alist.size() == 0) {
            aroundListView.setVisibility(View.GONE);
            return this;
        }
        // Items are converted to the shared list model so the common house list adapter can render
        // them.
        List<HouseBaseModel> list = new ArrayList<HouseBaseModel>();
        for (HouseMiniModel item : alist) {
            list.add(item.convertToHouseBaseModel());
        }
        HouseListAdapter mAdapter;
        mAdapter = new HouseListAdapter(context);
        mAdapter.setShowBottomDivider(true);
        mAdapter.setHouseBaseModels(list);
        aroundListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();// 更新列表数据
        aroundListView
                .setOnItemClickListener(new HouseDetailAroundItemClickListener(this, mAdapter,
                        listener));
        return this;
    }

    public HouseDetailViewBuilder bindRecommend(int type, AroundHouseItemView.ItemIdClickListener itemClickListener) {
        bindRecommendList(detailResponse.getHouseLet(), type,
                detailResponse.getRecommendHouseList(), itemClickListener);
        return this;
    }

    /**
     * 推荐房源
     */
    public HouseDetailViewBuilder bindRecommendList(String houseLet, int type,
            List<HouseMiniModel> alist, AroundHouseItemView.ItemIdClickListener listener) {
        // An empty or null list hides the whole recommendation block, whatever houseLet says.
        if (alist == null || alist.size() == 0) {
            findViewById(R.id.recommend_layout).setVisibility(View.GONE);
            return this;
        }
        findViewById(R.id.recommend_layout).setVisibility(View.VISIBLE);
        List<HouseBaseModel> list = new ArrayList<HouseBaseModel>();
        for (HouseMiniModel item : alist) {
            list.add(item.convertToHouseBaseModel());
        }
        HouseListAdapter mAdapter;
        mAdapter = new HouseListAdapter(context);
        mAdapter.setShowBottomDivider(true);
        mAdapter.setHouseBaseModels(list);
        recommendListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();// 更新列表数据
        recommendListView.setOnItemClickListener(new HouseDetailNearbyItemClickListener(this,
                mAdapter, listener));
        return this;

    }

    /** 整理当前页图片连接集合数组 */
    private void fillPhotoUrls() {
        // Cleared first so calling bindPhotos again does not append duplicates.
        photoUrls.clear();
        // getPicUrls must not be null since it is iterated directly; null entries inside it are
        // skipped.
        for (String url : detailResponse.getPicUrls()) {
            if (url != null) {
                photoUrls.add(url);
            }
        }
        // The video cover is inserted at index 0 so the video is the first page the pager shows.
        hasVideo = !TextUtils.isEmpty(detailResponse.getVideoPic());
        if (hasVideo) {
            photoUrls.add(0, detailResponse.getVideoPic());
        }
    }

    // 启用 加载显示
    public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.img_no).showImageForEmptyUri(R.drawable.img_failed)
            .showImageOnFail(R.drawable.img_failed).cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(ScreenUtils.dip2px(getContext(), 4.0F)))
            .build();

    /**
     * Found in bindPhotos and only wired to the pager when there are photos.
     */
    private CirclePageIndicator pageIndicator;

    /**
     * Sizes the map to the screen width less 48 dp with a 16:9 ratio, then requests a static map
     * image of exactly that pixel size.
     */
    private void displayMap(ImageView img, double lng, double lat) {
        String path;
        // Example: screenWidth 1080 at density 3 makes 48 dp equal 144 pixels, so width is 936 and
        // height is 9 * 936 / 16 = 526 after integer division.
        int width = screenWidth - ScreenUtils.dip2px(context, 48.0F);
        int height = (9 * width) / 16;
        RelativeLayout.LayoutParams parameter = new RelativeLayout.LayoutParams(width, height);
        // This value goes to the URL builder as its third argument together with the pixel size
        // and coordinates.
        int imageScale = 17;
        parameter.addRule(RelativeLayout.CENTER_IN_PARENT);
        parameter.topMargin = 0;
        parameter.bottomMargin = 0;
        img.setLayoutParams(parameter);
        path = MapStaticUrlBuilder.build(width, height, imageScale, lng, lat);
        ImageLoader.getInstance().displayImage(path, img, displayOptions, mapLoadingListener);
    }

    /**
     * 地图底部图片的显示设置
     */
    private void setMapBgView(ImageView img) {
        // Repeats the map formula so the border stays in step with displayMap; changing one
        // without the other misaligns the frame.
        int width = screenWidth - ScreenUtils.dip2px(context, 48.0F);
        int height = (9 * width) / 16;
        // For the 936 by 526 map above the border is 938 by 528, one extra pixel on each side when
        // centered.
        RelativeLayout.LayoutParams parameter = new RelativeLayout.LayoutParams(width + 2, height + 2);
        parameter.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(parameter);
    }

    /**
     * 地址，底部显示
     */
    private void setZoneAddress(TextView tv) {
        // Uses the same width as the map border so the address text lines up with the frame edges.
        int width = screenWidth - ScreenUtils.dip2px(context, 48.0F);
        RelativeLayout.LayoutParams parameter = new RelativeLayout.LayoutParams(width + 2,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        parameter.addRule(RelativeLayout.CENTER_HORIZONTAL);
        parameter.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tv.setLayoutParams(parameter);

    }

    /**
     * 价格走势
     */
    public HouseDetailViewBuilder bindPriceChart() {
        // With no price reference or an empty average list the whole chart block is hidden and
        // nothing else is touched.
        PriceReferences refers = detailResponse.getPriceReferences();// 参考信息

        if (refers == null || refers.getPriceAvgList() == null
                || refers.getPriceAvgList().size() == 0) {
            findViewById(R.id.plat_root_layout).setVisibility(View.GONE);
            return this;
        } else {
            // With chart data the trade history entry moves from the estate block to the chart
            // block, which needs more than one record rather than more than zero.
            findViewById(R.id.hou_his_go_cell_view).setVisibility(View.GONE);
            LinearLayout layout = (LinearLayout) ViewHelper.findView(this, R.id.hou_his_go_cell_view_chart);
            TextView tv = (TextView) ViewHelper.findView(layout, R.id.sel_hou_estate_his);

            // The count must be above 1, so a single record hides the entry here even though the
            // estate block would have shown it.
            if (detailResponse.getEstateTradeHistoryCnt() > 1) {
                tv.setText(detailResponse.getEstateTradeHistoryCnt() + "套");
                layout.setVisibility(View.VISIBLE);
                layout.setOnClickListener(this);
            } else {
                layout.setVisibility(View.GONE);
            }
        }

        LineChartView chartView = (LineChartView) findViewById(R.id.plate_price_line_chart);
        List<PriceReferences.EstateAvgPrice> list = refers.getPriceAvgList();// 板块价格
        List<PriceReferences.EstateAvgPrice> tradeList = refers.getTradePriceAvgList();

        // list is non-empty here thanks to the check above; the first point's month label gets the
        // start year in front as year, dot, month. The model item is changed in place, so a second
        // bind call adds the prefix again.
        if (list != null && list.get(0) != null && !"".equals(refers.getStartYear())) {
            list.get(0).setMonth(refers.getStartYear() + "." + list.get(0).getMonth());
        }

        // 成交均价
        if (tradeList == null || tradeList.size() < 2) {
            findViewById(R.id.tradepriceavg_layout).setVisibility(View.GONE);
        } else {
            int count = 0;
            for (int i = 0; i < tradeList.size(); i++) {
                // Prices must be integer strings, as Integer.parseInt would throw on a decimal or
                // empty value.
                if (Integer.parseInt(tradeList.get(i).getPrice()) > 0) {
                    count++;
                }
            }
            // The trade line needs at least two positive prices; otherwise tradeList becomes null
            // so the chart gets only the plate average line.
            if (count > 1) {
                findViewById(R.id.tradepriceavg_layout).setVisibility(View.VISIBLE);
            } else {
                tradeList = null;
                findViewById(R.id.tradepriceavg_layout).setVisibility(View.GONE);
            }
        }

        findViewById(R.id.plat_root_layout).setVisibility(View.VISIBLE);
        // 设置价格走势图表数据
        PriceTrendChartHelper helper = new PriceTrendChartHelper(context);
        // Receives the plate averages and either the filtered trade list or null.
        helper.setDataWithCompare(chartView, list, tradeList);

        // 设置相关数据
        TextView textView = (TextView) findViewById(R.id.price_property_1_value);

        // The monthly average is shown as-is with a per-square-meter unit; the three change values
        // go through setPriceChange for sign handling.
        textView.setText(refers.getMonthAveragePrice() + "元/平");
        textView = (TextView) findViewById(R.id.price_property_2_value);
        setPriceChange(textView, refers.getLastMonth(), priceFormatter);
        textView = (TextView) findViewById(R.id.price_property_3_value);
        setPriceChange(textView, refers.getLastYear(), priceFormatter);
        textView = (TextView) findViewById(R.id.price_property_4_value);
        setPriceChange(textView, refers.getSinceThisYear(), priceFormatter);

        return this;
    }

    /**
     * Does nothing when the text, view or formatter is missing, leaving whatever the view showed
     * before.
     */
    public static void setPriceChange(TextView textView, String priceChange,
            PriceSpanFormatter priceFormatter) {// "1.5%" or "-1.5"
        if (TextUtils.isEmpty(priceChange) || textView == null || priceFormatter == null) {
            return;
        }

        // A value without a percent sign gets one, so "-1.5" becomes "-1.5%".
        if (priceChange.endsWith("%") == false) {
            priceChange = priceChange + "%";
        }

        // A leading minus selects the fall arrow and style and is removed, so "-1.5%" displays as
        // "1.5%" beside the arrow; replace removes every minus sign, not only the first.
        if (priceChange.startsWith("-")) {

            priceChange = priceChange.replace("-", "");
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.price_lower_down, 0, 0, 0);
            textView.setText(priceFormatter.buildSpan(priceChange, R.style.text_14_4ec6ae));
        } else if (priceChange.startsWith("+")) {

            // A leading plus likewise selects the rise arrow and style and is stripped, so "+2.0%"
            // shows "2.0%".
            priceChange = priceChange.replace("+", "");
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.price_rise_up, 0, 0, 0);
            textView.setText(priceFormatter.buildSpan(priceChange, R.style.text_14_e84a01));
        } else {

            // Unsigned values get the neutral style but no drawable call, so an arrow set on an
            // earlier bind of the same view stays.
            textView.setText(priceFormatter.buildSpan(priceChange, R.style.text_14_54));
        }
    }

    /**
     * Can be called again after the follow state changes; it swaps the background, label and icon
     * text, while the label style is the same in both states.
     */
    public void setAttentionStatus(boolean status) {
        LinearLayout attentionBtnLayout = (LinearLayout) ViewHelper.findView(this,
                R.id.attention_btn_layou);
        TextView attentionTextView = (TextView) ViewHelper.findView(this, R.id.attention_btn);
        TextView attentionIcon = (TextView) ViewHelper.findView(this, R.id.attention_icon);
        // Not followed shows the add background and label with the unfollowed icon text; followed
        // shows the cancel background and label with the following icon text.
        if (status == false) {
            attentionBtnLayout.setBackgroundResource(R.drawable.add_attention_btn_bg_selector);
            attentionTextView.setText((getContext().getResources().getString(
                    R.string.estate_add_attention_text)));
            attentionTextView.setTextAppearance(getContext(),
                    R.style.cancel_attention_btn_text_color);
            attentionIcon.setText(getContext().getResources().getString(R.string.detail_unfollow));
            attentionIcon.setTextAppearance(getContext(), R.style.cancel_attention_btn_icon_color);
        } else {
            attentionBtnLayout.setBackgroundResource(R.drawable.cancel_attention_btn_bg_selector);
            attentionTextView.setText((getContext().getResources().getString(
                    R.string.estate_cancel_attention_text)));
            attentionTextView
                    .setTextAppearance(getContext(), R.style.cancel_attention_btn_text_color);
            attentionIcon.setText(getContext().getResources().getString(R.string.detail_following));

            attentionIcon.setTextAppearance(getContext(), R.style.add_attention_btn_icon_color);
        }
    }

    /**
     * Converts the 万 price to yuan, asks the calculator for the total first payment, and converts
     * back to whole 万, truncating; if the calculator returned 900000 yuan the text is "90万".
     */
    private String calcFirstPay(String price) {
        double firstPay = UserCalculatorFavorBiz.getFirstPayTotal(parseWan(price));
        firstPay = firstPay / (double) 10000;
        return (int) firstPay + "万";
    }

    /**
     * Both monthly payments are computed from the same full price in yuan and added, then
     * formatted by formatPrice with one decimal.
     */
    private String calcMonthPay(String price) {
        Double housePrice = parseWan(price);// 房价要计算单位是元的

        double business = UserCalculatorFavorBiz.getBusinessCalculatedMonthPay(housePrice);
        double publicFund = UserCalculatorFavorBiz.getPublicFundCalculatedMonthPay(housePrice
                .doubleValue());
        // Example: a combined 12345.6 yuan becomes "1.2万", while 8765.4 stays in yuan as "8765元".
        double monthPay = publicFund + business;

        return formatPrice(monthPay, 1);
    }

    /**
     * Converts the loan total from yuan to 万 and truncates; anything under 1 万 yields an empty
     * string, which bindBaseInfo reads as no public fund loan.
     */
    private String calcPublicFundLoan(String price) {
        double loan = UserCalculatorFavorBiz.getPublicFundLoanTotalMoney(parseWan(price));

        loan = loan / (double) 10000;
        // Truncation, not rounding: 15999 yuan gives 1.5999 and so "1万".
        return (int) loan == 0 ? "" : (int) loan + "万";
    }

    /**
     * Same conversion as the public fund loan; an empty result hides the commercial loan text in
     * bindBaseInfo.
     */
    private String calcBusinessLoan(String price) {
        double loan = UserCalculatorFavorBiz.getBusinessLoanTotalMoney(parseWan(price));

        loan = loan / (double) 10000;
        return (int) loan == 0 ? "" : (int) loan + "万";
    }

    /**
     * 价格格式化
     */
    public static String formatPrice(final double pPrice, int count) {
        // Logs every input at debug level, then prints values under 10000 as whole yuan and larger
        // ones in 万 with up to count decimals.
        Log.d("WanPrice", pPrice + "");
        if (pPrice < 10000) {
            DecimalFormat df = new DecimalFormat("#");
            return df.format(pPrice) + "元";
        }
        double price = pPrice;
        price /= 10000;
        return formatDecimal(price, count) + "万";
    }

    /**
     * Builds a pattern with count optional fraction digits, so count 2 gives "#.##" and 3.5 prints
     * as "3.5" without trailing zeros.
     */
    public static String formatDecimal(double value, int count) {
        String format = "#.";
        for (int i = 0; i < count; i++) {
            format += "#";
        }
        DecimalFormat d = new DecimalFormat(format);
        return d.format(value);
    }

    /**
     * Treats the input as a price in 万 and returns yuan; "1.5" gives 15000.0.
     */
    public Double parseWan(String price) {
        Double priceWan = null;
        try {
            priceWan = Double.valueOf(price);
        } catch (NumberFormatException e) {
            // A value that fails to parse falls back to 0, so every estimate derived from it
            // becomes 0 rather than throwing.
            priceWan = 0D;
        }
        // The boxed result is unboxed for the multiplication and boxed again on return.
        return priceWan * 10000;
    }
}
