/*
 * Shows one adviser's profile and a paged list of customer evaluations, with a header bar that
 * fades in and a header that shifts as the list scrolls. On activity creation, on pull-to-refresh
 * and on an AgentSelectedEvent, refreshAgentData resets paging and requests the agent detail,
 * whose response fills the profile views and the first page of evaluations. onLoadMore then asks
 * for further pages at an offset equal to the number of evaluations already held, and each page is
 * appended to the shared evaluations list. Scroll callbacks feed updateHeaderAlpha, which sets the
 * header drawable's alpha and the bar title's colour and passes the position on to applyParallax.
 * The static call/get methods let the separate listener classes reach this fragment's private
 * state.
 */
package com.garvimex.lovehouse.ui.personal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.user.AgentDetailRequest;
import com.garvimex.lovehouse.bean.user.AgentDetailResponse;
import com.garvimex.lovehouse.bean.user.AgentEvaluationModel;
import com.garvimex.lovehouse.bean.user.EvaluationListRequest;
import com.garvimex.lovehouse.bean.user.EvaluationListResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.complain.ComplainActivity;
import com.garvimex.lovehouse.ui.dialog.ChangeAdviserTipsDialog;
import com.garvimex.lovehouse.widget.CircleImageView;
import com.garvimex.lovehouse.widget.footerLoadingList.LoadingFooter;
import com.garvimex.lovehouse.widget.footerLoadingList.LoadingMoreListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.AdviserChangeDialogListener;
import unnamed.AdviserDetailClickListener;
import unnamed.AdviserDrawableCallback;
import unnamed.AdviserImageLoadingListener;
import unnamed.AdviserLayoutListener;
import unnamed.AdviserRefreshListener;
import unnamed.AdviserScrollListener;
import unnamed.AgentEvaluationAdapter;
import unnamed.AgentSelectedEvent;
import unnamed.AnalyticsHelper;
import unnamed.BundleHelper;
import unnamed.FeedbackHelper;
import unnamed.IntentParamReader;
import unnamed.PhoneNumberFormatter;
import unnamed.CollectionFactory;
import unnamed.RequestSender;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewHelper;

@EFragment(R.layout.adviser_detail_layout)
public class AdviserDetailFragment extends BaseFragment implements LoadingMoreListView.OnLoadListener {

    /**
     * Request code that ties the complaint screen started by openComplaint to onComplaintResult.
     */
    private static final int REQUEST_COMPLAIN_CODE = 10001;

    /** Root View */
    ViewGroup rootView;

    /** 下拉刷新容器 */
    @ViewById(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /** 返回按钮 */
    @ViewById(R.id.top_title_back_view)
    LinearLayout topTitleBackView;

    /** 经纪人头像 */
    @ViewById(R.id.adviser_photo)
    CircleImageView adviserPhoto;

    /** 经纪人名字 */
    @ViewById(R.id.adviser_name)
    TextView adviserName;

    /** 经纪人名字(顶部bar上) */
    @ViewById(R.id.adviser_name_text)
    TextView adviserNameBarText;

    /** 经纪人电话 */
    @ViewById(R.id.adviser_mobile)
    TextView adviserMobile;

    /** 经纪人所在门店名字 */
    @ViewById(R.id.adviser_address)
    TextView adviserAddress;

    /** 顶部标题bar */
    @ViewById(R.id.top_action_bar)
    FrameLayout topActionBar;

    FrameLayout userInfoBar;
    
    TextView businessTypeText;
    
    TextView seeNumText;
    
    TextView dealNumText;
    
    RatingBar starRating;
    
    TextView scoreText;
    
    TextView changeAdviserButton;
    
    TextView complaintAdviserButton;

    /** 电话拖盘 */
    @ViewById(R.id.agent_call_phone)
    TextView agentCallPhone;

    /** 拨打电话 */
    @ViewById(R.id.call_my_adviser)
    TextView callMyAdviser;

    /** 评价列表 */
    @ViewById(R.id.evaluation_list_view)
    LoadingMoreListView evaluationListView;
    
    private FrameLayout listHeaderView;

    private RelativeLayout evaluateBar;
    
    private AgentEvaluationAdapter evaluationAdapter;

    /** 评价数据 */
    List<AgentEvaluationModel> evaluations = CollectionFactory.newArrayList();
    
    /**
     * Copied from the fragment arguments in onCreate; agentId and bizType are read from it, and
     * onEventMainThread overwrites agentId.
     */
    private Map<String, Object> requestParams;

    /**
     * Last height passed to setHeaderHeight; -1 until the first call, so updateHeaderAlpha
     * reapplies the height whenever the header container's height differs.
     */
    private int layoutTopMargin = -1;

    /**
     * Header bar drawable chosen by bizType; its alpha, from 0 to 255, follows the scroll
     * position.
     */
    private Drawable headerBackground;

    private boolean pendingFlag = false;

    private boolean parallaxEnabled = false;

    /**
     * Last header shift stored by applyParallax, so the next call moves the header only by the
     * difference.
     */
    private int headerOffset;

    /**
     * Last scroll position stored by applyParallax, used the same way for the list background.
     */
    private int scrollOffset;

    /**
     * When true, applyParallax stores the new offsets after shifting; the listener classes switch
     * it through setTrackOffset.
     */
    private boolean trackOffset = false;

    /**
     * Offset sent with the next evaluation page request; 0 means the first page.
     */
    private int evaluationOffset = 0;

    private static final int PAGE_SIZE = 20;
    
    /**
     * Paging state taken from the latest detail or page response; refreshAgentData resets both.
     */
    private boolean hasNextPage = false;

    private long totalCount = 0;

    private ChangeAdviserTipsDialog tipsDialog;

    private Drawable.Callback drawableCallback = new AdviserDrawableCallback(this);
    
    public View.OnClickListener clickListener = new AdviserDetailClickListener(this);
    
    ChangeAdviserTipsDialog.AdviserTipsListener tipsListener = new AdviserChangeDialogListener(this);
    
    private AbsListView.OnScrollListener scrollListener = new AdviserScrollListener(this);

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new AdviserRefreshListener(this);

    @ViewById(R.id.header_bar_shadow)
    View headerBarShadow;

    @ViewById(R.id.fab__gradient)
    View gradientView;

    @ViewById(R.id.fab__header_container)
    public FrameLayout headerContainer;

    @ViewById(R.id.adviser_info_header)
    LinearLayout adviserInfoHeader;

    @ViewById(R.id.fab__listview_background)
    View listViewBackground;
    
    private AgentDetailResponse agentDetail;
    
    private ImageLoadingListener imageLoadingListener = new AdviserImageLoadingListener(this);

    // Accessors used by the listener classes.
    public static void callSetHeaderHeight(AdviserDetailFragment fragment, int height) {
        fragment.setHeaderHeight(height);
    }

    public static void callSetHeaderBackground(AdviserDetailFragment fragment, Drawable drawable) {
        fragment.setHeaderBackground(drawable);
    }

    public static boolean isTrackOffset(AdviserDetailFragment fragment) {
        return fragment.trackOffset;
    }

    /**
     * Returns the value it was given, so a caller can set and test the flag in one expression.
     */
    public static boolean setTrackOffset(AdviserDetailFragment fragment, boolean trackOffset) {
        fragment.trackOffset = trackOffset;
        return trackOffset;
    }

    public static void callHideTipsDialog(AdviserDetailFragment fragment) {
        fragment.hideTipsDialogInstance();
    }

    public static void callUpdateHeaderAlpha(AdviserDetailFragment fragment, int scrollPosition) {
        fragment.updateHeaderAlpha(scrollPosition);
    }

    public static FrameLayout getListHeaderView(AdviserDetailFragment fragment) {
        return fragment.listHeaderView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the whole life
        // of the fragment, including before the views exist.
        EventBus.getDefault().register(this);
        requestParams = (Map<String, Object>) BundleHelper.toMap(getArguments());
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FeedbackHelper.fitTopBar(getActivity(), view.findViewById(R.id.top_action_bar));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    /**
     * EventBus delivers this on the main thread because of the method name; the new agentId
     * replaces the old one before the reload reads it in requestAgentDetail.
     */
    public void onEventMainThread(AgentSelectedEvent e) {
        requestParams.put("agentId", e.getAgentId());
        // 刷新经纪人数据
        refreshAgentData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.adviser_detail_layout, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Does nothing until a detail response has been bound. A positive complaint-over-limit count
     * shows a centred toast instead of opening the complaint screen.
     */
    public void openComplaint() {
        if (getActivity() == null || agentDetail == null) {
            return;
        }
        if (agentDetail.getComplaintOverLimit() > 0) {
            ToastUtils.createCenteredToast(getActivity(),
                    getActivity().getResources().getString(R.string.complaint_over_txt));
        } else {
            Intent intent = new Intent(getActivity(), ComplainActivity.class);
            intent.putExtra("agentId", agentDetail.getAgentId());
            intent.putExtra("agentName", agentDetail.getAgentName());
            intent.putExtra("agentMobile", agentDetail.getAgentTel());
            intent.putExtra("mendianName", agentDetail.getAreaStore());
            intent.putExtra("bizType", agentDetail.getBizType());
            // busType is a fixed 1 here.
            intent.putExtra("busType", 1);
            startActivityForResult(intent, REQUEST_COMPLAIN_CODE);
        }
    }
    
    @OnActivityResult(REQUEST_COMPLAIN_CODE)
    public void onComplaintResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && agentDetail != null) {
            agentDetail.setComplaintOverLimit(data.getIntExtra("complaintOverLimit", 0));
        }
    }

    @Click(R.id.agent_call_phone)
    public void callAgent() {
        AnalyticsHelper.getInstance().onEvent("agent_detail_call_click");
        if (agentDetail == null) {
            return;
        }
        callPhone(agentDetail.getAgentTel());
    }

    /**
     * isChangeAgent equal to 1 shows the tips dialog first; any other value goes straight to
     * ChangeAdviserActivity with the map from buildChangeAdviserParams.
     */
    public void onChangeAdviserClick() {
        if (agentDetail == null) {
            return;
        }
        if (agentDetail.getIsChangeAgent() == 1) {
            showChangeAdviserTips();
        } else {
            BundleHelper.startActivity(getActivity(), ChangeAdviserActivity.class, buildChangeAdviserParams());
        }
    }

    /**
     * Reads agentDetail without a null check, so callers must first make sure a detail response is
     * bound, as onChangeAdviserClick does.
     */
    public Map<String, Object> buildChangeAdviserParams() {
        Map<String, Object> data = CollectionFactory.newHashMap();
        data.put("agentId", agentDetail.getAgentId());
        data.put("agentName", agentDetail.getAgentName());
        data.put("agentTel", agentDetail.getAgentTel());
        data.put("agentPic", agentDetail.getAgentPic());
        data.put("score", agentDetail.getScore());
        data.put("isChangeAgent", agentDetail.getIsChangeAgent());
        data.put("isChgAgtByArea", agentDetail.getIsChgAgtByArea());
        data.put("isChgAgtByTel", agentDetail.getIsChgAgtByTel());
        data.put("bizType", agentDetail.getBizType());
        data.put("cityId", agentDetail.getCityId());
        data.put("cityName", agentDetail.getCityName());
        data.put("areaStore", agentDetail.getAreaStore());
        data.put("seekCnt", agentDetail.getSeekCnt());
        data.put("score", agentDetail.getScore());
        return data;
    }

    @AfterViews
    public void initViews() {
        swipeContainer.setOnRefreshListener(refreshListener);
        swipeContainer.setColorSchemeResources(R.color.main_red_color);
        
        // bizType from the arguments themes the screen before any detail arrives; bindAgentDetail
        // themes it again with the server's value.
        int bizType = IntentParamReader.getInt(requestParams, "bizType");

        listHeaderView = (FrameLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.adviser_evaluate_list_header_layout, null);

        this.applyTheme(bizType);
        
        evaluateBar = (RelativeLayout) listHeaderView.findViewById(R.id.evaluate_bar);
        userInfoBar = (FrameLayout) listHeaderView.findViewById(R.id.drawer_user_info_bar);
        businessTypeText = (TextView) listHeaderView.findViewById(R.id.business_type);
        seeNumText = (TextView) listHeaderView.findViewById(R.id.see_num);
        dealNumText = (TextView) listHeaderView.findViewById(R.id.deal_num);
        starRating = (RatingBar) listHeaderView.findViewById(R.id.star);
        scoreText = (TextView) listHeaderView.findViewById(R.id.score_text);
        changeAdviserButton = (TextView) listHeaderView.findViewById(R.id.change_adviser_btn);
        complaintAdviserButton = (TextView) listHeaderView.findViewById(R.id.complaint_adviser_btn);
        changeAdviserButton.setOnClickListener(clickListener);
        complaintAdviserButton.setOnClickListener(clickListener);
        
        // Starts at height 0; setHeaderHeight below gives it the measured header height.
        listHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 0));
        // addHeaderView method MUST be called before setAdapter method.
        evaluationListView.addHeaderView(listHeaderView, null, false);
        evaluationListView.setOnLoadScrollListener(this);
        evaluationListView.setOnItemClickListener(null);

        evaluationAdapter = new AgentEvaluationAdapter(evaluationListView.getContext(), evaluations);
        evaluationListView.setAdapter(evaluationAdapter);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listViewBackground.getLayoutParams();
        // The list background is made a full screen tall, so it still fills the view when
        // setHeaderHeight pushes it down with a top margin.
        params.height = ViewHelper.getScreenHeight(evaluationListView.getContext());
        listViewBackground.setLayoutParams(params);
        
        // Measures with the exact screen width and no height limit to get the header's natural
        // height before any layout pass has run.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        adviserInfoHeader.measure(widthSpec, heightSpec);
        // Before the first layout the two bars report height 0, so the background margin equals
        // the full height here; updateHeaderAlpha later calls setHeaderHeight again once real
        // heights differ.
        setHeaderHeight(adviserInfoHeader.getMeasuredHeight());

        swipeContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdviserLayoutListener(this));
    }
    
    /**
     * Values of bizType other than 1 and 2 leave the text and header colours unchanged, though
     * applyHeaderBackground still installs a drawable.
     */
    public void applyTheme(int bizType) {
        applyHeaderBackground(getActivity(), bizType);
        if (bizType == 1) {
            agentCallPhone.setTextColor(getResources().getColor(R.color.agenda_detail_rent_bg));
            callMyAdviser.setTextColor(getResources().getColor(R.color.agenda_detail_rent_bg));
            adviserInfoHeader.setBackgroundColor(getResources().getColor(R.color.agenda_detail_rent_bg));
        } else if (bizType == 2) {
            agentCallPhone.setTextColor(getResources().getColor(R.color.agenda_detail_sale_bg));
            callMyAdviser.setTextColor(getResources().getColor(R.color.agenda_detail_sale_bg));
            adviserInfoHeader.setBackgroundColor(getResources().getColor(R.color.agenda_detail_sale_bg));
        }
    }

    /**
     * Does nothing when dialogHelper is null. One dialog instance is reused until
     * hideTipsDialogInstance dismisses it and drops the reference.
     */
    private void showChangeAdviserTips() {
        if (dialogHelper != null) {
            if (tipsDialog == null) {
                tipsDialog = new ChangeAdviserTipsDialog();
            }
            tipsDialog.setListener(tipsListener);
            dialogHelper.showDialog(null, tipsDialog);
        }
    }

    private void hideTipsDialogInstance() {
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }

    /**
     * View.setBackground exists from API 16 (Jelly Bean) on; the annotation keeps lint from
     * flagging the call.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setHeaderBackground(Drawable background) {
        topActionBar.setBackground(background);
    }

    /**
     * The rent drawable is the default, so any bizType other than 2 ends with it. The alpha starts
     * at 0, so the bar stays transparent until the list is scrolled.
     */
    public void applyHeaderBackground(Activity activity, int bizType) {
        headerBackground = activity.getResources().getDrawable(R.drawable.adviser_detail_header_bg_rent);
        if (bizType == 1) {
            headerBackground = activity.getResources().getDrawable(R.drawable.adviser_detail_header_bg_rent);
        } else if (bizType == 2) {
            headerBackground = activity.getResources().getDrawable(R.drawable.adviser_detail_header_bg_sale);
        }
        setHeaderBackground(headerBackground);
        // Only on API 16 and below does the drawable get drawableCallback, so its invalidation
        // requests go to that object.
        if (Build.VERSION.SDK_INT <= 16) {
            headerBackground.setCallback(drawableCallback);
        }
        headerBackground.setAlpha(0);
    }

    /**
     * Example: header 600, evaluate bar 100, user info bar 80, top bar 120 gives a range of 300; a
     * scroll position of 150 gives alpha 0.5, or 127 of 255, and positions at or beyond 300 give
     * 255.
     */
    private void updateHeaderAlpha(int scrollPosition) {
        int headerHeight = headerContainer.getHeight();
        if (headerHeight != layoutTopMargin) {
            setHeaderHeight(headerHeight);
        }
        int userInfoBarHeight = userInfoBar.getHeight();
        int evaluateBarHeight = evaluateBar.getHeight();
        // Scroll range.
        int scrollRange = headerHeight - evaluateBarHeight - userInfoBarHeight - topActionBar.getHeight();
        // Compute alpha.
        float newAlpha = Math.min(Math.max(scrollPosition, 0), scrollRange) / (float) scrollRange;
        int baseAlpha = (int) (newAlpha * 255);
        headerBackground.setAlpha(baseAlpha);
        
        // The shadow is set fully transparent on every scroll update.
        headerBarShadow.setAlpha(0f);

        float hoverAlpha = scrollRange - scrollPosition;
        hoverAlpha = hoverAlpha > 0f ? hoverAlpha : 0f;
        int hoverAlpha1 = (int) (hoverAlpha / scrollRange * 255);

        // The title uses a wider range that adds the top bar's height instead of subtracting it.
        // With the numbers above that is 540, so at position 300 the title alpha is 141 and it
        // reaches 255 at 540.
        scrollRange = headerHeight - evaluateBarHeight - userInfoBarHeight + topActionBar.getHeight();
        int titleAlpha = (int) (Math.min(Math.max(scrollPosition, 0), scrollRange) / (float) scrollRange * 255);
        // The bar title appears only once the header background is fully opaque; before that it
        // stays fully transparent white.
        if (newAlpha >= 1) {
            adviserNameBarText.setTextColor(Color.argb(titleAlpha, 255, 255, 255));
        } else {
            adviserNameBarText.setTextColor(Color.argb(0, 255, 255, 255));
        }

        applyParallax(scrollPosition);
    }

    /**
     * The list header takes the full height, and the white list background starts below the user
     * info bar and evaluate bar. Example: height 600, evaluate bar 100, user info bar 80 puts the
     * background's top margin at 420.
     */
    private void setHeaderHeight(final int height) {
        int userInfoBarHeight = userInfoBar.getHeight();
        int listViewBackgroundMargin = height - evaluateBar.getHeight() - userInfoBarHeight;
        ViewGroup.LayoutParams layoutParams = listHeaderView.getLayoutParams();
        layoutParams.height = height;
        listHeaderView.setLayoutParams(layoutParams);

        if (listViewBackground != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listViewBackground.getLayoutParams();
            params.topMargin = listViewBackgroundMargin;
            listViewBackground.setLayoutParams(params);
        }
        layoutTopMargin = height;
    }

    /**
     * offsetTopAndBottom moves a view relative to where it already is, so each call shifts by the
     * difference from the stored offsets. With tracking on, no parallax and stored offsets of 0,
     * position 100 moves the header up 100 and a later position 150 moves it up 50 more. With
     * parallax on, the header moves at half the scroll speed.
     */
    private void applyParallax(int scrollPosition) {
        int factor = (int) (scrollPosition * (parallaxEnabled ? 0.5f : 1f));
        int headerDiff = headerOffset - factor;
        headerContainer.offsetTopAndBottom(headerDiff);
        if (listViewBackground != null) {
            int listViewBackgroundDiff = scrollOffset - scrollPosition;
            listViewBackground.offsetTopAndBottom(listViewBackgroundDiff);
        }
        if (trackOffset) {
            scrollOffset = scrollPosition;
            headerOffset = factor;
        }
    }

    @Click(R.id.top_title_back_view)
    public void onBackClick() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View topChild = view.getChildAt(0);

        if (topChild == null) {
            updateHeaderAlpha(0);
        } else if (topChild != listHeaderView) {
            updateHeaderAlpha(headerContainer.getHeight());
        } else {
            updateHeaderAlpha(-topChild.getTop());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Hides the base class's loading view and starts the first load of agent data and its
        // first page of evaluations.
        hideLoadingView();

        refreshAgentData();
    }

    @Override
    public void onLoadMore() {
        if (!hasNextPage || totalCount <= evaluations.size()) {
            evaluationListView.setStateDelayed(LoadingFooter.State.TheEnd, 1000);
            return ;
        }
        if (evaluations.size() < PAGE_SIZE) {
            evaluationListView.setStateDelayed(LoadingFooter.State.TheEnd, 1000);
            return ;
        }
        evaluationOffset = evaluations.size();
        requestEvaluations();
    }
    
    /**
     * Resets paging before the request, so the detail response can set totalCount and hasNextPage
     * again and the footer returns from an end state to Idle.
     */
    public void refreshAgentData() {
        evaluationOffset = 0;
        totalCount = 0;
        hasNextPage = false;
        evaluationListView.setState(LoadingFooter.State.Idle);
        requestAgentDetail();
    }

    public void requestAgentDetail() {
        AgentDetailRequest request = new AgentDetailRequest();
        // agentId is read as an int from the argument map that onEventMainThread can update.
        request.setAgentId(IntentParamReader.getInt(requestParams, "agentId"));
        request.setUserId((int) UserSession.getInstance().getUserId());
        RequestSender.send(this, request, new IwjwRespListener<AgentDetailResponse>(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onJsonSuccess(AgentDetailResponse response) {
                String tip = response.getMessage();
                int errorCode = response.getErrorCode();
                // The server message is toasted only when it is non-empty and the error code is
                // non-zero.
                if (!"".equals(tip)) {
                    if (errorCode != 0) {
                        showToast4(tip);
                    }
                }
                // Only a zero error code binds the profile and replaces the evaluations. On other
                // codes the list and adapter are left as they were. The refresh spinner stops in
                // both cases.
                if (errorCode == 0) {
                    bindAgentDetail(response);
                    onAgentDetailLoaded(response);
                } else {
                    clearStateView();
                }
                swipeContainer.setRefreshing(false);
            }

            @Override
            public void onFailInfo(String errorInfo) {
                clearStateView();
                showToast4(errorInfo);
                // A failed detail load empties the evaluations, so onAgentDetailLoaded(null) sets
                // the footer to Nothing.
                evaluations.clear();
                onAgentDetailLoaded(null);
                swipeContainer.setRefreshing(false);
            }
        });
    }

    /**
     * Uses agentDetail's id, so it must run only after a detail response has been bound.
     * onLoadMore reaches it only once evaluations exist, and those come from that response.
     */
    public void requestEvaluations() {
        EvaluationListRequest request = new EvaluationListRequest();
        request.setAgentId(agentDetail.getAgentId());
        request.setPageSize(PAGE_SIZE);
        request.setOffSet(evaluationOffset);
        RequestSender.send(this, request, new IwjwRespListener<EvaluationListResponse>(this) {

            @Override
            public void onStart() {
            }

            @Override
            public void onJsonSuccess(EvaluationListResponse response) {
                String tip = response.getMessage();
                int errorCode = response.getErrorCode();
                if (!"".equals(tip)) {
                    if (errorCode != 0) {
                        showToast4(tip);
                    }
                }
                if (errorCode == 0) {
                    onEvaluationListLoaded(response);
                } else {
                    // A non-zero error code is passed on as null, which keeps the held items and
                    // only sets the footer state.
                    onEvaluationListLoaded(null);
                }
            }

            @Override
            public void onFailInfo(String errorInfo) {
                showToast4(errorInfo);
                // A failed load of the first page empties the evaluations, and the footer then
                // shows Nothing. Earlier pages are kept when a later page fails.
                if (evaluationOffset == 0) {
                    evaluations.clear();
                }
                onEvaluationListLoaded(null);
            }
        });
    }
    
    /**
     * Replaces the evaluations only when the response carries a non-empty list. A null response or
     * an empty list keeps what was held, and the footer shows Nothing after 1 second when nothing
     * is held.
     */
    public void onAgentDetailLoaded(AgentDetailResponse response) {
        if (response != null) {
            totalCount = response.getTotal();
            hasNextPage = response.isHasNextPage();
            List<AgentEvaluationModel> strategyList = response.getAgentEvaluationList();
            if (strategyList != null && strategyList.size() > 0) {
                evaluations.clear();
                evaluations.addAll(strategyList);
            }
        }

        if (evaluations.size() <= 0) {
            evaluationListView.setStateDelayed(LoadingFooter.State.Nothing, 1000);
        }

        evaluationAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a page rather than replacing. After a load the footer goes back to Idle after 2
     * seconds so more can be requested, or shows Nothing after 1 second when the list is still
     * empty.
     */
    public void onEvaluationListLoaded(EvaluationListResponse response) {
        if (response != null) {
            totalCount = response.getTotal();
            hasNextPage = response.isHasNextPage();
            List<AgentEvaluationModel> strategyList = response.getAgentEvaluationList();
            if (strategyList != null && strategyList.size() > 0) {
                evaluations.addAll(strategyList);
            }
        }

        if (evaluations.size() <= 0) {
            evaluationListView.setStateDelayed(LoadingFooter.State.Nothing, 1000);
        } else {
            evaluationListView.setStateDelayed(LoadingFooter.State.Idle, 2000);
        }

        evaluationAdapter.notifyDataSetChanged();
    }
    
    /**
     * Keeps the response for later calls to openComplaint, onChangeAdviserClick and
     * requestEvaluations. An isHistoryAgent value of 1 hides the change-adviser button; any other
     * value shows it.
     */
    public void bindAgentDetail(AgentDetailResponse agentDetail) {
        this.agentDetail = agentDetail;
        if (agentDetail.getIsHistoryAgent() == 1) {
            changeAdviserButton.setVisibility(View.GONE);
        } else {
            changeAdviserButton.setVisibility(View.VISIBLE);
        }
        // Stores the avatar in memory and on disk, decodes it in RGB_565, and shows the default
        // head image while loading, on failure or when the URI is empty.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder
         .cacheInMemory(true)
         .cacheOnDisk(true)
         .considerExifParams(true)
         .imageScaleType(ImageScaleType.EXACTLY)
         .bitmapConfig(Bitmap.Config.RGB_565)
         .showImageForEmptyUri(R.drawable.agent_head_default)
         .showImageOnFail(R.drawable.agent_head_default)
         .showImageOnLoading(R.drawable.agent_head_default)
         .displayer(new SimpleBitmapDisplayer());
        String agentPic = agentDetail.getAgentPic();
        ImageLoader.getInstance()
         .displayImage(agentPic, adviserPhoto, builder.build(), imageLoadingListener);
        adviserName.setText(agentDetail.getAgentName());
        adviserNameBarText.setText(agentDetail.getAgentName());
        adviserAddress.setText(agentDetail.getAreaStore());
        // The number is formatted with space separators, but the view is hidden right after; the
        // phone is still reachable through callAgent.
        adviserMobile.setText(PhoneNumberFormatter.format(agentDetail.getAgentTel(), " "));
        adviserMobile.setVisibility(View.GONE);

        int bizType = agentDetail.getBizType();
        // Business type labels exist only for bizType 1 and 2; other values give an empty label.
        String bizTypeStr = "";
        if (bizType == 1) {
            bizTypeStr = "租房";
        } else if (bizType == 2) {
            bizTypeStr = "二手房";
        }
        this.applyTheme(bizType);
        businessTypeText.setText(bizTypeStr);
        seeNumText.setText("" + agentDetail.getSeekCnt());
        dealNumText.setText("" + agentDetail.getSuccessNum());
        scoreText.setText("" + agentDetail.getScore());

        // The star rating shows the score rounded to a whole number, while scoreText shows the
        // unrounded value.
        starRating.setRating(Math.round(agentDetail.getScore()));

    }

    @Override
    public void showToast4(String tip) {
        if (getActivity() != null) {
            ToastUtils.createCenteredToast(getActivity(), tip);
        }
    }
}
