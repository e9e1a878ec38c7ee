/*
 * Shows the detail of one appointment. onCreate reads the appointment id, business type, city and
 * house count from the arguments. afterViews then builds the list header and adapter and calls
 * loadDetail, which requests the detail from the server. A successful response goes to bindDetail,
 * which stores the fields, replaces the house list and calls refreshHeader to fill the header,
 * title, agent card and order number from that stored state. Item taps and the appraise button
 * open the house detail or rating screens from the same stored fields, and an OpenAgendaEvent from
 * EventBus posts a refresh message to the handler.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.garvimex.lovehouse.widget.CustomerRatingBar;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.AgendaDetailAgentListener;
import unnamed.AgendaDetailHandler;
import unnamed.AgendaDetailHouseClickListener;
import unnamed.AnalyticsHelper;
import unnamed.ClickGuard;
import unnamed.FragmentFactory;
import unnamed.OpenAgendaEvent;
import unnamed.PriceSpanFormatter;
import unnamed.RequestSender;
import unnamed.ScheduleHouseAdapter;
import unnamed.UserSession;

@EFragment(R.layout.agenda_detail_layout)
public class AgendaDetailFragment extends BaseFragment implements View.OnClickListener {

    @ViewById(R.id.house_detail_top_title_view)
    IWTopTitleView titleView;

    @ViewById(R.id.agenda_detail_list)
    ListView houseListView;

    @ViewById(R.id.agent_info_view)
    AgentInfoView agentInfoView;

    @ViewById(R.id.agenda_detail_order_number)
    TextView orderNumberView;

    /**
     * These header views are not injected: they are assigned only inside addListHeader, so
     * refreshHeader can use them only after that method has inflated the header.
     */
    TextView headerTimeView;

    TextView headerAddressView;

    TextView headerTitleView;

    LinearLayout appraiseLayout;

    TextView reasonView;

    CustomerRatingBar appraiseRatingBar;

    TextView appraiseButton;

    TextView scoreView;

    /**
     * 0 selects the rent labels and styles everywhere in this class, and any other value selects
     * the sale ones; it is read from the arguments and sent with every detail request.
     */
    private int bizType = 0;

    private PriceSpanFormatter spanBuilderHelper;

    private List<ScheduleHouseModel> houseModels;

    private ScheduleHouseAdapter houseAdapter;

    public static final String APPOINTMENT_ID_KEY = "appointment_id";

    public static final String APPOINTMENT_BIZTYPE_KEY = "appointment_biztype";

    public static final String APPOINTMENT_CITY_NAME_KEY = "appointment_city_name";

    public static final String APPOINTMENT_APPOINT_NUMBER_KEY = "appointment_appoint_number";

    public static final String APPOINTMENT_STATUS_KEY = "appointment_status";

    public static final String FROM_MSG_KEY = "from_msg";

    /**
     * Comes only from the arguments; it identifies the appointment in every detail request and is
     * forwarded to the rating screen.
     */
    private long appointmentId;

    /**
     * Server state from the last successful response; refreshHeader and getStatusText branch on 4,
     * 2 and 3, and every other value gets the default title.
     */
    private int status;

    private String assigneeName;

    private float score;

    private String assigneeTel;

    private String seeHouseId;

    /**
     * Filled from the same assignee photo URL as assigneePhotoUrl, and handed to the rating
     * screen.
     */
    private String agentPhotoUrl;

    private String memo;

    private String assigneePhotoUrl;

    private String date;

    private String cityName;

    /**
     * Starts with the count from the arguments so the title can show a number before loading, then
     * becomes the size of the returned house list whenever the response carries one.
     */
    private int houseCount;

    public static final String APPOINTMENT_AGENT_ID_KEY = "appointment_agent_id";

    private long agentId;

    /**
     * Code posted to the handler by onEventMainThread.
     */
    private final int MESSAGE_REFRESH = 12;

    private Handler handler = new AgendaDetailHandler(this);

    private AgentInfoView.AgentInfoListener agentInfoListener = new AgendaDetailAgentListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new AgendaDetailHouseClickListener(this);

    // Accessors used by the handler and listeners
    public static List<ScheduleHouseModel> getHouseModels(AgendaDetailFragment fragment) {
        return fragment.houseModels;
    }

    public static void showHouseDetail(AgendaDetailFragment fragment, int position) {
        fragment.openHouseDetail(position);
    }

    public static void reloadDetail(AgendaDetailFragment fragment) {
        fragment.loadDetail();
    }

    public static long getAgentId(AgendaDetailFragment fragment) {
        return fragment.agentId;
    }

    public static int getBizType(AgendaDetailFragment fragment) {
        return fragment.bizType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so OpenAgendaEvent is received for the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // buildTitleText formats the header title with this helper.
        spanBuilderHelper = new PriceSpanFormatter(getActivity());
        // Without arguments the id stays 0, bizType stays 0 (rent) and cityName stays null, and
        // the request is still sent with those values.
        if (bundle != null) {
            bizType = bundle.getInt(APPOINTMENT_BIZTYPE_KEY);
            appointmentId = bundle.getLong(AgendaDetailFragment.APPOINTMENT_ID_KEY);
            cityName = bundle.getString(APPOINTMENT_CITY_NAME_KEY);
            houseCount = bundle.getInt(APPOINTMENT_APPOINT_NUMBER_KEY);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @AfterViews
    void afterViews() {
        agentInfoView.setiAgentInfoListener(agentInfoListener);
        // The header is added before setAdapter, because ListView on older platform versions
        // rejects addHeaderView once an adapter is set, and bindDetail writes into these header
        // views.
        addListHeader();
        // The adapter is given this same list object, so bindDetail changes it in place and only
        // needs notifyDataSetChanged.
        houseModels = new ArrayList<ScheduleHouseModel>();
        houseListView.setOnItemClickListener(itemClickListener);
        houseAdapter = new ScheduleHouseAdapter(getActivity());
        houseAdapter.setHouses(houseModels);
        houseListView.setAdapter(houseAdapter);
        loadDetail();
    }

    /**
     * The request carries the current user id, bizType and appointmentId. Error code 0 is bound;
     * any other code is routed to onFailInfo with the server message, so it ends in the same
     * empty-message view as a reported failure.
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
                // The loading view is cleared before the error code is checked, so a non-zero code
                // replaces it with the empty message.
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
     * Every field that refreshHeader reads is stored before it is called. When getHouseInfo is
     * null, houseModels and houseCount keep their previous values.
     */
    private void bindDetail(ScheduleDetailResponse scheduleDetailResponse) {
        agentId = scheduleDetailResponse.getAgentId();
        assigneeName = scheduleDetailResponse.getAssigneeName();
        assigneeTel = scheduleDetailResponse.getAssigneeTel();
        assigneePhotoUrl = scheduleDetailResponse.getAssigneePhotoUrl();
        score = scheduleDetailResponse.getScore();
        seeHouseId = scheduleDetailResponse.getSeeHouseId();
        memo = scheduleDetailResponse.getMemo();
        date = scheduleDetailResponse.getDate();
        status = scheduleDetailResponse.getState();
        agentPhotoUrl = scheduleDetailResponse.getAssigneePhotoUrl();
        cityName = scheduleDetailResponse.getCityName();
        if (scheduleDetailResponse.getHouseInfo() != null) {
            houseCount = scheduleDetailResponse.getHouseInfo().size();
            // Replaces the entries in houseModels with the returned houses.
            houseModels.clear();
            houseModels.addAll(scheduleDetailResponse.getHouseInfo());
        }
        houseAdapter.notifyDataSetChanged();
        refreshHeader();
    }

    /**
     * Each status only shows or hides its own views: 4 shows the reason and hides the order
     * number, 2 shows the appraise button, and 3 hides that button and shows the rating layout.
     * Any other status leaves these views as they were inflated.
     */
    private void refreshHeader() {
        headerTimeView.setText(date);
        // String concatenation prints a null cityName or memo as the text "null".
        headerAddressView.setText(cityName + "-" + memo);
        headerTitleView.setText(buildTitleText());
        titleView.setTitleText(getStatusText());
        // status 4: cancelled, 2: awaiting rating, 3: rated
        if (status == 4) {
            reasonView.setVisibility(View.VISIBLE);
            reasonView.setText("已取消约看");
            orderNumberView.setVisibility(View.GONE);
        } else if (status == 2) {
            appraiseButton.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            appraiseButton.setVisibility(View.GONE);
            appraiseLayout.setVisibility(View.VISIBLE);
            // Math.round on a float returns an int, so a score of 4.6 fills 5 stars while
            // scoreView shows "4.6"; a score of 4.4 gives 4 stars.
            appraiseRatingBar.setRating(Math.round(score));
            scoreView.setText(score + "");
        }
        // bizType 0 gets the rent identity label, and every other value gets the sale label.
        if (bizType == 0) {
            agentInfoView.bindAgentWithIdentity(bizType, assigneeName, assigneeTel, assigneePhotoUrl,
                    "看房顾问(租房)");
        } else {
            agentInfoView.bindAgentWithIdentity(bizType, assigneeName, assigneeTel, assigneePhotoUrl,
                    "看房顾问(二手房)");
        }
        // seeHouseId is concatenated as it is, so a null id prints as "null".
        orderNumberView.setText("看房单号: " + seeHouseId);
    }

    /**
     * Reloads the detail whenever BaseFragment invokes this hook, in addition to the first load
     * from afterViews.
     */
    @Override
    public void onReady() {
        loadDetail();
    }

    /**
     * Uses the same status codes as refreshHeader; any value other than 4, 2 or 3 falls to the
     * default label.
     */
    private String getStatusText() {
        String statusText;
        switch (status) {
            case 4:
                statusText = "已取消";
                break;
            case 2:
                statusText = "待评价";
                break;
            case 3:
                statusText = "已评价";
                break;
            default:
                statusText = "已结束";
                break;
        }
        return statusText;
    }

    /**
     * Passes a prefix, the count and a suffix with three style resources; only the count's style
     * depends on bizType. For example, status 2, bizType 1 and houseCount 3 give "已约看 ", then "3"
     * with text_14_sale, then " 套二手房".
     */
    private SpannableStringBuilder buildTitleText() {
        String typeText = bizType == 0 ? " 套租房" : " 套二手房";
        int resId = bizType == 0 ? R.style.text_14_rent : R.style.text_14_sale;
        String text1 = status == 4 ? "共 " : "已约看 ";
        return spanBuilderHelper.format(text1, houseCount + "", typeText, R.style.text_14_54000000, resId, R.style.text_14_54000000);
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

                // The arguments, animation, tag, fragment manager and container are all set on the
                // new fragment before performTransaction runs.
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
     * The header is inflated only while the list has at most one header. Inflating with a null
     * parent drops the root layout params from XML, so AbsListView params are set by hand below.
     */
    private void addListHeader() {
        if (houseListView.getHeaderViewsCount() <= 1) {
            View headerView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.agenda_detail_list_header_layout, null);
            headerTimeView = (TextView) headerView.findViewById(R.id.agenda_detail_header_time);
            headerAddressView = (TextView) headerView
                    .findViewById(R.id.agenda_detail_header_address);
            appraiseButton = (TextView) headerView.findViewById(R.id.agenda_detail_header_appraise_btn);
            // The fragment handles this button itself in onClick.
            appraiseButton.setOnClickListener(this);
            headerTitleView = (TextView) headerView.findViewById(R.id.agenda_detail_header_title);
            appraiseLayout = (LinearLayout) headerView.findViewById(R.id.agenda_detail_appraise_layout);
            reasonView = (TextView) headerView.findViewById(R.id.agenda_detail_header_reason);
            appraiseRatingBar = (CustomerRatingBar) headerView.findViewById(R.id.agenda_detail_header_appraise_img);
            scoreView = (TextView) headerView.findViewById(R.id.agenda_detail_header_score);
            headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            // Passing false for isSelectable keeps taps on the header from reaching the item click
            // listener.
            houseListView.addHeaderView(headerView, null, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps for which ClickGuard.isFastClick reports true are dropped entirely.
        if (!ClickGuard.isFastClick()) {
            switch (v.getId()) {
                case R.id.agenda_detail_header_appraise_btn:
                    AnalyticsHelper.getInstance().onEvent("click_agenda_detail_appraise_button");
                    // The bundle is built from the fields stored by bindDetail, so before the
                    // first successful response the name, date and photo are null.
                    Bundle bundle = new Bundle();
                    bundle.putInt(APPOINTMENT_BIZTYPE_KEY, bizType);
                    bundle.putLong(APPOINTMENT_ID_KEY, appointmentId);
                    bundle.putString("appointment_address", cityName + "-" + memo);
                    bundle.putString("appointment_time", date);
                    bundle.putString("appointment_agent_name", assigneeName);
                    bundle.putString("appointment_agent_img", agentPhotoUrl);
                    startFragment(RatingAgentFragment.class, bundle);
                    break;
            }
        }
    }

    /**
     * EventBus calls this on the main thread. It only posts MESSAGE_REFRESH, so the actual work
     * happens when the handler processes that message.
     */
    public void onEventMainThread(OpenAgendaEvent event) {
        handler.sendEmptyMessage(MESSAGE_REFRESH);
    }
}
