/*
 * Shows the detail page of an entrusted house as a custom view and forwards user actions to an
 * outside handler. The caller hands in the data with bindData and then calls refreshViews, which
 * fills the photo gallery, header, detail rows and agent bar, always in that order. The shared
 * fields detail and bizInfo drive every bind step. The photo adapter also reads them. Scroll,
 * page, click and price-dialog callbacks all come back to this view. Clicks that need the host
 * (share, record lists, price dialog, photo or video viewing) go out through the
 * EntrustHouseEvents set with setProviderEvent.
 */
package com.garvimex.lovehouse.ui.housingtrust.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.entrust.EntrustManagementDetailResponse;
import com.garvimex.lovehouse.bean.entrust.HouseImageModel;
import com.garvimex.lovehouse.ui.housingtrust.manager.EntrustDetailFragment;
import com.garvimex.lovehouse.widget.AgentInfoView;
import com.garvimex.lovehouse.widget.CustomScrollView;
import com.garvimex.lovehouse.widget.IWInfoBar;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.List;

import unnamed.EstateTradingHistoryAdapter;
import unnamed.SeekHouseRecordAdapter;
import unnamed.HouseStatus;
import unnamed.EntrustHouseAgentListener;
import unnamed.ImageOptions;
import unnamed.ClickGuard;
import unnamed.FeedbackHelper;
import unnamed.ScreenUtils;
import unnamed.ToastUtils;
import unnamed.DisplayUtils;

public class EntrustHouseProvider extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener, PriceEditDialog.OnConfirmListener, CustomScrollView.OnScrollListener {

    /**
     * Handler for actions the view cannot finish itself. It stays null until setProviderEvent is
     * called, and the click paths check it before use.
     */
    public EntrustHouseEvents providerEvents;
    /**
     * 外部实现的外部事件集合
     */
    public interface EntrustHouseEvents {
        /**
         * Receives bizInfo.getBizType() and the price exactly as typed in the dialog. For a sale
         * this is the unscaled figure, not the value multiplied by 10000 that onConfirm checks
         * against the limits.
         */
        void onPriceConfirmed(int rentOrSale, long price);

        void onDealRecordsClick(int rentOrSale, long estateId, int tradeCnt);

        void onSeekRecordsClick(int rentOrSale, long houseId, int seekHouseCnt);

        void onShare(String shareUrl);

        void onPhotoClick(int position, List<HouseImageModel> photos);

        void onVideoClick(String videoUrl);

        void onLinkClick(String url);

        void showDialog(DialogFragment dialog);
    }

    Context context;
    IWTopTitleView titleView;
    TextView pageIndexView;
    /**
     * Set only by setupGallery. It is null when the house has no photos, and bindHeader relies on
     * that to choose its color scheme.
     */
    HousePhotoAdapter pagerAdapter;

    /**
     * Only ever changes from false to true, through refreshViews(true). Passing false later does
     * not clear it.
     */
    boolean dataLoaded = false;
    EntrustDetailFragment detailFragment;
    EntrustManagementDetailResponse detail;
    HouseStatus bizInfo;

    public EntrustHouseProvider(Context context) {
        super(context);
        initView(context);
    }

    public EntrustHouseProvider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates the content layout straight into this LinearLayout. Every later findViewById
        // call searches that inflated tree.
        LayoutInflater.from(context).inflate(R.layout.entrust_detail_content, this);
        titleView = (IWTopTitleView) findViewById(R.id.entrust_detail_top_title);
    }

    public void setProviderEvent(EntrustHouseEvents events) {
        this.providerEvents = events;
    }

    public void bindData(Fragment fragment, EntrustManagementDetailResponse detail, HouseStatus status) {
        // The cast throws ClassCastException unless the fragment is an EntrustDetailFragment.
        // onInfoClick later uses it to open the complaint screen.
        this.detailFragment = (EntrustDetailFragment) fragment;
        this.detail = detail;
        this.bizInfo = status;
    }

    public void refreshViews(boolean dataLoaded) {
        // Does nothing until bindData has supplied both objects, so calling it early is harmless.
        if (detail == null || bizInfo == null) {
            return;
        }
        if (dataLoaded) {
            this.dataLoaded = true;
        }
        // The order matters. bindHeader reads pagerAdapter, which is set here, and bindAgent
        // scrolls the view back to the top after its layout rule changes.
        this.setupGallery();
        this.bindHeader();
        this.bindDetails();
        this.bindAgent();
    }

    public boolean isDataLoaded() {
        return this.dataLoaded;
    }

    private void setupGallery() {
        CustomScrollView scrollView = (CustomScrollView) findViewById(R.id.entrust_scroll_view);
        List<HouseImageModel> photos = detail.getImageUrlList();
        // The list returned by getImageUrlList must not be null, since size() is called on it
        // directly.
        if (photos.size() == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            // With no gallery, the scroll view is placed under the title bar so content is not
            // hidden behind it. The scroll listener is dropped, so the title does not fade.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.entrust_detail_top_title);

            View gallery = findViewById(R.id.entrust_detail_gallery);
            gallery.setVisibility(View.GONE);
            pagerAdapter = null;
            scrollView.setOnScrollListener(null);

        } else {
            // 设置滚动监听
            scrollView.setOnScrollListener(this);
            // Resets to the top and runs onScrolled once with y = 0. The title therefore starts
            // fully transparent over the gallery, matching the zero scroll offset.
            scrollView.smoothScrollTo(0, 0);
            onScrolled(null, 0, 0, 0, 0);

            findViewById(R.id.entrust_detail_gallery).setVisibility(View.VISIBLE);
            pageIndexView = (TextView) findViewById(R.id.entrust_page_index);
            ViewPager viewPager = (ViewPager) findViewById(R.id.entrust_view_pager);

            // A new adapter is created on each refresh, so pager pages reflect the current photo
            // list.
            pagerAdapter = new HousePhotoAdapter(context, photos);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(this);
            // Must run after pagerAdapter is assigned, because onPageSelected reads its count to
            // fill the "current / total" page label.
            onPageSelected(0);
        }
    }

    private void bindHeader() {
        // Picks one of two color schemes. With photos, the header is white, the status badge takes
        // the status color and the text is translucent black. Without photos, the header takes the
        // status color and the badge and text turn white.
        boolean hasPhoto = pagerAdapter != null && pagerAdapter.getCount() > 0;
        TextView status = (TextView) findViewById(R.id.entrust_status);
        TextView address = (TextView) findViewById(R.id.entrust_address);
        TextView plate = (TextView) findViewById(R.id.entrust_plate);
        View share = findViewById(R.id.entrust_share);
        TextView failInfo = (TextView) findViewById(R.id.entrust_fail);

        if (hasPhoto) {
            findViewById(R.id.entrust_house_header).setBackgroundColor(Color.WHITE);
            status.setBackgroundDrawable(createRoundBackground(bizInfo.getRgb()));
            status.setTextColor(Color.WHITE);
            // 0xdd000000 is black at alpha 0xdd, about 87% opaque.
            address.setTextColor(0xdd000000);
            plate.setTextColor(0xdd000000);
            failInfo.setTextColor(0xdd000000);
            share.setBackgroundResource(R.drawable.detailpage_share_ic);
        } else {
            findViewById(R.id.entrust_house_header).setBackgroundColor(bizInfo.getRgb());
            status.setBackgroundDrawable(createRoundBackground(Color.WHITE));
            status.setTextColor(bizInfo.getRgb());
            address.setTextColor(Color.WHITE);
            plate.setTextColor(Color.WHITE);
            failInfo.setTextColor(Color.WHITE);
            share.setBackgroundResource(R.drawable.detailpage_share_white_ic);
        }

        status.setText(bizInfo.getStatus());
        // Builds the address as estate name, two spaces, then building and room appended with no
        // separator between them. A missing building or room is simply skipped.
        StringBuffer text = new StringBuffer();
        text.append(detail.getEstateName());
        text.append("  ");
        if (!TextUtils.isEmpty(detail.getBuilding())) {
            text.append(detail.getBuilding());
        }

        if (!TextUtils.isEmpty(detail.getRoom())) {
            text.append(detail.getRoom());
        }
        address.setText(text.toString());
        plate.setText(detail.getBlock());

        if (bizInfo.canShare()) {
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(this);
        } else {
            share.setVisibility(View.GONE);
        }

        // Only status indexes 3 and 1 show the extra line. Index 3 asks the user to contact
        // customer service for help. Index 1 says the submission succeeded and customer service
        // will call to verify the house. Every other index hides it.
        if (bizInfo.getIndex() == 3) {
            failInfo.setVisibility(View.VISIBLE);
            failInfo.setText("(您可以尝试联系客服获取帮助)");
        } else if (bizInfo.getIndex() == 1) {
            failInfo.setVisibility(View.VISIBLE);
            failInfo.setText("(提交成功,客服会尽快联系您核实房屋信息)");
        } else {
            failInfo.setVisibility(View.GONE);
        }
    }


    private void bindDetails() {
        StringBuffer text = new StringBuffer();
        // The price line joins the prefix from bizInfo, the raw price and the unit from bizInfo
        // with no spaces.
        text.append(bizInfo.getExpect());
        text.append(detail.getPrice());
        text.append(bizInfo.getUnit());
        TextView price = (TextView) findViewById(R.id.entrust_price);
        price.setText(text.toString());

        // The one buffer is cleared with setLength(0) before each label. Each "label:  value"
        // string then goes through buildLabelSpan.
        text.setLength(0);
        text.append("户型:  ").append(detail.getHouseRoom());
        Spannable houseType = buildLabelSpan(text.toString());

        text.setLength(0);
        text.append("面积:  ").append(detail.getHouseSpace());
        Spannable houseArea = buildLabelSpan(text.toString());

        text.setLength(0);
        text.append("装修:  ").append(detail.getDecorateType());
        Spannable decorateType = buildLabelSpan(text.toString());

        text.setLength(0);
        text.append("年代:  ").append(detail.getFinishDate());
        Spannable houseAge = buildLabelSpan(text.toString());

        text.setLength(0);
        text.append("电梯数:  ").append(detail.getElevatorNum());
        Spannable elevatorNum = buildLabelSpan(text.toString());

        text.setLength(0);
        text.append("楼面户数:  ").append(detail.getFloorHouseNum());
        Spannable floorHouseNum = buildLabelSpan(text.toString());

        text.setLength(0);
        text.append("南北通风:  ").append(detail.getIsGoodExposure());
        Spannable goodExposure = buildLabelSpan(text.toString());

        text.setLength(0);
        text.append("朝向:  ").append(detail.getForward());
        Spannable forward = buildLabelSpan(text.toString());

        // Unit price is shown only when rentOrSale is 1. Elsewhere in this class that value is
        // treated as a sale, because onConfirm scales it by 10000 and words its toast as a sale
        // price in units of 万.
        if (detail.getRentOrSale() == 1) {
            text.setLength(0);
            text.append("单价:  ");
            int unitPrice = 0;
            try {
                // A value that cannot be parsed leaves unitPrice at 0. It then falls into the else
                // branch and is shown as the raw string.
                unitPrice = Integer.parseInt(detail.getUnitPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: "35000" gives 35000 / 10000F = 3.5, which is passed to formatWan and
            // followed by " 万/平". "8500" stays below the threshold and shows as "8500 元/平".
            if (unitPrice >= 10000) {
                text.append(FeedbackHelper.formatWan(unitPrice / 10000F)).append(" 万/平");
            } else {
                text.append(detail.getUnitPrice()).append(" 元/平");
            }
            String value = text.toString();
            TextView unitPriceText = (TextView) findViewById(R.id.entrust_unit_price);
            unitPriceText.setVisibility(View.VISIBLE);
            unitPriceText.setTextColor(0x89000000);
            unitPriceText.setText(value);
        } else {
            findViewById(R.id.entrust_unit_price).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.entrust_house_type)).setText(houseType);
        ((TextView) findViewById(R.id.entrust_house_area)).setText(houseArea);
        ((TextView) findViewById(R.id.entrust_house_age)).setText(houseAge);
        ((TextView) findViewById(R.id.entrust_house_renovation)).setText(decorateType);
        ((TextView) findViewById(R.id.entrust_house_elevator)).setText(elevatorNum);
        ((TextView) findViewById(R.id.entrust_house_floor_num)).setText(floorHouseNum);
        ((TextView) findViewById(R.id.entrust_house_wind)).setText(goodExposure);
        ((TextView) findViewById(R.id.entrust_house_forward)).setText(forward);

        TextView houseFloor = (TextView) findViewById(R.id.entrust_house_floor);
        text.setLength(0);
        text.append("楼层:  ").append(detail.getFloorType());
        houseFloor.setText(buildLabelSpan(text.toString()));

        text.setLength(0);
        text.append("地铁:  ").append(detail.getSubwayLine());
        // The subway line goes into either the sale or the rent layout, whichever matches the
        // listing type. The other layout is hidden.
        if (detail.getRentOrSale() == 1) {
            findViewById(R.id.entrust_subway_line_layout_sale).setVisibility(View.VISIBLE);
            findViewById(R.id.entrust_subway_line_layout_rent).setVisibility(View.GONE);
            TextView houseSubway = (TextView) findViewById(R.id.entrust_subway_line_sale);
            houseSubway.setText(buildLabelSpan(text.toString()));
        } else {
            findViewById(R.id.entrust_subway_line_layout_sale).setVisibility(View.GONE);
            findViewById(R.id.entrust_subway_line_layout_rent).setVisibility(View.VISIBLE);
            TextView houseSubway = (TextView) findViewById(R.id.entrust_subway_line_rent);
            houseSubway.setText(buildLabelSpan(text.toString()));
        }

        // Runs after the branch above so that an empty or "-" subway value hides both layouts,
        // whichever one was just shown.
        if (isEmptyValue(detail.getSubwayLine())) {
            findViewById(R.id.entrust_subway_line_layout_sale).setVisibility(GONE);
            findViewById(R.id.entrust_subway_line_layout_rent).setVisibility(GONE);
        }

        // Each row holds two fields and is hidden only when both of them are empty or "-". One
        // filled field keeps the row, with the other cell showing its raw text.
        if (isEmptyValue(detail.getHouseRoom()) && isEmptyValue(detail.getHouseSpace())) {
            findViewById(R.id.entrust_house_row_1).setVisibility(View.GONE);
        } else {
            findViewById(R.id.entrust_house_row_1).setVisibility(View.VISIBLE);
        }

        if (isEmptyValue(detail.getFloorType()) && isEmptyValue(detail.getFinishDate())) {
            findViewById(R.id.entrust_house_row_2).setVisibility(View.GONE);
        } else {
            findViewById(R.id.entrust_house_row_2).setVisibility(View.VISIBLE);
        }

        if (isEmptyValue(detail.getElevatorNum()) && isEmptyValue(detail.getFloorHouseNum())) {
            findViewById(R.id.entrust_house_row_3).setVisibility(View.GONE);
        } else {
            findViewById(R.id.entrust_house_row_3).setVisibility(View.VISIBLE);
        }

        if (isEmptyValue(detail.getIsGoodExposure()) && isEmptyValue(detail.getForward())) {
            findViewById(R.id.entrust_house_row_4).setVisibility(View.GONE);
        } else {
            findViewById(R.id.entrust_house_row_4).setVisibility(View.VISIBLE);
        }

        if (isEmptyValue(detail.getDecorateType())) {
            findViewById(R.id.entrust_house_row_5).setVisibility(View.GONE);
        } else {
            findViewById(R.id.entrust_house_row_5).setVisibility(View.VISIBLE);
        }

        // Tag badges are handled separately. bindProperties hides the whole tag area when none of
        // its four flags equals 1.
        bindProperties();

        TextView modifyPrice = (TextView) findViewById(R.id.entrust_price_edit);
        if (bizInfo.canEditPrice()) {
            modifyPrice.setVisibility(View.VISIBLE);
            modifyPrice.setOnClickListener(this);
            // The button text comes from bizInfo, so its wording follows the business status.
            modifyPrice.setText(bizInfo.getEditPrice());
        } else {
            modifyPrice.setVisibility(View.GONE);
        }

        View dealRecords = findViewById(R.id.entrust_deal_history);
        View seekRecords = findViewById(R.id.entrust_seek_record);

        // Deal and seek lists appear only when the status allows history and their count is above
        // 0. When the status does not allow history, both are hidden whatever the counts.
        if (bizInfo.hasHisRec()) {
            if (detail.getTradeCnt() > 0) {
                dealRecords.setVisibility(View.VISIBLE);
                bindDealRecords();
            } else {
                dealRecords.setVisibility(View.GONE);
            }

            if (detail.getSeekHouseCnt() > 0) {
                seekRecords.setVisibility(View.VISIBLE);
                bindSeekRecords();
            } else {
                seekRecords.setVisibility(View.GONE);
            }
        } else {
            seekRecords.setVisibility(View.GONE);
            dealRecords.setVisibility(View.GONE);
        }
    }

    /**
     * 判断value字符串是否为空或为"-"
     *
     * @return true为空
     */
    private boolean isEmptyValue(String value) {
        return (TextUtils.isEmpty(value) || "-".equals(value));
    }

    private void bindProperties() {
        // Starts as true and is cleared by any flag equal to 1. If all four flags are something
        // other than 1, the whole property area is hidden.
        boolean emptyProperty = true;
        if (detail.getAboveFiveYear() == 1) {
            emptyProperty = false;
            findViewById(R.id.house_property_1).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.house_property_1).setVisibility(View.GONE);
        }

        if (detail.getOnlyOne() == 1) {
            emptyProperty = false;
            findViewById(R.id.house_property_2).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.house_property_2).setVisibility(View.GONE);
        }

        if (detail.getSchool() == 1) {
            emptyProperty = false;
            findViewById(R.id.house_property_3).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.house_property_3).setVisibility(View.GONE);
        }

        if (detail.getSubway() == 1) {
            emptyProperty = false;
            findViewById(R.id.house_property_4).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.house_property_4).setVisibility(View.GONE);
        }

        if (emptyProperty) {
            findViewById(R.id.entrust_house_property).setVisibility(View.GONE);
        } else {
            findViewById(R.id.entrust_house_property).setVisibility(View.VISIBLE);
        }
    }

    private void bindAgent() {
        CustomScrollView scrollView = (CustomScrollView) findViewById(R.id.entrust_scroll_view);
        AgentInfoView agent = (AgentInfoView) findViewById(R.id.entrust_agent_info);

        // The agent bar needs both an agent-enabled status and a non-empty phone number. Otherwise
        // it is hidden and the scroll view's layout rules are left unchanged.
        if (!bizInfo.hasAgent() || TextUtils.isEmpty(detail.getAgentTel())) {
            agent.setVisibility(View.GONE);
        } else {
            agent.setiAgentInfoListener(new EntrustHouseAgentListener(this));
            agent.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            // Makes the scroll view end above the agent bar so the bar does not cover the bottom
            // of the content.
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.entrust_agent_info);

            agent.bindAgent(detail.getRentOrSale(), detail.getAgentName(), detail.getAgentTel(), detail.getAgentPic());
        }

        // Scrolls back to the top after the layout change so a refreshed page starts at its head.
        scrollView.smoothScrollTo(0, 0);

    }

    /**
     * Public entry point for the complaint action. It does nothing until context and detail are
     * present.
     */
    public void onInfoClick() {

        if (context == null || detail == null) {
            return;
        }

        // Any positive over-limit count blocks the complaint with a centered toast. Otherwise the
        // complaint screen opens, but only when a detail fragment was bound.
        if (detail.getComplaintOverLimit() > 0) {
            String tips = context.getResources().getString(R.string.complaint_over_txt);
            ToastUtils.createCenteredToast(context, tips);
        } else {
            if (null != detailFragment) {
                detailFragment.openComplain(detail);
            }
        }

    }


    private void bindSeekRecords() {
        ListView listView = (ListView) findViewById(R.id.entrust_seek_list);
        SeekHouseRecordAdapter adapter = new SeekHouseRecordAdapter(context);
        adapter.setSeekHouses(detail.getSeekHouseInfoList());
        listView.setAdapter(adapter);
        // The list is disabled so its rows ignore taps. The full record list is reached only
        // through the info bar below.
        listView.setEnabled(false);

        IWInfoBar infoBar = (IWInfoBar) findViewById(R.id.entrust_all_record);
        // The info bar appears only above 5 records. Example: 12 records produce the label "查看全部
        // 12条", meaning "view all 12". Exactly 5 hides it.
        if (detail.getSeekHouseCnt() > 5) {
            infoBar.setVisibility(View.VISIBLE);
            infoBar.setOnClickListener(this);
            infoBar.setLabelText(new StringBuffer().append("查看全部 ").append(detail.getSeekHouseCnt()).append("条").toString());
        } else {
            infoBar.setVisibility(View.GONE);
        }
    }

    private void bindDealRecords() {
        ListView listView = (ListView) findViewById(R.id.entrust_deal_list);
        EstateTradingHistoryAdapter adapter = new EstateTradingHistoryAdapter(context);
        // Uses the same pattern as the seek list: a disabled list, plus a "view all" bar shown
        // only when tradeCnt is above 5.
        adapter.setTrades(detail.getEstateTradeInfoList());
        listView.setAdapter(adapter);
        listView.setEnabled(false);

        IWInfoBar infoBar = (IWInfoBar) findViewById(R.id.entrust_all_deal);
        if (detail.getTradeCnt() > 5) {
            infoBar.setVisibility(View.VISIBLE);
            infoBar.setOnClickListener(this);
            infoBar.setLabelText(new StringBuffer().append("查看全部 ").append(detail.getTradeCnt()).append("条").toString());
        } else {
            infoBar.setVisibility(View.GONE);
        }
    }

    private Drawable createRoundBackground(int rgb) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(rgb);
        // Gives the status badge a filled background with a 2 dp corner radius in the given color.
        drawable.setCornerRadius(DisplayUtils.dp2px(context, 2.0F));
        return drawable;
    }

    private Spannable buildLabelSpan(String text) {
        Spannable spannable = new SpannableString(text);
        // Splits on ':' and styles only when there are exactly two parts, so a value that itself
        // holds a colon is left unstyled. Example: "户型:  3室" splits into "户型" and "  3室".
        // Characters 0 to 3 (label plus colon) become 47%-alpha black. Characters 3 to 7 become
        // 87%-alpha black. Both parts use the _14 dimension size.
        String[] contents = TextUtils.split(text, ":");
        if (contents.length == 2) {
            int from = 0;
            int to = contents[0].length();
            // to + 1 extends the label span over the colon itself. Because of this, start is set
            // to to + 1 below.
            spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen._14)), from, to + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(0x47000000), from, to + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start = to + 1;
            to = contents[1].length() + start;
            spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen._14)), start, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(0xdd000000), start, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    private void showPriceEditDialog() {

        PriceEditDialog dialog = new PriceEditDialog();
        // The current price shown in the dialog uses the same prefix, price and unit format as the
        // price line in bindDetails.
        StringBuffer oldPrice = new StringBuffer().append(bizInfo.getExpect()).append(detail.getPrice()).append(bizInfo.getUnit());
        dialog.setListener(this);
        dialog.setPriceInfo(bizInfo.getEditPrice(), oldPrice.toString(), bizInfo.getExpectHint());
        // Reached only from onClick, which has already checked that providerEvents is not null.
        // The dialog reports back through onConfirm.
        providerEvents.showDialog(dialog);
    }

    /**
     * 获得微信分享Bean
     */
    public WeiXinShareContent getWeiXinShareContent() {
        UMImage image = new UMImage(context, detail.getThumbImg());
        WeiXinShareContent weiXinContent = new WeiXinShareContent();
        // With a video, the share URL becomes the video media, using the thumbnail and title, and
        // no target URL is set. Without one, the thumbnail image is shared with the title, text
        // and share URL as the link.
        if (detail.hasVideo()) {
            UMVideo umVideo = new UMVideo(detail.getShareUrl());
            umVideo.setThumb(image);
            umVideo.setTitle(getShareTitle());
            weiXinContent.setShareContent(getShareContent());
            weiXinContent.setShareMedia(umVideo);
        } else {
            weiXinContent.setShareContent(getShareContent());
            weiXinContent.setTitle(getShareTitle());
            weiXinContent.setTargetUrl(detail.getShareUrl());
            weiXinContent.setShareMedia(image);
        }
        return weiXinContent;
    }

    /**
     * 获得微信朋友圈分享Bean
     */
    public CircleShareContent getCircleShareContent() {
        UMImage image = new UMImage(context, detail.getThumbImg());
        CircleShareContent circleContent = new CircleShareContent();
        // For the friend-circle share, the video case sets no text content. The image case uses
        // the title both as content and as title.
        if (detail.hasVideo()) {
            UMVideo umVideo = new UMVideo(detail.getShareUrl());
            umVideo.setThumb(image);
            umVideo.setTitle(getShareTitle());
            circleContent.setShareMedia(umVideo);
        } else {
            circleContent.setShareContent(getShareTitle());
            circleContent.setTitle(getShareTitle());
            circleContent.setTargetUrl(detail.getShareUrl());
            circleContent.setShareMedia(image);
        }
        return circleContent;
    }

    private String getShareTitle() {
        // Example layout: "[block]zone room space priceunit", with the price and unit joined with
        // no space.
        return new StringBuffer()
                .append("[").append(detail.getBlock()).append("]").append(
                        detail.getZone()).append(" ").append(
                        detail.getHouseRoom()).append(" ").append(
                        detail.getHouseSpace()).append(" ").append(
                        detail.getPrice() + bizInfo.getUnit())
                .toString();
    }

    private String getShareContent() {
        // Joins block, zone, room, space and floor type with commas. It is used only as the chat
        // share text.
        return new StringBuffer()
                .append(detail.getBlock()).append(",").append(
                        detail.getZone()).append(",").append(
                        detail.getHouseRoom()).append(",").append(
                        detail.getHouseSpace()).append(",").append(
                        detail.getFloorType()).toString();
    }

    @Override
    public void onScrolled(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
        // 根据下滑距离计算标题栏的渐变值
        y = y < 0 ? 0 : y;
        // The fade distance is the difference of two dp sizes converted to pixels. Scrolling that
        // far makes the title bar fully opaque.
        int fadePosition = (ScreenUtils.dip2px(context, 216) - ScreenUtils.dip2px(context, 48));
        titleView.setHasDivider(y >= fadePosition);
        // Fade grows linearly from 0 at the top to 1 at fadePosition, then stays at 1. Example:
        // with fadePosition 336 px, y = 168 gives 0.5, which keeps the white icons and text
        // because the switch needs fade above 0.5. y = 200 gives about 0.6 and switches to the
        // gray and black styles.
        float fade = y <= fadePosition ? y * 1.0f / (1.0f * fadePosition) : 1.0f;
        titleView.setBackBtnBg((fade > 0.5) ? R.drawable.nav_back_gray_selector : R.drawable.nav_back_white_selector);
        titleView.getRightText().setTextAppearance(context, (fade > 0.5) ? R.style.text_14_747e89 : R.style.text_14_ffffff);
        titleView.getTitleText().setTextAppearance(context, (fade > 0.5) ? R.style.text_18_000000 : R.style.text_18_ffffff);
        titleView.setBgAlpha(fade);
    }

    @Override
    public void onConfirm(PriceEditDialog dialog, long price) {
        // For a sale the typed price is multiplied by 10000 before the limits are checked.
        // Example: 300 becomes 3,000,000. A rental price is checked as typed.
        long finalPrice = detail.getRentOrSale() == 1 ? price * 10000 : price;
        long minPrice = detail.getMinPrice();
        long maxPrice = detail.getMaxPrice();
        // A maxPrice of 0 or less means no upper limit. The dialog closes only on a valid price.
        // Otherwise it stays open and a toast states the bounds.
        if (finalPrice >= minPrice && (maxPrice <= 0 || finalPrice <= maxPrice)) {
            dialog.dismiss();
            providerEvents.onPriceConfirmed(bizInfo.getBizType(), price);
        } else {
            if (detail.getRentOrSale() == 0) {
                ToastUtils.createCenteredToast(context, "租金不能小于" + minPrice + (maxPrice > 0 ? "或大于" + maxPrice : ""));
            } else {
                // Sale bounds are divided by 10000 using long integer division, so the toast shows
                // whole 万 values.
                ToastUtils.createCenteredToast(context, "售价不能小于" + minPrice / 10000 + "万" + (maxPrice > 0 ? "或大于" + maxPrice / 10000 + "万" : ""));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

        // Converts the zero-based page to one-based and passes it with the adapter's count into
        // the format string. pageIndexView and pagerAdapter must already be set, as setupGallery
        // ensures before calling this.
        String pageText = this.context.getResources().getString(
                R.string.area_detail_house_current_position, position + 1, this.pagerAdapter.getCount());
        pageIndexView.setText(pageText);

    }

    /**
     * An inner, non-static class, so it reads the outer view's detail and providerEvents directly
     * when binding and handling taps.
     */
    class HousePhotoAdapter extends PagerAdapter implements View.OnClickListener {

        Context context;
        List<HouseImageModel> houseImages;

        public HousePhotoAdapter(Context context, List<HouseImageModel> houseImages) {
            this.context = context;
            this.houseImages = houseImages;
        }

        @Override
        public int getCount() {
            return houseImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to the container by hand. destroyItem
            // removes the same view, and isViewFromObject matches it by identity.
            View view = LayoutInflater.from(context).inflate(R.layout.house_photo_gallery_item, null);
            ImageView image = (ImageView) view.findViewById(R.id.photo_gallery_image);
            View videoIcon = view.findViewById(R.id.photo_gallery_video_icon);

            HouseImageModel imageModel = houseImages.get(position);
            // An image whose URL detail marks as a video picture gets the play icon overlay.
            if (detail.isVideoPic(imageModel.getImgUrl())) {
                videoIcon.setVisibility(VISIBLE);
            } else {
                videoIcon.setVisibility(GONE);
            }

            ImageLoader.getInstance().displayImage(imageModel.getImgUrl(), image, ImageOptions.loadingImage,
                    ImageOptions.emptyImage, ImageOptions.failImage);

            image.setOnClickListener(this);
            // The page position is stored as the tag. onClick reads it back to know which image
            // was tapped.
            image.setTag(position);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return (view == o);
        }

        @Override
        public void onClick(View v) {
            // Skips taps that come too fast one after another, as judged by ClickGuard. Parse or
            // index errors are caught and only printed.
            if (ClickGuard.isFastClick()) {
                return;
            }

            try {
                int position = Integer.valueOf(v.getTag().toString());
                HouseImageModel imageModel = houseImages.get(position);
                // A tap on the video picture opens the video only when the detail reports having
                // one. Other taps open the photo viewer.
                if (detail.isVideoPic(imageModel.getImgUrl())) {
                    if (detail.hasVideo() && providerEvents != null) {
                        providerEvents.onVideoClick(detail.getHouseVideoUrl());
                    }
                } else if (providerEvents != null) {
                    // 如果存在视频, 图集列表不会包含视频, 但是view pager存在视频
                    if (position > 0 && detail.isVideoPic(houseImages.get(0).getImgUrl())) {
                        // The pager list holds the video picture at index 0 while
                        // getHouseImageList does not. Later positions are therefore shifted down
                        // by one. Example: tapping pager page 3 opens photo index 2.
                        position -= 1;
                    }
                    providerEvents.onPhotoClick(position, detail.getHouseImageList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onScrollDirection(int direction) {
    }

    @Override
    public void onClick(View v) {
        // Drops repeated fast taps and does nothing when no event handler is set. Every branch
        // below relies on providerEvents not being null.
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (providerEvents == null) {
            return;
        }

        // Dispatches by view id. The price button opens the dialog locally, while share and the
        // two "view all" bars are forwarded to the handler with the current detail's ids and
        // counts.
        switch (v.getId()) {
            case R.id.entrust_price_edit:
                // 改价
                showPriceEditDialog();
                break;
            case R.id.entrust_share:
                // 分享按钮
                providerEvents.onShare(detail.getShareUrl());
                break;
            case R.id.entrust_all_record:
                // 全部求购记录按钮
                providerEvents.onSeekRecordsClick(detail.getRentOrSale(), detail.getHouseId(), detail.getSeekHouseCnt());
                break;
            case R.id.entrust_all_deal:
                // 全部成交记录按钮
                providerEvents.onDealRecordsClick(detail.getRentOrSale(), detail.getEstateId(), detail.getTradeCnt());
                break;
        }
    }

    /**
     * Returns the same object passed to bindData, or null before binding.
     */
    public EntrustManagementDetailResponse getData() {
        return this.detail;
    }

}
