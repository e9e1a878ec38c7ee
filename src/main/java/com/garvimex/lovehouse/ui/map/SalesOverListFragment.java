/*
 * Shows the second-hand sale listings of one estate as an overlay list on the map screen, with a
 * follow button for that estate. Plot id, name, position, zoom level and overlay height come from
 * the fragment arguments in onCreate. initViews wires the adapter and listeners, then checks the
 * follow state and loads the first page. loadData picks one of two request paths, and both feed
 * showHouses and updatePriceText. pageOffset, totalCount and houseList are shared state that
 * drives paging. isFollowing, set by the collection requests, decides whether a tap on the follow
 * button adds or removes the estate.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.CollectionEstateRequest;
import com.garvimex.lovehouse.bean.map.DeleteCollectionEstatesRequest;
import com.garvimex.lovehouse.bean.map.IsEstateCollectionRequest;
import com.garvimex.lovehouse.bean.map.OverListMapRequest;
import com.garvimex.lovehouse.bean.map.PageResponse;
import com.garvimex.lovehouse.bean.search.SearchHouseListRequest;
import com.garvimex.lovehouse.bean.search.SearchPageResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.LoadManager.LoadState;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.dialog.AttentionExceedMaxDialog;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;
import com.garvimex.lovehouse.widget.tfwidget.TextViewTF;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsTracker;
import unnamed.BundleHelper;
import unnamed.BusinessModelCache;
import unnamed.BusinessSelectPresenter;
import unnamed.ClickGuard;
import unnamed.FragmentFactory;
import unnamed.HouseFilterPrefs;
import unnamed.HouseListAdapter;
import unnamed.RequestSender;
import unnamed.RoomFilterCodec;
import unnamed.SalesOverAnimationEndListener;
import unnamed.SalesOverAttentionClickListener;
import unnamed.SalesOverAttentionLimitListener;
import unnamed.SalesOverBackOperation;
import unnamed.SalesOverItemClickListener;
import unnamed.SalesOverLoadMoreListener;
import unnamed.SalesOverScrollListener;
import unnamed.ToastUtils;
import unnamed.ToggleState;
import unnamed.PriceSpanFormatter;
import unnamed.UserSession;

import static com.garvimex.lovehouse.ui.LoadManager.LoadState.BACKGROUND_LOAD;
import static com.garvimex.lovehouse.ui.LoadManager.LoadState.BLOCK_LOAD;

@EFragment(R.layout.map_overlay_list_layout_v2)
public class SalesOverListFragment extends BaseFragment {

    /**
     * Offset of the next page to request. Zero means the next result replaces houseList; any other
     * value appends to it. reload and initViews set it to 0, and loadNextPageIfNeeded sets it to
     * the current list size.
     */
    private int pageOffset = 0;
    /**
     * Sent as the page size only by buildOverListRequest; requestSearchHouses sets no page size.
     */
    private int pageSize = 20;
    @ViewById(R.id.list_view)
    public BottomRefreshListView listView;

    @ViewById(R.id.overlay_shadow)
    View overlayShadow;
    @ViewById(R.id.overlay_main)
    LinearLayout overlayMain;
    @ViewById(R.id.layout_attention)
    LinearLayout attentionLayout;
    @ViewById(R.id.attention_icon)
    TextViewTF attentionIcon;
    @ViewById(R.id.text_attention_status)
    TextView attentionStatusText;
    @ViewById(R.id.divTitle)
    TextView titleText;
    @ViewById(R.id.text_close)
    TextViewTF closeButton;
    @ViewById(R.id.u)
    TextView noDataView;
    @ViewById(R.id.error_layout)
    FrameLayout errorLayout;
    @ViewById(R.id.error_text)
    TextView errorText;
    @ViewById(R.id.loadingLayout)
    FrameLayout loadingLayout;
    @ViewById(R.id.divListLayout)
    RelativeLayout divListLayout;
    @ViewById(R.id.top_header)
    LinearLayout topHeader;
    @ViewById(R.id.house_avg_price)
    TextView houseAvgPrice;

    /**
     * Holds every page loaded so far. The adapter is given this same list, so clearing or
     * appending here changes what the list view shows after notifyDataSetChanged.
     */
    public ArrayList<HouseBaseModel> houseList = new ArrayList<HouseBaseModel>();
    private String plotName = "";
    int plotId; // 从楼盘地图页传递进来
    private double plotLat; // 从楼盘地图页传递进来
    private double plotLon; // 从楼盘地图页传递进来
    private float plotLevel; // 从楼盘地图页传递进来

    private AttentionExceedMaxDialog exceedMaxDialog;

    private HouseListAdapter houseListAdapter;

    /**
     * Total result count reported by the last successful response. It is compared with
     * houseList.size() to decide whether more pages exist.
     */
    int totalCount;

    /**
     * Raw average price string from the last response. updatePriceText rewrites it in place into
     * the formatted number it displays.
     */
    String monthAveragePrice = "";
    /**
     * Cleared by handleBack whenever back navigation passes through this fragment.
     */
    public boolean filterDirty = false;
    /**
     * Mirrors the server follow state for plotId. It is set by checkCollectState, addCollection
     * and removeCollection, and read by onAttentionClick to choose add or remove.
     */
    boolean isFollowing = false;
    /**
     * Pixel height given to divListLayout by updateDivHeight, read from the FLOAT_HEIGHT argument.
     */
    public int floatHeight = 0;
    /**
     * Receives the block id and name from each successful overlist map response; the search path
     * never calls it.
     */
    BusinessSelectPresenter.ResultCallback resultCallback = null;

    // Entry points for the listener classes outside this package
    public static void accessOpenHouseDetail(SalesOverListFragment fragment, int position) {
        // Lets SalesOverItemClickListener reach the private openHouseDetail with the tapped row
        // position.
        fragment.openHouseDetail(position);
    }

    public static boolean accessLoadNextPage(SalesOverListFragment fragment) {
        // Returns true only when another page was actually requested, so the caller can tell
        // whether loading continues.
        return fragment.loadNextPageIfNeeded();
    }

    public static void accessAttentionClick(SalesOverListFragment fragment) {
        // Lets SalesOverAttentionClickListener reach the private onAttentionClick.
        fragment.onAttentionClick();
    }

    public static void accessDismissExceedMaxDialog(SalesOverListFragment fragment) {
        // Lets SalesOverAttentionLimitListener close the limit dialog and drop its reference.
        fragment.dismissExceedMaxDialog();
    }

    public void setResultCallback(BusinessSelectPresenter.ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Restarts the list from the first page. It re-reads plot id, name and overlay height from the
     * arguments, but keeps the latitude, longitude and level read in onCreate. It then re-checks
     * the follow state and issues a blocking first-page load.
     */
    public void reload() {
        listView.resetLoadMore();
        // Must be zero before loadData so that showHouses replaces the old rows instead of
        // appending to them.
        pageOffset = 0;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            plotId = arguments.getInt("BaseBaiduFragment_plot_id", 0);
            plotName = arguments.getString("BaseBaiduFragment_plot_name");
            floatHeight = arguments.getInt("FLOAT_HEIGHT");
        }
        checkCollectState();
        loadData(true, BLOCK_LOAD);
    }

    private BottomRefreshListView.OnLoadMoreListener loadMoreListener = new SalesOverLoadMoreListener(this);

    /**
     * Requests the next page only if at least one row is loaded and the server reported more. For
     * example, with 20 rows and totalCount 45, pageOffset becomes 20 and a background load starts.
     * With 45 rows and totalCount 45, nothing is sent and false is returned.
     */
    private boolean loadNextPageIfNeeded() {
        int curSize = houseList.size();
        if (curSize > 0 && totalCount > curSize) {
            pageOffset = curSize;
            loadData(false, BACKGROUND_LOAD);
            return true;
        }
        return false;
    }

    private AdapterView.OnItemClickListener itemClickListener = new SalesOverItemClickListener(this);

    @UiThread
    void showHouses(List<HouseBaseModel> houses) {
        // A null or empty page is treated as no data. The list is cleared only when this was a
        // first-page load, so an empty later page leaves the loaded rows in houseList while the
        // list view is hidden.
        if (houses != null && houses.size() != 0) {
            showErrorMessage(false, "");
            listView.setVisibility(View.VISIBLE);
            // On a first-page result, the old rows are dropped before the new ones are added.
            if (pageOffset == 0) {
                houseList.clear();
            }
            houseList.addAll(houses);
            houseListAdapter.setHouseBaseModels(houseList);
            // The adapter is reconfigured on every delivery, not only once in initViews.
            houseListAdapter.setClickable(false);
            houseListAdapter.setSelectionMode(true);
            houseListAdapter.setShowBottomDivider(true);
            houseListAdapter.notifyDataSetChanged();
            //滚动到加载更多
            if (houseList.size() > 3 && houseList.size() != totalCount) {
                listView.enableLoadMore();
            } else {
                listView.disableLoadMore();
                listView.setPromptText(MyApplication.getInstance().getResources().getString(R.string.load_all_tips));
            }
            //设置标题
            if (TextUtils.isEmpty(houseList.get(0).getEstateName())) {
                titleText.setText("");
            } else {
                titleText.setText(houseList.get(0).getEstateName());
            }
            // Makes the header visible again after loadData hid it for a first load.
            topHeader.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            if (pageOffset == 0) {
                houseList.clear();
                houseListAdapter.notifyDataSetChanged();
                showNoResult();
            }
            listView.setVisibility(View.GONE);
        }
    }

    @Click(R.id.error_layout)
    public void onRetryClick() {
        // A second tap that ClickGuard reports as a fast double click is dropped, so only one
        // retry request is sent.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // Reuses the current pageOffset, so a failed later page is retried at the same offset. The
        // first argument still hides the header while the request runs.
        loadData(true, BLOCK_LOAD);
    }

    @UiThread
    public void showErrorMessage(boolean showError, String text) {
        // The text is set even when the layout is hidden; showHouses passes an empty string to
        // clear it.
        errorLayout.setVisibility(showError ? View.VISIBLE : View.GONE);
        errorText.setText(text);
    }


    private void setLoadingVisible(boolean visible) {
        // This is the only switch for the loading overlay; each request callback turns it off on
        // success and on failure.
        loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registration is needed for onEventMainThread to receive ToggleState events, and it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        addAnimationListener(animationListener);
        // These argument keys are shared with reload. Latitude, longitude and level are read only
        // here and are then sent with every list request.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            plotId = arguments.getInt("BaseBaiduFragment_plot_id", 0);
            plotName = arguments.getString("BaseBaiduFragment_plot_name");
            plotLat = arguments.getDouble("BaseBaiduFragment_plot_lat");
            plotLon = arguments.getDouble("BaseBaiduFragment_plot_lon");
            plotLevel = arguments.getFloat("BaseBaiduFragment_plot_level");
            floatHeight = arguments.getInt("FLOAT_HEIGHT");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns off clicks on the fragment's root view.
        getView().setClickable(false);
    }


    @UiThread
    void showNoResult() {
        // Falls back to the plot name passed in arguments, because there are no rows to take an
        // estate name from.
        titleText.setText(plotName);
        divListLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * 动画监听器
     */
    Animation.AnimationListener animationListener = new SalesOverAnimationEndListener(this);

    @AfterViews
    public void initViews() {
        topHeader.setClickable(true);
        // Runs before the first load so the overlay has the height from FLOAT_HEIGHT, which
        // onCreate has already read.
        updateDivHeight();
        // The adapter is created here because it needs the activity and the injected list view. It
        // is given houseList itself, so later changes to that list reach it.
        houseListAdapter = new HouseListAdapter(getActivity());
        houseListAdapter.setHouseBaseModels(houseList);
        listView.setAdapter(houseListAdapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnScrollListener(new SalesOverScrollListener(this));
        pageOffset = 0;
        titleText.setText(plotName);
        attentionLayout.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        // The follow check and the first page load start here; reload repeats the same two steps.
        checkCollectState();
        loadData(true, BLOCK_LOAD);
    }

    public void updateDivHeight() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, floatHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        divListLayout.setLayoutParams(lp);
    }

    private View.OnClickListener clickListener = new SalesOverAttentionClickListener(this);

    private void onAttentionClick() {
        // A login status of 0 starts the login flow with source 1004 instead of changing the
        // follow state. onEventMainThread re-checks the follow state once login reports back with
        // that code.
        if (UserSession.getInstance().getLoginStatus() == 0) {
            LoginManager.loginWithSource(getActivity(), 1004);
        } else {
            hideLoadingView();
            // The current isFollowing value makes the button toggle: following leads to a remove
            // request, and not following leads to an add request.
            if (isFollowing) {
                removeCollection();
            } else {
                addCollection();
            }
        }
    }

    public void checkCollectState() {
        // Skipped when there is no positive user id, so a logged-out user keeps the default
        // not-following button state.
        if (UserSession.getInstance().getUserId() > 0) {
            IsEstateCollectionRequest request = new IsEstateCollectionRequest();
            request.setUserId(UserSession.getInstance().getUserId());
            request.setEstateId(plotId);
            request.setBiztype(1);
            RequestSender.send(this, request, new IwjwRespListener<Response>() {

                @Override
                public void onStart() {
                }

                @Override
                public synchronized void onJsonSuccess(Response result) {
                    // A bizCode of 0 means the estate is not followed; any other code is taken as
                    // followed.
                    if (result.getBizCode() == 0) {
                        isFollowing = false;
                        updateAttentionButton(false);
                    } else {
                        isFollowing = true;
                        updateAttentionButton(true);
                    }
                }

                @Override
                public void onFailInfo(String resultMsg) {
                    showToast(resultMsg);
                }
            });
        }
    }

    public void addCollection() {

        CollectionEstateRequest request = new CollectionEstateRequest();
        request.setUserId(UserSession.getInstance().getUserId());
        request.setEstateId(plotId);
        request.setBiztype(1);
        RequestSender.send(this, request, new IwjwRespListener<Response>() {
            @Override
            public void onStart() {

            }

            @Override
            public synchronized void onJsonSuccess(Response result) {
                String msg = result.getMessage();
                int returnCode = result.getErrorCode();
                clearStateView();
                // Only errorCode 0 marks the estate as followed. Code 200036 opens the limit
                // dialog with the server message. Any other code changes nothing beyond clearing
                // the state view.
                if (returnCode == 0) {
                    if (msg != null && !"".equals(msg)) {
                        showToast(result.getMessage());
                    }
                    AnalyticsTracker.trackEvent("173",String.valueOf(plotId));
                    isFollowing = true;
                    updateAttentionButton(true);
                } else if (returnCode == 200036) {
                    showAttentionExceedMax(msg);
                }
            }

            @Override
            public void onFailInfo(String resultMsg) {
                showToast(resultMsg);
            }
        });
    }

    public void removeCollection() {
        DeleteCollectionEstatesRequest request = new DeleteCollectionEstatesRequest();
        request.setUserId(UserSession.getInstance().getUserId());
        request.setEstateId(plotId);
        request.setBiztype(1);
        RequestSender.send(this, request, new IwjwRespListener<Response>() {
            @Override
            public void onStart() {
                // Unlike addCollection, the remove request shows the loading overlay, and each
                // callback hides it again.
                setLoadingVisible(true);
            }

            @Override
            public synchronized void onJsonSuccess(Response result) {
                setLoadingVisible(false);

                String msg = result.getMessage();
                int returnCode = result.getErrorCode();
                // Any non-empty server message is shown, whether or not the removal succeeded.
                if (msg != null && !"".equals(msg)) {
                    showToast(result.getMessage());
                }
                clearStateView();
                // Only errorCode 0 flips the button back to the not-following state.
                if (returnCode == 0) {
                    //埋点：取消关注
                    AnalyticsTracker.trackEvent("174",String.valueOf(plotId));
                    isFollowing = false;
                    updateAttentionButton(false);
                }
            }

            @Override
            public void onFailInfo(String resultMsg) {
                setLoadingVisible(false);
                showToast(resultMsg);
            }
        });
    }

    public void showToast(String text) {
        ToastUtils.createCenteredToast(getActivity(), text);
    }

    /**
     * Switches both the icon and the label between the following and not-following strings and
     * styles. The label uses the same text style in both states.
     */
    private void updateAttentionButton(boolean isAttention) {
        if (isAttention) {
            attentionIcon.setText(getResources().getString(R.string.detail_following));
            attentionIcon.setTextAppearance(getActivity(), R.style.add_attention_btn_icon_color);
            attentionStatusText.setText(getResources().getString(R.string.estate_cancel_attention_text));
            attentionStatusText.setTextAppearance(getActivity(), R.style.overlist_cancel_attention_btn_text_color);
        } else {
            attentionIcon.setText(getResources().getString(R.string.detail_unfollow));
            attentionIcon.setTextAppearance(getActivity(), R.style.cancel_attention_btn_icon_color);
            attentionStatusText.setText(getResources().getString(R.string.estate_add_attention_brief));
            attentionStatusText.setTextAppearance(getActivity(), R.style.overlist_cancel_attention_btn_text_color);
        }
    }

    @Override
    public boolean handleBack(int levels) {
        // Resets the flag before the base class handles the back press, whatever that returns.
        filterDirty = false;
        return super.handleBack(levels);
    }


    /**
     * The first argument only controls whether the header is hidden; paging is set by pageOffset,
     * which the caller must set beforehand. loadState decides whether the request shows the
     * blocking loading overlay.
     */
    private void loadData(boolean isFirstLoad, LoadState loadState) {
        if (isFirstLoad) {
            // INVISIBLE keeps the header's space in the layout, so the list does not shift when
            // showHouses shows it again.
            topHeader.setVisibility(View.INVISIBLE);
        }

        // When the second-hand sale business is in keyword mode, the search endpoint is used;
        // otherwise the map overlist endpoint is used. Both paths end in showHouses.
        if (BusinessModelCache.isKeyword(BusinessEnum.SALE_SECONDHAND)) {
            requestSearchHouses(loadState);
        } else {
            requestOverListMap(loadState);
        }

    }

    final void updatePriceText() {
        /** 添加均价价格显示*/
        String priceStr = "元/平";
        // The value must parse as a number, since Double.valueOf throws NumberFormatException on
        // other text. Prices of 10000 or more are shown in ten-thousands with one decimal, for
        // example 25342.6 becomes 2.5 with the 万/平 unit. Lower prices with a decimal point are
        // rounded to two decimals, for example 8765.432 becomes 8,765.43 in a comma-grouping
        // locale. Whole numbers below 10000, such as 8500, are left unchanged.
        if (!TextUtils.isEmpty(monthAveragePrice)) {
            double averagePriceVal = Double.valueOf(monthAveragePrice);
            if (averagePriceVal >= 10000) {
                NumberFormat numFormat = NumberFormat.getInstance();
                numFormat.setMaximumFractionDigits(1);
                monthAveragePrice = numFormat.format(averagePriceVal / 10000);
                priceStr = "万/平";
            } else if (averagePriceVal < 10000 && monthAveragePrice.contains(".")) {
                NumberFormat numFormat = NumberFormat.getInstance();
                numFormat.setMaximumFractionDigits(2);
                monthAveragePrice = numFormat.format(averagePriceVal);
            }

            PriceSpanFormatter formatter = new PriceSpanFormatter(getActivity());
            SpannableStringBuilder priceStringBuilder = formatter.formatPrice(monthAveragePrice, priceStr, R.style.text_16_757575, R.style.text_16_757575);
            SpannableStringBuilder desStr = new PriceSpanFormatter(getActivity()).formatText("均价：", R.style.text_16_757575);
            // The text view is updated only when the label span is built; the view is made visible
            // in either case.
            if (desStr != null) {
                priceStringBuilder = desStr.append(priceStringBuilder);
                houseAvgPrice.setText(priceStringBuilder);
            }


            houseAvgPrice.setVisibility(View.VISIBLE);
        } else {
            houseAvgPrice.setVisibility(View.GONE);
        }
    }

    private void openHouseDetail(int position) {

        Bundle bundle = new Bundle();
        // A position outside houseList leaves out the house and estate ids, so only the
        // rent-or-sell flag is passed on.
        if (houseList != null && houseList.size() > position) {
            bundle.putLong("houseid", houseList.get(position).getHouseId());
            bundle.putInt("esateId", houseList.get(position).getEstateId());
        }
        bundle.putInt("rent_or_sell", 1);
        HouseDetailFragment fragment = FragmentFactory.create(HouseDetailFragment.class);
        fragment.setArguments(bundle);
        fragment.setDefaultAnimation();
        fragment.setFragmentTag(HouseDetailFragment.class.getName());
        fragment.setFragmentManager(getActivity().getSupportFragmentManager());
        fragment.attachToMainContainer();
        // The back operation is set after the transaction, so returning from the detail page is
        // handled by SalesOverBackOperation with this fragment.
        fragment.performTransaction(new int[]{3});
        fragment.setBackOperation(new SalesOverBackOperation(this));
    }

    void requestOverListMap(final LoadState loadState) {

        OverListMapRequest request = buildOverListRequest();
        RequestSender.send(this, request, new IwjwRespListener<PageResponse>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only BACKGROUND_LOAD, used for paging, keeps the overlay hidden; any
                        // other state shows the blocking loading view.
                        if (loadState != BACKGROUND_LOAD) {
                            setLoadingVisible(true);
                        } else {
                            setLoadingVisible(false);
                        }

                    }

                    @Override
                    public void onJsonSuccess(PageResponse pageResponse) {
                        setLoadingVisible(false);
                        if (pageResponse != null) {

                            if (resultCallback != null && pageResponse != null) {
                                resultCallback.onResult(pageResponse.getBlockId(), pageResponse.getBlockName());
                            }

                            // totalCount is updated before showHouses, because showHouses compares
                            // it with the new list size to decide on load-more.
                            totalCount = pageResponse.getTotal();
                            monthAveragePrice = pageResponse.getMonthAveragePrice();
                            updatePriceText();
                            showHouses(pageResponse.getRows());
                        } else {
                            // A null response shows the empty state but leaves the list view and
                            // houseList as they were.
                            showNoResult();
                        }

                    }

                    @Override
                    public void onFailInfo(String resultMsg) {
                        // On failure the error layout appears with a fixed poor-network message
                        // and not the server text. Tapping it calls onRetryClick.
                        showErrorMessage(true, "当前网络状态不佳");
                        setLoadingVisible(false);
                    }
                }
        );
    }

    private OverListMapRequest buildOverListRequest() {
        OverListMapRequest request = new OverListMapRequest();
        request.setHighPrice(HouseFilterPrefs.getMaxPrice());
        request.setLowPrice(HouseFilterPrefs.getMinPrice());
        // Six room slots start false, and loadRoomFlags fills them from the saved filter before
        // they are encoded into one request value.
        boolean[] roomFlags = {false, false, false, false, false, false};
        HouseFilterPrefs.loadRoomFlags(roomFlags);
        request.setRoom(RoomFilterCodec.encodeRoomFlags(roomFlags));
        request.setHighSpace(HouseFilterPrefs.getMaxArea());
        request.setLowSpace(HouseFilterPrefs.getMinArea());
        request.setHouseAge(HouseFilterPrefs.getHouseAge());
        // The other-filter flags at indices 0, 1 and 2 become 1 or 0 for the above-five-year,
        // only-one and school fields.
        request.setAboveFiveYear(HouseFilterPrefs.isOtherFlagSet(0) ? 1 : 0);
        request.setOnlyOne(HouseFilterPrefs.isOtherFlagSet(1) ? 1 : 0);
        request.setSchool(HouseFilterPrefs.isOtherFlagSet(2) ? 1 : 0);
        request.setAreaId(plotId);
        request.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getCityName());
        request.setLat(plotLat);
        request.setLon(plotLon);
        // The map zoom level is truncated to an integer, for example 15.7 becomes 15.
        request.setLevel((int) plotLevel);
        request.setOffset(pageOffset);
        request.setPageSize(pageSize);
        request.setSequence(0);
        request.setUserId(UserSession.getInstance().getUserId());
        request.setRentOrSale(1);
        return request;
    }

    @UiThread
    public void hideErrorLayout() {
        errorLayout.setVisibility(View.GONE);
    }

    void requestSearchHouses(final LoadState loadState) {

        // Uses the same filters, plot, position and offset as buildOverListRequest. It sets no
        // page size, and its result never reaches resultCallback.
        SearchHouseListRequest searchHouseListRequest = new SearchHouseListRequest();
        searchHouseListRequest.setCity(CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getCityName());
        searchHouseListRequest.setAreaId(plotId);
        searchHouseListRequest.setRentOrSale(1);

        searchHouseListRequest.setHighPrice(HouseFilterPrefs.getMaxPrice());
        searchHouseListRequest.setLowPrice(HouseFilterPrefs.getMinPrice());
        boolean[] roomFlags = {false, false, false, false, false, false};
        HouseFilterPrefs.loadRoomFlags(roomFlags);
        searchHouseListRequest.setRoom(RoomFilterCodec.encodeRoomFlags(roomFlags));
        searchHouseListRequest.setHighSpace(HouseFilterPrefs.getMaxArea());
        searchHouseListRequest.setLowSpace(HouseFilterPrefs.getMinArea());
        searchHouseListRequest.setHouseAge(HouseFilterPrefs.getHouseAge());
        searchHouseListRequest.setAboveFiveYear(HouseFilterPrefs.isOtherFlagSet(0) ? 1 : 0);
        searchHouseListRequest.setOnlyOne(HouseFilterPrefs.isOtherFlagSet(1) ? 1 : 0);
        searchHouseListRequest.setSchool(HouseFilterPrefs.isOtherFlagSet(2) ? 1 : 0);
        searchHouseListRequest.setUserId(UserSession.getInstance().getUserId());
        searchHouseListRequest.setLevel((int) plotLevel);
        searchHouseListRequest.setLat(plotLat);
        searchHouseListRequest.setLon(plotLon);
        searchHouseListRequest.setOffset(pageOffset);
        searchHouseListRequest.setSequence(0);
        searchHouseListRequest.setRentOrSale(1);

        RequestSender.send(this,
                searchHouseListRequest,
                new IwjwRespListener<SearchPageResponse>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Same overlay rule as the overlist path: paging loads stay silent, while
                        // blocking loads show the overlay.
                        if (loadState != BACKGROUND_LOAD) {
                            setLoadingVisible(true);
                        } else {
                            setLoadingVisible(false);
                        }
                    }

                    @Override
                    public void onJsonSuccess(SearchPageResponse response) {
                        setLoadingVisible(false);
                        if (response != null) {
                            // As in the overlist path, totalCount must be set before showHouses
                            // runs.
                            totalCount = response.getTotal();
                            monthAveragePrice = response.getMonthAveragePrice();
                            updatePriceText();
                            showHouses(response.getRows());
                        } else {
                            showNoResult();
                        }
                    }

                    @Override
                    public void onFailInfo(String resultMsg) {
                        setLoadingVisible(false);
                        showErrorMessage(true, "当前网络状态不佳");
                    }
                }
        );
    }

    /**
     * Only an enabled event with count 1004, the code given to loginWithSource, triggers a new follow
     * check.
     */
    public void onEventMainThread(ToggleState event) {
        if (event.getEnabled()) {
            if (event.getCount() == 1004) {
                checkCollectState();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no ToggleState event reaches this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @UiThread
    void showMessage(String message) {
        // Uses the host activity, while showToast uses getActivity.
        ToastUtils.createCenteredToast(getHostActivity(), message);
    }

    public void showAttentionExceedMax(String attentionNum) {
        // Nothing is shown when the inherited dialogHelper is null. The dialog instance is reused
        // across calls until dismissExceedMaxDialog clears it.
        if (dialogHelper != null) {
            if (exceedMaxDialog == null) {
                exceedMaxDialog = new AttentionExceedMaxDialog();
            }
            // The server message from the add request becomes the dialog text, and the confirm
            // button is wired to close the dialog again.
            Bundle bundle = BundleHelper.putMessage(new Bundle(), attentionNum);
            exceedMaxDialog.setOnConfirmListener(new SalesOverAttentionLimitListener(this));
            dialogHelper.show(bundle, exceedMaxDialog);
        }
    }

    private void dismissExceedMaxDialog() {
        if (exceedMaxDialog != null) {
            exceedMaxDialog.dismiss();
            // Clearing the reference makes the next showAttentionExceedMax build a new dialog
            // instead of reusing the dismissed one.
            exceedMaxDialog = null;
        }
    }

}
