/*
 * Shows the detail of one appointment, with a coloured header that shifts up as the page scrolls.
 * afterViews computes the header offsets, makes the title bar transparent, and wires actions that
 * open AgendaCancelFragment and AgendaRescheduleFragment. It then places the list below the
 * expanded header and calls loadDetail, whose successful response bindDetail spreads over the
 * agent card, header texts and house list. Scroll events reach applyParallax through the scroll
 * listener and onHeaderScrolled, and house taps open the house detail for the tapped entry.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.agenda.AppointmentDetailRequest;
import com.garvimex.lovehouse.bean.agenda.ScheduleDetailResponse;
import com.garvimex.lovehouse.bean.agenda.ScheduleHouseModel;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.widget.AgentInfoView;
import com.garvimex.lovehouse.widget.CustomScrollView;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.AgendaDetailSeeHouseAgentListener;
import unnamed.AgendaDetailSeeHouseClickListener;
import unnamed.AgendaDetailSeeHouseScrollListener;
import unnamed.FragmentFactory;
import unnamed.PriceSpanFormatter;
import unnamed.RequestSender;
import unnamed.ScheduleHouseAdapter;
import unnamed.ScreenUtils;
import unnamed.UserSession;

/**
 * Unlike the other detail screen, the header texts here are injected from this layout; only the
 * count title comes from the list header.
 */
@EFragment(R.layout.agenda_detail_see_house_layout)
public class AgendaDetailSeeHouseFragment extends BaseFragment {

    @ViewById(R.id.house_detail_top_title_view)
    IWTopTitleView titleView;

    @ViewById(R.id.agenda_detail_list)
    ListView houseListView;

    @ViewById(R.id.agent_info_view)
    AgentInfoView agentInfoView;

    @ViewById(R.id.agenda_detail_see_house_scroll_view)
    CustomScrollView scrollView;

    @ViewById(R.id.see_house_header_container)
    LinearLayout headerContainer;

    @ViewById(R.id.agenda_detail_header_time)
    TextView headerTimeView;

    @ViewById(R.id.agenda_detail_header_address)
    TextView headerAddressView;

    @ViewById(R.id.agenda_detail_order_number)
    TextView orderNumberView;

    /**
     * Looked up by the same ids as headerTimeView and headerAddressView.
     */
    @ViewById(R.id.agenda_detail_header_time)
    TextView collapsedTimeView;

    @ViewById(R.id.agenda_detail_header_address)
    TextView collapsedAddressView;

    /**
     * Assigned only in addListHeader; bindDetail writes the house count into it.
     */
    TextView listHeaderTitleView;

    /**
     * Collapsed header height in pixels; together with expandedHeightPx it sets how far the header
     * container may move.
     */
    int collapsedHeightPx;

    /**
     * Largest upward shift of the header container: expanded height minus collapsed height.
     */
    int scrollOffsetPx;

    /**
     * Largest upward shift of the date and address labels in applyParallax.
     */
    int titleOffsetPx;

    private int bizType = 0;

    private PriceSpanFormatter spanBuilderHelper;

    private List<ScheduleHouseModel> houseModels;

    private ScheduleHouseAdapter houseAdapter;

    private String assigneeName;

    private String assigneeTel;

    private String assigneePhotoUrl;

    private String seeHouseId;

    private String memo;

    private String date;

    private String cityName;

    /**
     * Starts from the arguments and becomes the size of the returned house list when one is
     * present.
     */
    private int houseCount;

    private int expandedHeightPx;

    public static final String APPOINTMENT_AGENT_ID_KEY = "appointment_agent_id";

    private long agentId;

    public static final String APPOINTMENT_ID_KEY = "appointment_id";

    public static final String APPOINTMENT_BIZTYPE_KEY = "appointment_biztype";

    public static final String APPOINTMENT_CITY_NAME_KEY = "appointment_city_name";

    public static final String APPOINTMENT_APPOINT_NUMBER_KEY = "appointment_appoint_number";

    private long appointmentId;

    private AdapterView.OnItemClickListener itemClickListener = new AgendaDetailSeeHouseClickListener(this);

    private AgentInfoView.AgentInfoListener agentInfoListener = new AgendaDetailSeeHouseAgentListener(this);

    private CustomScrollView.OnScrollListener scrollListener = new AgendaDetailSeeHouseScrollListener(this);

    // Accessors used by the listeners
    public static long getAgentId(AgendaDetailSeeHouseFragment fragment) {
        return fragment.agentId;
    }

    public static void onHeaderScrolled(AgendaDetailSeeHouseFragment fragment, float scrollY) {
        fragment.applyParallax(scrollY);
    }

    public static void showHouseDetail(AgendaDetailSeeHouseFragment fragment, int position) {
        fragment.openHouseDetail(position);
    }

    public static int getBizType(AgendaDetailSeeHouseFragment fragment) {
        return fragment.bizType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spanBuilderHelper = new PriceSpanFormatter(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            bizType = bundle.getInt(APPOINTMENT_BIZTYPE_KEY);
            appointmentId = bundle.getLong(AgendaDetailSeeHouseFragment.APPOINTMENT_ID_KEY);
            cityName = bundle.getString(APPOINTMENT_CITY_NAME_KEY);
            houseCount = bundle.getInt(APPOINTMENT_APPOINT_NUMBER_KEY);
        }
    }

    @AfterViews
    void afterViews() {
        // The sizes come from dp values, so pixel offsets scale with density. At 2 pixels per dp
        // these give 120 and 300, which makes scrollOffsetPx 180 and titleOffsetPx 100.
        collapsedHeightPx = ScreenUtils.dpToPx(getActivity(), 60.0F);
        expandedHeightPx = ScreenUtils.dpToPx(getActivity(), 150.0F);
        agentInfoView.setiAgentInfoListener(agentInfoListener);
        scrollOffsetPx = expandedHeightPx - collapsedHeightPx;
        titleOffsetPx = ScreenUtils.dpToPx(getActivity(), 50.0F);
        // The header is added before setAdapter, for the same ListView reason as in the other
        // detail screen.
        addListHeader();
        styleTitleBar();
        // Both actions pass this screen's own arguments on, so the appointment id and business
        // type reach the next fragment unchanged.
        titleView.setRightText(R.string.agenda_cancel_appointment, v -> startFragment(AgendaCancelFragment.class, getArguments()));
        headerTimeView.setOnClickListener(v -> startFragment(AgendaRescheduleFragment.class, getArguments()));
        scrollView.setOnScrollListener(scrollListener);
        houseModels = new ArrayList<ScheduleHouseModel>();
        houseListView.setOnItemClickListener(itemClickListener);
        houseAdapter = new ScheduleHouseAdapter(getActivity());
        houseAdapter.setHouses(houseModels);
        houseListView.setAdapter(houseAdapter);
        // 150 is the same dp value as the expanded header height, so the list starts just below
        // it. The new params replace the ones from the layout file, leaving only match-parent
        // sizes and this margin.
        setListTopMargin(150);
        loadDetail();
    }

    private void setListTopMargin(int margin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = ScreenUtils.dpToPx(getActivity(), margin);
        houseListView.setLayoutParams(params);
    }

    /**
     * Handles the request and response the same way as the other detail screen. Here only
     * afterViews calls it, so it runs once per view creation.
     */
    private void loadDetail() {
        AppointmentDetailRequest request = new AppointmentDetailRequest();
        request.setUserId(UserSession.getInstance().getUserId());
        request.setBizType(bizType);
        request.setAppointmentId(appointmentId);
        RequestSender.send(this, request, new IwjwRespListener<ScheduleDetailResponse>() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onJsonSuccess(ScheduleDetailResponse scheduleDetailResponse) {
                clearStateView();
                if (scheduleDetailResponse.getErrorCode() == 0) {
                    bindDetail(scheduleDetailResponse);
                } else {
                    onFailInfo(scheduleDetailResponse.getMessage());
                }
            }

            @Override
            public void onFailInfo(String errorMsg) {
                showEmptyMessage(errorMsg);
            }
        });
    }

    /**
     * When getHouseInfo returns a list, houseCount becomes its size and its entries are added to
     * houseModels. Otherwise both keep their values, and the title shows the count from the
     * arguments.
     */
    private void bindDetail(ScheduleDetailResponse scheduleDetailResponse) {
        agentId = scheduleDetailResponse.getAgentId();
        assigneeName = scheduleDetailResponse.getAssigneeName();
        assigneeTel = scheduleDetailResponse.getAssigneeTel();
        assigneePhotoUrl = scheduleDetailResponse.getAssigneePhotoUrl();
        seeHouseId = scheduleDetailResponse.getSeeHouseId();
        memo = scheduleDetailResponse.getMemo();
        date = scheduleDetailResponse.getDate();
        cityName = scheduleDetailResponse.getCityName();
        if (scheduleDetailResponse.getHouseInfo() != null) {
            houseCount = scheduleDetailResponse.getHouseInfo().size();
            houseModels.addAll(scheduleDetailResponse.getHouseInfo());
        }
        houseAdapter.notifyDataSetChanged();
        // bizType 0 gets the rent identity label, and every other value gets the sale label.
        if (bizType == 0) {
            agentInfoView.bindAgentWithIdentity(bizType, assigneeName, assigneeTel, assigneePhotoUrl,
                    "看房顾问(租房)");
        } else {
            agentInfoView.bindAgentWithIdentity(bizType, assigneeName, assigneeTel, assigneePhotoUrl,
                    "看房顾问(二手房)");
        }
        headerTimeView.setText(date);
        headerAddressView.setText(cityName + "-" + memo);
        orderNumberView.setText("看房单号: " + seeHouseId);
        listHeaderTitleView.setText(buildCountText());
    }

    /**
     * Positions outside houseModels and null entries are ignored without any feedback.
     */
    private void openHouseDetail(int position) {
        if (position >= 0 && position < houseModels.size()) {
            HouseBaseModel houseBaseModel = houseModels.get(position);
            if (houseBaseModel != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("houseid", houseBaseModel.getHouseId());
                bundle.putInt("esateId", houseBaseModel.getEstateId());
                bundle.putInt("rent_or_sell", houseBaseModel.getRentOrSale());
                HouseDetailFragment fragment = FragmentFactory.create(HouseDetailFragment.class);
                fragment.setArguments(bundle);
                fragment.setDefaultAnimation();
                fragment.setFragmentTag(HouseDetailFragment.class.getName());
                fragment.setFragmentManager(getActivity().getSupportFragmentManager());
                fragment.attachToMainContainer();
                fragment.performTransaction(new int[]{3});
            }
        }
    }

    /**
     * Alpha 0 and no divider let the coloured header container show through the title bar, with
     * the white back icon drawn over it; the colour follows bizType.
     */
    private void styleTitleBar() {
        titleView.setBackBtnBg(R.drawable.nav_back_white_selector);
        if (bizType == 0) {
            headerContainer.setBackgroundResource(R.color.agenda_detail_rent_bg);
        } else {
            headerContainer.setBackgroundResource(R.color.agenda_detail_sale_bg);
        }
        titleView.setHasDivider(false);
        titleView.setBgAlpha(0.0F);
    }

    /**
     * Same three-part format as the other screen, but with a fixed prefix. For example, bizType 0
     * and 2 houses give "已帮您预约 ", then "2" with text_14_rent, then " 套租房".
     */
    private SpannableStringBuilder buildCountText() {
        String typeText = bizType == 0 ? " 套租房" : " 套二手房";
        int resId = bizType == 0 ? R.style.text_14_rent : R.style.text_14_sale;
        return spanBuilderHelper.format("已帮您预约 ", houseCount + "", typeText,
                R.style.text_14_54000000, resId, R.style.text_14_54000000);
    }

    private void addListHeader() {
        // The header is inflated only while the list has at most one header. The null parent drops
        // the XML root params, so AbsListView params are set by hand.
        if (houseListView.getHeaderViewsCount() <= 1) {
            View headerView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.agenda_detail_see_house_list_header, null);
            listHeaderTitleView = (TextView) headerView.findViewById(R.id.see_house_list_header_title);
            headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            // Passing false for isSelectable keeps header taps away from the item click listener.
            houseListView.addHeaderView(headerView, null, false);
        }
    }

    /**
     * The labels move up by half the scroll distance and stop at titleOffsetPx; the container
     * moves by the full distance and stops at scrollOffsetPx. With offsets 100 and 180, scrollY 80
     * gives -40 and -80, and scrollY 300 gives -100 and -180. A negative scrollY moves them down
     * without limit, for example -20 gives 10 and 20.
     */
    private void applyParallax(float scrollY) {
        collapsedTimeView.setTranslationY(Math.max(-scrollY / 2, -titleOffsetPx));
        collapsedAddressView.setTranslationY(Math.max(-scrollY / 2, -titleOffsetPx));
        headerContainer.setTranslationY(Math.max(-scrollY, -scrollOffsetPx));
    }

}
