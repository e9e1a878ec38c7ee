/*
 * Builds a vertical estate detail screen by stacking sections (photos, base facts, deal records,
 * map, house types, nearby listings) and then filling them from one ZoneDetailResponse. The add
 * and inflate methods create each section's views and keep references to some of them. The bind
 * methods look views up over the whole tree, so a section must be added, and setZoneDetail called,
 * before its bind method runs. bindMapInfo stores the width that the map sizing helpers read.
 * bindHouseTypes fills the image lists that openGallery sends. Registered views report clicks
 * through onClick to one outside listener.
 */
package com.garvimex.lovehouse.ui.house;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.map.EstateLayoutModel;
import com.garvimex.lovehouse.bean.map.HouseMiniModel;
import com.garvimex.lovehouse.bean.map.PriceReferences;
import com.garvimex.lovehouse.bean.map.ZoneDetailResponse;
import com.garvimex.lovehouse.ui.ImageGalleryActivity;
import com.garvimex.lovehouse.ui.house.adapter.HouseDetailPageAdapter;
import com.garvimex.lovehouse.widget.Chart.view.LineChartView;
import com.garvimex.lovehouse.widget.IWInfoBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.HouseListAdapter;
import unnamed.EstatePropertyImageClickListener;
import unnamed.EstateExpandTextClickListener;
import unnamed.AroundHouseItemClickListener;
import unnamed.AroundHouseMoreClickListener;
import unnamed.AroundHouseSelectListener;
import unnamed.EstatePhotoPageChangeListener;
import unnamed.EstateImageLoadingListener;
import unnamed.PriceTrendChartHelper;
import unnamed.MapStaticUrlBuilder;
import unnamed.ClickGuard;
import unnamed.FeedbackHelper;
import unnamed.ScreenUtils;
import unnamed.PriceSpanFormatter;

/**
 * 小区详情Builder
 */
public class HouseEstateDetailViewBuilder extends LinearLayout implements View.OnClickListener {
  
  /**
   * Context used to inflate sections, read resources and start the gallery activity; the
   * constructors assign it just before init.
   */
  private Context builderContext;
  /**
   * Stays null until setClickListener is called; onClick forwards only while it is non-null.
   */
  private OnClickListener clickListener = null;
  /**
   * Read directly by every bind method, so it must be set through setZoneDetail first.
   */
  private ZoneDetailResponse zoneDetail;
  
  /**
   * Shows the photo position text; assigned in bindPhotoSection and exposed through
   * getPhotoNumText.
   */
  private TextView photoNumText;
  private ImageView videoImage;
  /**
   * Non-null photo URLs of the zone, rebuilt by loadPhotoUrls on each bindPhotoSection call and
   * handed to the pager adapter.
   */
  private ArrayList<String> photoUrls = new ArrayList<>();
  /**
   * Decides whether the video icon is shown over the photos; loadPhotoUrls sets it to false.
   */
  private boolean hasVideo = false;
  
  /**
   * Width passed to bindMapInfo; the map image, its border and the address label are sized from it
   * minus 48dp.
   */
  private int contentBaseWidth = 0;
  /**
   * Marker over the static map, found in addMapLayout; bindMapInfo dereferences it, so
   * addMapLayout must run first.
   */
  private ImageView mapCenterImage;

  /**
   * List of nearby listings found in addAroundLayout and filled by bindAroundList.
   */
  private ListView aroundListView;
  
  /**
   * Large house-type images sent to the gallery, appended by bindHouseTypes and never cleared
   * here, so each call adds another full set.
   */
  ArrayList<String> imageUrls = new ArrayList<String>();
  /**
   * One empty name per entry of imageUrls, keeping both gallery lists the same length.
   */
  ArrayList<String> imageNames = new ArrayList<String>();
  
  /**
   * Image loader options for the map: placeholder while loading, failure image for an empty URI or
   * a failed load, memory and disk caching, RGB_565 bitmaps and 4dp rounded corners.
   */
  public DisplayImageOptions displayOptions;
  /**
   * Builds the styled label/value text used by the base info and price sections; created in init.
   */
  private PriceSpanFormatter spannableBuilder;

  /**
   * Container from addHouseTypesLayout that receives one thumbnail view per house-type model.
   */
  private LinearLayout houseTypesLayout;
  /**
   * Shared by every house-type thumbnail, each of which is given its own index with it.
   */
  private AroundHouseItemView.PositionClickListener itemClickListener;
  /**
   * Attached to the photo pager when there is at least one photo.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;
  
  /**
   * Passed with every map image load.
   */
  private ImageLoadingListener imageLoadingListener;
  
  // Static accessors for the listener classes
  public static void openPhotoGalleryAt(HouseEstateDetailViewBuilder builder, int index) { builder.openGallery(index); }
  public static ImageView getVideoImage(HouseEstateDetailViewBuilder builder) { return builder.videoImage; }
  public static boolean isVideoEnabled(HouseEstateDetailViewBuilder builder) { return builder.hasVideo; }
  public static Context getBuilderContext(HouseEstateDetailViewBuilder builder) { return builder.builderContext; }
  public static ArrayList<String> getPhotoUrls(HouseEstateDetailViewBuilder builder) { return builder.photoUrls; }
  public static TextView getPhotoNumText(HouseEstateDetailViewBuilder builder) { return builder.photoNumText; }
  /**
   * Returns null until addMapLayout has run.
   */
  public static ImageView getMapCenterImage(HouseEstateDetailViewBuilder builder) { return builder.mapCenterImage; }
  
  /**
   * Opens the gallery at the given index into imageUrls, the house-type images collected by
   * bindHouseTypes, not into photoUrls. It does nothing when ClickGuard reports a fast repeated
   * click.
   */
  private void openGallery(int index){
    boolean isTooFrequently = ClickGuard.isFastDoubleClick();
    if (!isTooFrequently) {
      Intent intent = new Intent(builderContext, ImageGalleryActivity.class);
      intent.putExtra("index", index);
      intent.putStringArrayListExtra("url", imageUrls);
      intent.putStringArrayListExtra("name", imageNames);
      builderContext.startActivity(intent);
    }
  }

  
  /**
   * Receives clicks from the views that bind methods register with this builder (attention button,
   * map image, map jump row, history rows). It passes the view on, so the outer listener can tell
   * them apart by id.
   */
  @Override
  public void onClick(View v) {
    if(this.clickListener != null){
      this.clickListener.onClick(v);
    }
  }
  
  /**
   * Constructor for creation in code. The image options and the three listeners are built once
   * here and reused by the bind methods.
   */
  public HouseEstateDetailViewBuilder(Context context) {
    super(context);
    displayOptions = new DisplayImageOptions.Builder() //
            .showImageOnLoading(R.drawable.img_no) //
            .showImageForEmptyUri(R.drawable.img_failed) //
            .showImageOnFail(R.drawable.img_failed) //
            .cacheInMemory(true) //
            .cacheOnDisk(true) //
            .considerExifParams(true) //
            .imageScaleType(ImageScaleType.EXACTLY) //
            .bitmapConfig(Bitmap.Config.RGB_565) //
            .displayer(new RoundedBitmapDisplayer(ScreenUtils.dpToPx(context, 4.0f))) //
            .build();
    itemClickListener = new AroundHouseSelectListener(this);
    pageChangeListener = new EstatePhotoPageChangeListener(this);
    imageLoadingListener = new EstateImageLoadingListener(this);
    builderContext = context;
    // Runs last so builderContext is already set when the price formatter is created.
    init();
  }

  /**
   * Constructor used when inflated from XML; same setup as the code constructor.
   */
  public HouseEstateDetailViewBuilder(Context context, AttributeSet attrs) {
    super(context, attrs);
    
    displayOptions = new DisplayImageOptions.Builder() //
        .showImageOnLoading(R.drawable.img_no) //
        .showImageForEmptyUri(R.drawable.img_failed) //
        .showImageOnFail(R.drawable.img_failed) //
        .cacheInMemory(true) //
        .cacheOnDisk(true) //
        .considerExifParams(true) //
        .imageScaleType(ImageScaleType.EXACTLY) //
        .bitmapConfig(Bitmap.Config.RGB_565) //
        .displayer(new RoundedBitmapDisplayer(ScreenUtils.dpToPx(context, 4.0f))) //
        .build();
    itemClickListener = new AroundHouseSelectListener(this);
    pageChangeListener = new EstatePhotoPageChangeListener(this);
    imageLoadingListener = new EstateImageLoadingListener(this);
    
    builderContext = context;
    init();
  }
  
  private void init() {
    // Vertical orientation, so sections appear top to bottom in the order the add methods are
    // called.
    setOrientation(VERTICAL);
    spannableBuilder = new PriceSpanFormatter(builderContext);
  }
  
  /**
   * 点击回调
   * @param clickListener
   * @return
   */
  public HouseEstateDetailViewBuilder setClickListener(OnClickListener clickListener) {
    // Returns this for chaining; passing null stops forwarding.
    this.clickListener = clickListener;
    return this;
  }

  /**
   * 图片加载
   * @return
   */
  public HouseEstateDetailViewBuilder inflatePhotoLayout() {
    // Inflates straight into this layout, so the photo section takes the layout parameters of its
    // XML root, while the other sections are inflated detached and given explicit parameters.
    View.inflate(builderContext, R.layout.sell_estate_detail_photo_layout, this);
    return this;
  }

  /**
   * 基本信息
   * @return
   */
  public HouseEstateDetailViewBuilder addBaseLayout() {
    // Inflated with no parent, so the root's XML layout parameters are dropped and replaced below
    // with full width and wrapped height.
    View root = View.inflate(builderContext, R.layout.sell_estate_detail_base_layout, null);
    LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int left = ScreenUtils.dpToPx(builderContext, 8.0f);
    int leftValue = ScreenUtils.dpToPx(builderContext, 16.0f);
    root.setLayoutParams(rootLayoutParams);
    addView(root);
    return this;
  }
  
  /**
   * 添加成交记录
   * @return
   */
  public HouseEstateDetailViewBuilder addDealRecordLayout() {
    // Deal record section, appended after whatever sections were added before it.
    View root = View.inflate(builderContext, R.layout.plot_detail_deal_record_layout, null);
    LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int left = ScreenUtils.dpToPx(builderContext, 8.0f);
    root.setLayoutParams(rootLayoutParams);
    addView(root);
    return this;
  }
  
  /**
   * 地图
   * @return
   */
  public HouseEstateDetailViewBuilder addMapLayout() {
    // Map section; keeps the center marker for bindMapInfo.
    View root = View.inflate(builderContext, R.layout.house_estate_detail_map_layout, null);
    mapCenterImage = (ImageView) root.findViewById(R.id.hou_det_hou_add_center_position);
    
    LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int left = ScreenUtils.dpToPx(builderContext, 8.0f);
    root.setLayoutParams(rootLayoutParams);
    addView(root);
    return this;
  }
  

  
  /**
   * 户型
   */
  public HouseEstateDetailViewBuilder addHouseTypesLayout() {
    // House-type section; the link to all house types gets its own listener, and the scroll
    // container is kept for bindHouseTypes.
    View root = View.inflate(builderContext, R.layout.sell_estate_estatelayout_list_layout, null);
    root.findViewById(R.id.plot_detail_go_house_types).setOnClickListener(new EstatePropertyImageClickListener(this));
    houseTypesLayout = (LinearLayout) root.findViewById(R.id.plot_detail_house_types_scroll_view);
    LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int left = ScreenUtils.dpToPx(builderContext, 8.0f);
    root.setLayoutParams(rootLayoutParams);
    addView(root);
    return this;
  }
  
  /**
   * 附近房源
   * @return
   */
  public HouseEstateDetailViewBuilder addAroundLayout() {
    // Nearby listings section; keeps the list view for bindAroundList.
    View root = View.inflate(builderContext, R.layout.sell_estate_houses_list_layout, null);
    aroundListView = (ListView) root.findViewById(R.id.hou_det_around_list_view);
    LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int left = ScreenUtils.dpToPx(builderContext, 8.0f);
    root.setLayoutParams(rootLayoutParams);
    addView(root);
    return this;
  }
  
  /**
   * 小区信息
   * @param zoneDetail
   */
  public HouseEstateDetailViewBuilder setZoneDetail(ZoneDetailResponse zoneDetail) {
    // Only stores the response; no view changes until a bind method runs.
    this.zoneDetail = zoneDetail;
    return this;
  }
  
  /**
   * Needs inflatePhotoLayout and setZoneDetail first. It fills the pager or shows a placeholder,
   * writes the zone name and block, and sets the photo area height.
   */
  public HouseEstateDetailViewBuilder bindPhotoSection() {
    // Refreshes photoUrls and hasVideo before the empty check below reads them.
    loadPhotoUrls();
    findViewById(R.id.attention_btn_layou).setOnClickListener(this);

    ViewPager vpa = (ViewPager) findViewById(R.id.sel_hou_det_pho_vpa);

    photoNumText = (TextView) findViewById(R.id.sel_hou_det_pho_vpa_num_txt);
    ImageView noImageView = (ImageView) findViewById(R.id.sel_hou_det_pho_vpa_no_img);
    videoImage = (ImageView) findViewById(R.id.sel_hou_det_pho_vpa_video_img);

    // With no photos, the pager, counter and video icon are hidden and a fixed placeholder image
    // is shown.
    if (photoUrls.size() == 0) {
      // 设置view显示或者隐藏
      vpa.setVisibility(View.GONE);
      photoNumText.setVisibility(View.GONE);
      videoImage.setVisibility(View.GONE);
      noImageView.setVisibility(View.VISIBLE);
      noImageView.setImageResource(R.drawable.img_no);
    } else {
      // Formats the position string with 1 and the photo count, so eight photos give position 1 of
      // 8 on the first page.
      String desc = builderContext.getResources().getString(R.string.area_detail_house_current_position,
          1, photoUrls.size());

      vpa.setVisibility(View.VISIBLE);

      videoImage.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
      photoNumText.setVisibility(View.VISIBLE);
      photoNumText.setText(desc);

      noImageView.setVisibility(View.GONE);

      vpa.setAdapter(new HouseDetailPageAdapter(builderContext, photoUrls));
      vpa.setOnPageChangeListener(pageChangeListener);
    }

    TextView address_text = ((TextView) findViewById(R.id.sel_hou_det_pho_address_txt));
    TextView plate_text = ((TextView) findViewById(R.id.sel_hou_det_pho_plate_txt));

    address_text.setText(zoneDetail.getZoneName() + " ");
    plate_text.setText(zoneDetail.getBlock());

    RelativeLayout scroll_layout = (RelativeLayout) findViewById(R.id.scroll_layout);
    // Photo area height is three fifths of the screen width, for example 1080 px wide gives 648
    // px.
    int width = ScreenUtils.getScreenSize()[0];
    int height = width * 3 / 5;
    LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
    scroll_layout.setLayoutParams(parames);

    return this;
  }

  /**
   * 基本信息
   */
  public HouseEstateDetailViewBuilder bindBaseInfo(int width) {
    PriceReferences riceAvg = zoneDetail.getPriceReferences();
    if (riceAvg != null) {
      TextView sel_hou_det_bas_tat_pri_txt = (TextView) findViewById(R.id.sel_hou_det_bas_tat_pri_txt);
      TextView sel_hou_det_bas_pri_txt = (TextView) findViewById(R.id.sel_hou_det_bas_pri_txt);
      LinearLayout sel_hou_det_bas_pri_txt_layout = (LinearLayout) findViewById(R.id.sel_hou_det_bas_pri_txt_layout);

      if (width == 0) {
        sel_hou_det_bas_tat_pri_txt.setVisibility(View.GONE);
        sel_hou_det_bas_pri_txt_layout.setVisibility(View.GONE);
        findViewById(R.id.lineForSpan).setVisibility(View.GONE);
      } else {
        sel_hou_det_bas_pri_txt_layout.setVisibility(View.VISIBLE);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // If the monthly average does not parse as an integer, the value stays 0 and the else
        // branch shows the raw text in yuan per square meter.
        int junjia = 0;
        try {
          junjia = Integer.parseInt(riceAvg.getMonthAveragePrice());
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Above 10000 the price is shown in units of ten thousand, for example 35000 becomes 3.5
        // before formatDecimal with the 万/平 unit.
        if (junjia > 10000) {
          ssb = spannableBuilder.buildThreePartSpan("均价: ", FeedbackHelper.formatDecimal(junjia / 10000.000f),
              " 万/平", R.style.text_14_999999,
              R.style.text_18_e84a01_b, R.style.text_14_333333);
        } else {
          ssb = spannableBuilder.buildThreePartSpan("均价: ", riceAvg.getMonthAveragePrice(),
              " 元/平", R.style.text_14_999999,
              R.style.text_18_e84a01_b, R.style.text_14_333333);
        }

        // Monthly change text; any percent sign is removed before it is parsed below.
        String upDown = riceAvg.getLastMonth();
        if (upDown.contains("%")) {
          upDown = upDown.replace("%", "");
        }
        // Default style, kept for positive changes whether or not a plus sign was present.
        int pxstyle = R.style.text_18_e84a01;
        ImageView sel_hou_det_bas_img = (ImageView) findViewById(R.id.sel_hou_det_bas_img);

        // Text that does not parse as a number once the percent sign is removed is treated as
        // zero. For example "-2.5%" becomes "-2.5": it is negative, so it is shown as "2.5" in
        // green with the down icon. Zero is shown grey with no icon and with any sign removed.
        double change = 0;
        try {
          change = Double.valueOf(upDown);
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
        if (change == 0) {
          sel_hou_det_bas_img.setVisibility(View.GONE);
          pxstyle = R.style.text_18_999999;
          if (upDown.contains("-")) {
            upDown = upDown.replace("-", "");
          }
          if (upDown.contains("+")) {
            upDown = upDown.replace("+", "");
          }

        } else if (change > 0) {
          sel_hou_det_bas_img.setVisibility(View.VISIBLE);
          sel_hou_det_bas_img.setImageResource(R.drawable.price_rise_up);
          if (upDown.contains("+")) {
            upDown = upDown.replace("+", "");
            pxstyle = R.style.text_18_e84a01;
          }
        } else {
          // Negative change uses the text_18_4ec6ae style, drops the minus sign and shows the down
          // icon.
          pxstyle = R.style.text_18_4ec6ae;
          upDown = upDown.replace("-", "");
          sel_hou_det_bas_img.setVisibility(View.VISIBLE);
          sel_hou_det_bas_img.setImageResource(R.drawable.price_lower_down);
        }

        // Styled change text built from the cleaned string; the average goes to one view and the
        // change to the other.
        SpannableStringBuilder ssb1 = spannableBuilder.buildStyledSpan(upDown, pxstyle);
        sel_hou_det_bas_tat_pri_txt.setText(ssb);
        sel_hou_det_bas_tat_pri_txt.setVisibility(View.VISIBLE);
        sel_hou_det_bas_pri_txt.setText(ssb1);
        sel_hou_det_bas_pri_txt.setVisibility(View.VISIBLE);

      }
    }

    // 样式: 房屋类型: 值
    SpannableStringBuilder ssb = spannableBuilder.buildLabelValueSpan( "房屋类型: ", zoneDetail.getWyType(),
        R.style.text_14_999999, R.style.text_14_333333);
    ((TextView) findViewById(R.id.sel_hou_det_bas_type_txt)).setText(ssb);

    // Each remaining fact follows one pattern: label in text_14_999999, value in text_14_333333,
    // written to its own TextView.
    ssb = spannableBuilder.buildLabelValueSpan( "房屋总数: ", zoneDetail.getTotalUser(), R.style.text_14_999999,
        R.style.text_14_333333);
    ((TextView) findViewById(R.id.sel_hou_det_bas_area_txt)).setText(ssb);

    ssb = spannableBuilder.buildLabelValueSpan( "建造年代: ", zoneDetail.getBuildingDate(), R.style.text_14_999999,
        R.style.text_14_333333);
    ((TextView) findViewById(R.id.sel_hou_det_bas_floor_txt)).setText(ssb);

    ssb = spannableBuilder.buildLabelValueSpan( "占地面积: ", zoneDetail.getEstateSpace(), R.style.text_14_999999,
        R.style.text_14_333333);
    ((TextView) findViewById(R.id.sel_hou_det_bas_fit_txt)).setText(ssb);

    ssb = spannableBuilder.buildLabelValueSpan( "容积率: ", zoneDetail.getRjRate(), R.style.text_14_999999,
        R.style.text_14_333333);
    ((TextView) findViewById(R.id.sel_hou_det_bas_rjl_txt)).setText(ssb);

    ssb = spannableBuilder.buildLabelValueSpan( "建造面积: ", zoneDetail.getBuildSpace(), R.style.text_14_999999,
        R.style.text_14_333333);
    ((TextView) findViewById(R.id.sel_hou_det_bas_build_date_txt)).setText(ssb);

    ssb = spannableBuilder.buildLabelValueSpan( "绿化率: ", zoneDetail.getGreenRate(), R.style.text_14_999999,
        R.style.text_14_333333);
    ((TextView) findViewById(R.id.sel_hou_det_bas_green_txt)).setText(ssb);

    ssb = spannableBuilder.buildLabelValueSpan( "物业公司: ", zoneDetail.getWyCompany(), R.style.text_14_999999,
        R.style.text_14_333333);
    ((TextView) findViewById(R.id.sel_hou_det_bas_wygs_txt)).setText(ssb);

    ssb = spannableBuilder.buildLabelValueSpan( "停车位: ", zoneDetail.getParks(), R.style.text_14_999999,
        R.style.text_14_333333);
    ((TextView) findViewById(R.id.sel_hou_det_bas_park_txt)).setText(ssb);

    ssb = spannableBuilder.buildLabelValueSpan( "物业费: ", zoneDetail.getFee(), R.style.text_14_999999,
        R.style.text_14_333333);
    ((TextView) findViewById(R.id.sel_hou_det_bas_wy_fee_txt)).setText(ssb);

    ssb = spannableBuilder.buildLabelValueSpan( "开发商: ", zoneDetail.getCompany(), R.style.text_14_999999,
        R.style.text_14_333333);
    ((TextView) findViewById(R.id.sel_hou_det_bas_kfs_txt)).setText(ssb);

    //描述
    ssb = spannableBuilder.buildLabelValueSpan( " ", zoneDetail.getEstateMemo(), R.style.text_14_999999,
        R.style.text_14_333333);
    //描述
    TextView textView = (TextView) findViewById(R.id.sel_hou_det_bas_kfs_script);
    // Text is set before getLineCount, which reads the current layout and returns 0 if the view
    // has not been laid out yet.
    textView.setText(ssb);

    View expVIew = findViewById(R.id.hou_det_bas_des_exp);
    //判断描述行数
    int count = textView.getLineCount();
    
    // Above three lines the text is limited to three and the expand view is shown with a listener
    // holding both views. Otherwise the count becomes the line limit (when positive) and the
    // expand view is hidden.
    if (count > 3) {
      textView.setLines(3);
      expVIew.setVisibility(View.VISIBLE);
      expVIew.setOnClickListener(new EstateExpandTextClickListener(this, textView, expVIew));
    } else {
      if (count > 0) {
        textView.setLines(count);
      }
      expVIew.setVisibility(View.GONE);
    }

    // The description view is hidden only when the built span has no characters.
    if (TextUtils.isEmpty(ssb)) {
      textView.setVisibility(View.GONE);
    } else {
      textView.setVisibility(View.VISIBLE);
    }

    return this;
  }

  /**
   * 位置和地图
   *
   */ public HouseEstateDetailViewBuilder bindMapInfo(int width) {
    contentBaseWidth = width;
    // 位置和地图
    // 现在地址
    TextView address_text = (TextView) findViewById(R.id.sel_hou_det_map_address);
    address_text.setText(zoneDetail.getZoneAddress());
    findViewById(R.id.hou_det_go_cell_map).setOnClickListener(this);
    // 成交历史
    if (zoneDetail.getEstateTradeHistoryCnt() > 0 && zoneDetail.getRentOrSale() == 0) {
      //有成交记录
      findViewById(R.id.hou_his_go_cell_view).setOnClickListener(this);
      ((TextView) findViewById(R.id.sel_hou_estate_his)).setText(zoneDetail.getEstateTradeHistoryCnt()+"套");

    } else {
      // The plain history row is hidden unless there is at least one trade and the rent-or-sale
      // value is 0.
      findViewById(R.id.hou_his_go_cell_view).setVisibility(View.GONE);
    }
    // 周边配套
    TextView tv_title1 = (TextView) findViewById(R.id.sale_house_subway_title);
    TextView tv_description1 = (TextView) findViewById(R.id.hou_det_hou_add_subway_txt);
    // The subway title and its text are shown or hidden together, depending on whether the subway
    // text is empty; schools follow the same rule below.
    if(TextUtils.isEmpty(zoneDetail.getSubwayLines())){
      tv_title1.setVisibility(View.GONE);
      tv_description1.setVisibility(View.GONE);
    }else{
      tv_title1.setVisibility(View.VISIBLE);
      tv_description1.setVisibility(View.VISIBLE);
      tv_description1.setText(zoneDetail.getSubwayLines());
    }
    TextView tv_title2 = (TextView) findViewById(R.id.sale_house_school_title);
    TextView tv_description2 = (TextView) findViewById(R.id.hou_det_hou_add_school_txt);
    if(TextUtils.isEmpty(zoneDetail.getSchools())){
      tv_title2.setVisibility(View.GONE);
      tv_description2.setVisibility(View.GONE);
    }else{
      tv_title2.setVisibility(View.VISIBLE);
      tv_description2.setVisibility(View.VISIBLE);
      tv_description2.setText(zoneDetail.getSchools());
    }
    // 地址
    address_text = (TextView) findViewById(R.id.sel_hou_det_map_address);
    // The address is written again and then resized by setZoneAddress to match the map border
    // width.
    address_text.setText(zoneDetail.getZoneAddress());
    setZoneAddress(address_text);
    // 地图图片
    ImageView map_img = (ImageView) findViewById(R.id.hou_det_hou_address_img);
    // 地图边框
    ImageView stroke_img = (ImageView) findViewById(R.id.hou_det_hou_stroke_img);

    // The border is sized before the map image; both are centered, so the border frames the map.
    setMapBgView(stroke_img);

    map_img.setOnClickListener(this);
    // The marker is hidden here and its icon is chosen from the rent-or-sale value; it stays
    // reachable through getMapCenterImage.
    mapCenterImage.setVisibility(View.GONE);
    if (zoneDetail.getRentOrSale() == 0) {
      mapCenterImage.setImageResource(R.drawable.map_community_rent);
    } else {
      mapCenterImage.setImageResource(R.drawable.map_community_sell);
    }
    // Map image request is made last, after the sizes above are in place.
    showMapImage(map_img, zoneDetail.getLon(), zoneDetail.getLat());
    return this;
  }

  /**
   * Shows the price trend chart and change figures when average price points exist; otherwise the
   * deal record layout is hidden.
   */
  public HouseEstateDetailViewBuilder bindPriceChart() {
    PriceReferences priceAvg = zoneDetail.getPriceReferences();
    // Null references, a null list or an empty list hide the whole deal record layout.
    if (priceAvg == null || priceAvg.getPriceAvgList() == null || priceAvg.getPriceAvgList().size() == 0) {
      findViewById(R.id.plot_detail_deal_record_layout).setVisibility(View.GONE);
    } else {
      // With chart data present, the plain history row is hidden and the chart's own history row
      // is used instead.
      findViewById(R.id.hou_his_go_cell_view).setVisibility(View.GONE);
      LineChartView chart_view = (LineChartView) findViewById(R.id.plate_price_line_chart);

      findViewById(R.id.plot_detail_deal_record_layout).setVisibility(View.VISIBLE);
      PriceTrendChartHelper helper = new PriceTrendChartHelper(builderContext);
      List<PriceReferences.EstateAvgPrice> priceAvgList = priceAvg.getPriceAvgList();
      List<PriceReferences.EstateAvgPrice> tradePriceAvgList = priceAvg.getTradePriceAvgList();
      
      // The list is non-empty here, so get(0) is safe from the earlier check. Unless the start
      // year is exactly "", the first month label becomes year, dot, month, for example Y and M
      // give Y.M.
      if (priceAvgList!=null && priceAvgList.get(0) != null) {
        if (!"".equals(priceAvg.getStartYear())) {
          priceAvgList.get(0).setMonth(priceAvg.getStartYear() + "." + priceAvgList.get(0).getMonth());
        }
      }
      // Threshold for the chart history row: it is shown above 0 trades when the rent-or-sale
      // value is 0, otherwise above 1. One trade with value 1 keeps it hidden.
      int offset = 0;
      if (zoneDetail.getRentOrSale() == 0) {
        offset = 0;
      } else {
        offset = 1;
      }
      if (zoneDetail.getEstateTradeHistoryCnt() > offset) {
        findViewById(R.id.hou_his_go_cell_view_chart).setVisibility(View.VISIBLE);
        findViewById(R.id.hou_his_go_cell_view_chart).setOnClickListener(this);
        ((TextView) findViewById(R.id.sel_hou_estate_his_plot)).setText(zoneDetail.getEstateTradeHistoryCnt()+"套");
      } else {
        findViewById(R.id.hou_his_go_cell_view_chart).setVisibility(View.GONE);
      }
      
      // 如果成交均价只有一个点，则不展示
      if (tradePriceAvgList != null && tradePriceAvgList.size() >= 2) {
        // Counts trade points with a positive price; a price that is not integer text throws
        // NumberFormatException out of this method.
        int count = 0;
        for (int i=0; i<tradePriceAvgList.size(); i++) {
          if (Integer.parseInt(tradePriceAvgList.get(i).getPrice())>0) {
            count++;
          }
        }
        // At least two positive points are needed; otherwise the trade list is set to null before
        // it goes to the chart helper, and the comparison block is hidden.
        if (count>1) {
          findViewById(R.id.tradepriceavg_layout).setVisibility(View.VISIBLE);
        } else {
          tradePriceAvgList = null;
          findViewById(R.id.tradepriceavg_layout).setVisibility(View.GONE);
        }
      } else {
        findViewById(R.id.tradepriceavg_layout).setVisibility(View.GONE);
      }
      helper.setDataWithCompare(chart_view, priceAvgList, tradePriceAvgList);

      ((TextView) findViewById(R.id.price_property_1_value)).setText(priceAvg.getMonthAveragePrice() + "元/平");
      // The last month, last year and year-to-date changes are formatted by
      // HouseDetailViewBuilder.setPriceChange with this builder's formatter.
      HouseDetailViewBuilder.setPriceChange((TextView) findViewById(R.id.price_property_2_value),
          priceAvg.getLastMonth(), spannableBuilder);
      HouseDetailViewBuilder.setPriceChange((TextView) findViewById(R.id.price_property_3_value),
          priceAvg.getLastYear(), spannableBuilder);
      HouseDetailViewBuilder.setPriceChange((TextView) findViewById(R.id.price_property_4_value),
          priceAvg.getSinceThisYear(), spannableBuilder);
    }

    return this;
  }
  
  /**
   * Passes the zone's listing count text and listing list on to bindAroundList.
   */
  public HouseEstateDetailViewBuilder bindAroundHouses(int mapType,
      AroundHouseItemView.ItemIdClickListener itemClickListener2){
    bindAroundList(zoneDetail.getHouseLet(), zoneDetail.getEstateHouseList(), itemClickListener2);
    return this;
  }

  /**
   * 样式: 所有房源(24)
   */
  public HouseEstateDetailViewBuilder bindAroundList(String houseLet,
      List<HouseMiniModel> houseList,
      AroundHouseItemView.ItemIdClickListener itemClickListener2) {
    // Any exception in the block, such as a count that is not integer text, is printed and leaves
    // the views as they were.
    try {
      // The section shows only when the count text is a positive integer; an empty or zero count
      // hides it.
      if (!TextUtils.isEmpty(houseLet) && Integer.parseInt(houseLet) > 0) {
        findViewById(R.id.hou_det_around_layout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.hou_det_all_title)).setText("所有房源(" + houseLet + ")");
        // A positive count with no listings keeps the title but hides the list.
        if (houseList == null || houseList.size() == 0) {
          aroundListView.setVisibility(View.GONE);
        } else {
          aroundListView.setVisibility(View.VISIBLE);

          // Converts each mini model to the base model that HouseListAdapter displays, keeping
          // list order.
          final List<HouseBaseModel> models = new ArrayList<>();
          for (HouseMiniModel model: houseList) {
            models.add(model.convertToHouseBaseModel());
          }

          HouseListAdapter houseListAdapter = new HouseListAdapter(builderContext);
          houseListAdapter.setHouseBaseModels(models);
          aroundListView.setAdapter(houseListAdapter);
          houseListAdapter.notifyDataSetChanged();

          // The item listener gets the adapter, so it can map a clicked position to its model,
          // plus the outer id listener.
          aroundListView.setOnItemClickListener(new AroundHouseItemClickListener(this, houseListAdapter, itemClickListener2));

        }

        IWInfoBar hou_det_all_txt = ((IWInfoBar) findViewById(R.id.hou_det_all));
        // The "more" row appears only when the count is above 4; for example "12" gives the label
        // 查看更多 (共12套).
        if (Integer.parseInt(houseLet) > 4) {
          hou_det_all_txt.setVisibility(View.VISIBLE);
          hou_det_all_txt.setOnClickListener(new AroundHouseMoreClickListener(this, itemClickListener2));
          hou_det_all_txt.setLabelText("查看更多 (共" + houseLet + "套)");
        } else {
          hou_det_all_txt.setVisibility(View.GONE);
        }
      } else {
        findViewById(R.id.hou_det_around_layout).setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return this;
  }

  /**
   * 户型
   * @return
   */
  public HouseEstateDetailViewBuilder bindHouseTypes() {
    // The layout list must be non-null; an empty list hides the house-type root layout.
    List<EstateLayoutModel> models = zoneDetail.getEstateLayoutList();
    int count = models.size();
    if(count <= 0){
      findViewById(R.id.plot_detail_house_types_root_layout).setVisibility(View.GONE);
    }else{
      findViewById(R.id.plot_detail_house_types_root_layout).setVisibility(View.VISIBLE);
      TextView plot_detail_house_type_num = (TextView) findViewById(R.id.estate_num_txt);
      plot_detail_house_type_num.setText(count + "种");
      // Fills the gallery lists first, so gallery index i is the large image of thumbnail i.
      for(int i=0;i<models.size();i++){
        EstateLayoutModel model = models.get(i);
        imageUrls.add(model.getBigImage());
        imageNames.add("");
      }
      // Adds one thumbnail per model with its index and the shared click listener.
      for(int i=0;i<models.size();i++){
        EstateLayoutModel model = models.get(i);
        AroundHouseItemView houseItemView = new AroundHouseItemView(builderContext);
        houseItemView.setPositionData(i, model.getSmallImage(), itemClickListener);
        houseTypesLayout.addView(houseItemView);
      }
    }
    return this;
  }
  
  /**
   * 加载图片地址
   */
  private void loadPhotoUrls() {
    // Cleared first, so binding again does not duplicate photos.
    photoUrls.clear();

    // Null entries are skipped, so the pager count equals the number of non-null URLs.
    for (String item : zoneDetail.getUrls()) {
      if (item != null) {
        photoUrls.add(item);
      }
    }

    hasVideo = false;

  }
  
  /**
   * The map is contentBaseWidth minus 48dp wide at 16:9. For example 1080 px at density 3 gives
   * 1080 - 144 = 936 wide and 9 * 936 / 16 = 526 high after integer division. That size, zoom 17
   * and the coordinates go into the static map URL.
   */
  private void showMapImage(ImageView mapImg, double lng, double lat) {
    int width = contentBaseWidth - ScreenUtils.dpToPx(builderContext, 48.0f);
    int height = 9 * (width) / 16;

    RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(width, height);
    itemParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    itemParams.topMargin = 0;
    itemParams.bottomMargin = 0;
    mapImg.setLayoutParams(itemParams);
    
    String url = MapStaticUrlBuilder.buildUrl(width, height, 17, lng, lat);

    // Loaded through the shared ImageLoader with this builder's options and loading listener.
    ImageLoader.getInstance().displayImage(url, mapImg, displayOptions, imageLoadingListener);
  }
  

  /**
   * Same width and height as the map plus 2 px each, centered, so it leaves a 1 px frame, for
   * example 938 by 528.
   */
  private void setMapBgView(ImageView stroke_img) {
    int width = contentBaseWidth - ScreenUtils.dpToPx(builderContext, 48.0f);
    int height = 9 * (width) / 16;

    RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(width + 2, height + 2);
    itemParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    stroke_img.setLayoutParams(itemParams);

  }

  /**
   * Address label uses the border width and sits at the bottom center of its parent.
   */
  private void setZoneAddress(TextView address) {
    int width = contentBaseWidth - ScreenUtils.dpToPx(builderContext, 48.0f);

    RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(width + 2, LayoutParams.WRAP_CONTENT);
    itemParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    itemParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    address.setLayoutParams(itemParams);

  }
  
}
