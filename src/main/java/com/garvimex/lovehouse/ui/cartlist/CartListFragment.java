/*
 * Shows the logged-in user's saved houses in an expandable list and lets them delete or submit
 * checked houses for a viewing. Loading goes through CartListViewHelper, and its result reaches
 * showSeekHouseGroups. That method binds the adapter, rebuilds a footer of houses from groups with
 * a negative city id, and reapplies a house id stored in RuntimeSettings. Submitting chains three
 * steps: verify the checked houses, fetch the user's info, then let the helper open the next page.
 * A successful delete posts an AppointmentSuccessEvent that this fragment also receives, which
 * reruns afterViews and reloads the list. Logged-out users get a login view.
 */
package com.garvimex.lovehouse.ui.cartlist;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checkhouse.DeleteSeekHouseRequest;
import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.orderlist.SeekHouseGroup;
import com.garvimex.lovehouse.bean.orderlist.SeekHouseGroupListResponse;
import com.garvimex.lovehouse.bean.orderlist.SeekHouseVerifyRequest;
import com.garvimex.lovehouse.bean.user.UserInfoRequest;
import com.garvimex.lovehouse.bean.user.UserInfoResponse;
import com.garvimex.lovehouse.common.utils.DialogType;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.dialog.ConfirmDeleteDialog;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;
import com.garvimex.lovehouse.widget.DialogExchangeModel;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsTracker;
import unnamed.AppointmentSuccessEvent;
import unnamed.BundleHelper;
import unnamed.CartButtonClickListener;
import unnamed.CartChildClickListener;
import unnamed.CartDeleteClickListener;
import unnamed.CartDeleteDialogClickListener;
import unnamed.CartGroupClickListener;
import unnamed.CartHouseClickListener;
import unnamed.CartListRefreshListener;
import unnamed.CartListViewHelper;
import unnamed.CartScrollListener;
import unnamed.ChoiceTabView;
import unnamed.ClickGuard;
import unnamed.DeleteConfirmCallback;
import unnamed.DialogFragmentHelper;
import unnamed.FragmentFactory;
import unnamed.FragmentNavigator;
import unnamed.RefreshHelper;
import unnamed.RequestSender;
import unnamed.RuntimeSettings;
import unnamed.SeekHouseExpandableAdapter;
import unnamed.ToastUtils;
import unnamed.ToggleState;
import unnamed.UserSession;
import unnamed.ViewFinder;

@EFragment(R.layout.fragment_orders_list)
public class CartListFragment extends BaseFragment implements CartListViewHelper.CartListCallback, ViewFinder, View.OnClickListener {

    /**
     * Upper limit on checked houses per submit. When, for example, 11 houses are checked,
     * submitAppointment shows a warning dialog and sends no verify request.
     */
    private static final int MAX_SUBMIT_HOUSE_COUNT = 10;
    private static final int VIEW_TYPE_COUNT = 2;
    public static final String KEY_SUBMIT_HOUSE_ID_ARRAY = "submit_house_id_array";
    public static final String KEY_SUBMIT_HOUSE_TYPE_ARRAY = "submit_house_type_array";
    public static final String KEY_SUBMIT_HOUSE_ID_SIZE = "submit_house_id_size";
    public static final String KEY_SUBMIT_HOUSE_USER_NAME = "submit_house_user_name";
    public static final String KEY_SUBMIT_HOUSE_USER_GENDER = "submit_house_user_gender";
    public static final String KEY_SUBMIT_HOUSE_IMMEDIATELY = "submit_house_immediately";
    public static final String KEY_BUSINESS_TYPE = "BUSINESS_TYPE";
    public static final String KEY_CARTLIST_SHOW_LEFT_BTN = "CARTLIST_SHOW_LEFT_BTN";

    @ViewById(R.id.list_seek_house)
    public ExpandableListView listSeekHouse;

    @ViewById(R.id.fragment_order_list_item1_select_all_layout)
    public LinearLayout selectAllLayout;

    /**
     * These footer views are not injected. initHeaderAndFooter looks them up in the inflated
     * footer layout, so they are null until that method has run.
     */
    public LinearLayout unavailableHouseLayout;
    public TextView unavailableHouseNumber;
    public TextView unavailableHouseExpand;
    public TextView unavailableHouseClear;
    @ViewById(R.id.fragment_order_list_item1_title_layout)
    public LinearLayout titleLayout;
    @ViewById(R.id.fragment_order_list_nodata_layout)
    public FrameLayout noDataLayout;

    @ViewById(R.id.fragment_order_list_swipelayout)
    public SwipeRefreshLayout swipeLayout;
    @ViewById(R.id.error_text)
    public TextView errorText;
    /**
     * Inflated on the first empty result and reused for every later empty result.
     */
    View noDataView;

    private CartListViewHelper cartListViewHelper;

    private View headerView;
    private View footerView;

    /**
     * Last error text from the verify or user-info step. findViewByTag reads it when the
     * multiple-type dialog asks for its view, so it must be set before that dialog is shown.
     */
    private String errorMessage;

    @ViewById(R.id.fragment_order_list_title)
    public IWTopTitleView titleView;
    @ViewById(R.id.top_title_layout)
    public RelativeLayout topTitleLayout;

    /**
     * A new adapter is created on every non-refresh load. It stays null until the first non-empty
     * result arrives, which is why restoreCheckedHouse checks it first.
     */
    private SeekHouseExpandableAdapter seekHouseAdapter = null;

    /**
     * Replaced by each response's rows. updateUnavailableFooter scans it for unavailable groups.
     */
    private List<SeekHouseGroup> seekHouseGroups = new ArrayList<SeekHouseGroup>();
    boolean deleteSucceeded = false;


    private FragmentNavigator deleteDialogHelper;
    private ConfirmDeleteDialog confirmDeleteDialog;

    private boolean showLeftButton = false;

    /**
     * Read from the "rent_or_sell" argument. goToAppointment tests 0 against any other value to
     * decide which city flag to check, and the value is passed on when the check-house page is
     * opened.
     */
    private int rentOrSell = 0;

    private boolean fromMessage = false;


    /**
     * These static accessors let listener classes built with a reference to this fragment reach
     * its private adapter, its helper and its dialog.
     */
    public static SeekHouseExpandableAdapter getSeekHouseAdapter(CartListFragment cartListFragment) {
        return cartListFragment.seekHouseAdapter;
    }

    public static CartListViewHelper getPresenter(CartListFragment cartListFragment) {
        return cartListFragment.cartListViewHelper;
    }

    public static void dismissDeleteDialogOf(CartListFragment cartListFragment) {
        cartListFragment.dismissDeleteDialog();
    }

    public void setShowLeftButton(boolean showLeftButton) {
        this.showLeftButton = showLeftButton;
    }


    @AfterViews
    public void afterViews() {

        // afterViews also runs again on each EventBus event handled below, so every event creates
        // a new navigator and, for logged-in users, a new RefreshHelper.
        deleteDialogHelper = new FragmentNavigator(getActivity().getSupportFragmentManager());

        // Only a login state of exactly 1 counts as logged in. Any other value shows the login
        // view and loads nothing.
        boolean loginState = UserSession.getInstance().getLoginState() == 1;
        if (loginState) {
            new RefreshHelper(swipeLayout, new CartListRefreshListener(this));
            // false requests a full load, which later builds a new adapter instead of updating the
            // existing one.
            loadData(false);
        } else {
            View loginView = View.inflate(getActivity(), R.layout.orderlist_unlogin, null);
            showLoginView(loginView);

        }
    }


    /**
     * Builds the content view of a dialog identified by its tag, and returns null for any other
     * tag. The delete dialog's view is built here from the current selection; the other two views
     * come from the helper.
     */
    @Override
    public View findViewByTag(String tag) {
        View view = null;
        if (tag.equals("delete_house_dialog_tag")) {
            view = createDeleteDialogView();
        } else if (tag.equals("appointment_no_house_dialog_tag")) {
            view = cartListViewHelper.createNoHouseDialogView(this);
        } else if (tag.equals("multiple_type_dialog_tag")) {
            view = cartListViewHelper.createMultipleTypeDialogView(errorMessage);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys default to 0 and false, so without arguments rentOrSell stays 0.
            rentOrSell = bundle.getInt("rent_or_sell");
            fromMessage = bundle.getBoolean("from_msg", false);
        }

        // onAttach runs before onCreate and may already have created the helper when the activity
        // implements CartListActionListener. Reusing that instance keeps the listener set there.
        cartListViewHelper = (cartListViewHelper == null) ? new CartListViewHelper(getActivity(), this) : cartListViewHelper;

        cartListViewHelper.onCreate(savedInstanceState, getArguments());
        EventBus.getDefault().register(this);
    }

    @AfterViews
    public void initViews() {
        initTitleBar();
        initHeaderAndFooter();
        initListListeners();
    }

    private void initTitleBar() {
        if (showLeftButton) {
            titleView.setBackVisible(true);
        }
    }

    private void initHeaderAndFooter() {
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.order_list_header, null);
        footerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.order_list_footer, null);

        unavailableHouseLayout = (LinearLayout) footerView.findViewById(R.id.order_list_unavailable_house_layout);
        unavailableHouseNumber = (TextView) footerView.findViewById(R.id.fragment_order_list_unavailable_house_number);
        unavailableHouseExpand = (TextView) footerView.findViewById(R.id.order_list_unavailable_house_expand);
        unavailableHouseClear = (TextView) footerView.findViewById(R.id.fragment_order_list_unavailable_house_clear);
        unavailableHouseExpand.setOnClickListener(this);
        unavailableHouseClear.setOnClickListener(this);
    }

    private void initListListeners() {
        // Hides the default expand arrow; every group is expanded in code after each bind instead.
        listSeekHouse.setGroupIndicator(null);
        listSeekHouse.setOnGroupClickListener(new CartGroupClickListener(this));

        // The header is added as not selectable, so it cannot be chosen as a list item.
        listSeekHouse.addHeaderView(headerView, null, false);

        listSeekHouse.setOnChildClickListener(new CartChildClickListener(this));

        listSeekHouse.setOnScrollListener(new CartScrollListener(this));
    }

    /**
     * Both event handlers simply rerun afterViews, which reloads the list when the user is logged
     * in. The activity check skips events that arrive after the fragment is detached. A successful
     * delete posts this event, so the list reloads itself after a delete.
     */
    public void onEventMainThread(AppointmentSuccessEvent event) {
        if (getActivity() != null) {
            afterViews();
        }
    }

    public void onEventMainThread(ToggleState event) {
        if (getActivity() != null) {
            afterViews();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, any house id stored in RuntimeSettings while it
        // was hidden gets checked.
        if (!hidden) {
            restoreCheckedHouse();
        }
    }

    // 重新加载房源列表数据
    public void loadData(boolean refresh) {
        // Shows the loading view; onHouseGroupLoaded hides it again before it binds the result.
        showLoadingView();
        cartListViewHelper.loadHouseList(refresh);
    }

    @UiThread
    public void showSeekHouseGroups(SeekHouseGroupListResponse response, boolean refresh) {
        swipeLayout.setRefreshing(false);
        seekHouseGroups = response.getRows();
        // An empty row list shows the no-data layout. The click listener on its select-house
        // button is set again on every empty result, replacing the earlier one.
        if (seekHouseGroups.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataView = (noDataView == null) ? View.inflate(getActivity(), R.layout.fragment_order_list_nodata, null) : noDataView;
            noDataView.findViewById(R.id.fragment_order_list_nodata_select_house).setOnClickListener(new CartButtonClickListener(this));
            showNoDataView(noDataView);

        } else {
            updateUnavailableFooter(refresh);
            // A refresh keeps the current adapter and calls updateData on it. This needs an
            // adapter created by an earlier non-refresh load.
            if (!refresh) {
                seekHouseAdapter = new SeekHouseExpandableAdapter(getActivity(), this, cartListViewHelper, response);
                listSeekHouse.setAdapter(seekHouseAdapter);
            } else {
                seekHouseAdapter.updateData(response);
            }
            // Every group is expanded after each bind, because the list shows no indicator for
            // opening groups.
            for (int i = 0; i < seekHouseAdapter.getGroupCount(); i++) {
                listSeekHouse.expandGroup(i);
            }
            noDataLayout.setVisibility(View.GONE);
            // Applies any stored house id to the children that were just bound.
            restoreCheckedHouse();
        }


    }


    /**
     * Puts every house from groups with a negative city id into the helper, then shows the footer
     * only when at least one such house exists. Example: groups with city ids 3 and -1, holding 4
     * and 2 houses, put just the 2 houses into the helper and set the count text for 2.
     */
    private void updateUnavailableFooter(boolean refresh) {
        // 收集不可用房源
        cartListViewHelper.clearHouses();
        for (int i = 0, size = seekHouseGroups.size(); i < size; ++i) {
            SeekHouseGroup group = seekHouseGroups.get(i);
            if (group.getCityId() < 0) {
                for (HouseBaseModel house : group.getRows()) {
                    cartListViewHelper.addHouse(house);
                }
            }
        }
        // 不可用房源控件
        if (listSeekHouse.getFooterViewsCount() > 0) {
            listSeekHouse.removeFooterView(footerView);
        }
        if (cartListViewHelper.getHouseCount() > 0) {
            listSeekHouse.addFooterView(footerView, null, false);
            unavailableHouseNumber.setText(getString(R.string.order_list_unavailable_house_number, cartListViewHelper.getHouseCount()));
        }

        // 不可用房源默认展开
        if (View.GONE == unavailableHouseExpand.getVisibility()) {
            expandUnavailableHouses();
        }
    }

    @Click(R.id.order_list_unavailable_house_expand)
    public void expandUnavailableHouses() {
        unavailableHouseLayout.setVisibility(View.VISIBLE);
        unavailableHouseExpand.setVisibility(View.GONE);
        unavailableHouseLayout.removeAllViews();
        unavailableHouseNumber.setText(getString(R.string.order_list_unavailable_house_number, cartListViewHelper.getHouseCount()));
        for (int i = 0; i < cartListViewHelper.getHouseCount(); ++i) {
            addUnavailableHouseView(cartListViewHelper.getHouse(i));
        }

    }

    private void addUnavailableHouseView(HouseBaseModel house) {
        View itemView = createHouseItemView(house);
        unavailableHouseLayout.addView(itemView);
    }


    /**
     * Tapping a row opens the house's detail page through CartHouseClickListener. The helper binds
     * each row with its third argument set to true.
     */
    private View createHouseItemView(HouseBaseModel house) {
        //布局View
        final View houseItemView = LayoutInflater.from(getCurrentContext()).inflate(R.layout.common_house_item_view, null);
        houseItemView.findViewById(R.id.layout_house_item).setOnClickListener(new CartHouseClickListener(this, house));

        //绑定数据
        cartListViewHelper.bindHouseItem(houseItemView, house, true);

        return houseItemView;
    }


    /**
     * Opens the detail page on the main container and passes the house id, the estate id and the
     * rent-or-sale flag as arguments. These keys must match the ones HouseDetailFragment reads
     * from its arguments.
     */
    public void openHouseDetail(HouseBaseModel house) {
        Bundle bundle = new Bundle();
        bundle.putLong("houseid", house.getHouseId());
        bundle.putInt("esateId", house.getEstateId());
        bundle.putInt("rent_or_sell", house.getRentOrSale());

        HouseDetailFragment houseDetailFragment = FragmentFactory.newInstance(HouseDetailFragment.class);
        houseDetailFragment.setArguments(bundle);
        houseDetailFragment.setDefaultAnimation();
        houseDetailFragment.setFragmentTag(HouseDetailFragment.class.getName());
        houseDetailFragment.setFragmentManager(getActivity().getSupportFragmentManager());

        houseDetailFragment.attachToMainContainer();

        houseDetailFragment.performTransaction(new int[]{3});
    }


    @Click(R.id.button_bottom_schedule_viewing)
    public void goToAppointment() {

        // The tab picker opens only when the host activity's intent has "from_msg" set to true.
        // The bundle carries the fromMessage field read from the fragment arguments. For
        // rentOrSell 0, the last argument is 1 when the current city has rent and 0 otherwise; for
        // any other rentOrSell, it is 0 when the city has sale and 1 otherwise. The tab refresh
        // below runs in every case.
        if (getActivity().getIntent().getBooleanExtra("from_msg", false)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("frommessage", fromMessage);
            if (rentOrSell == 0) {
                if (CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getHasRent() == 1) {
                    ChoiceTabView.openWithAction(this.getActivity(), bundle, null, 1);
                } else {
                    ChoiceTabView.openWithAction(this.getActivity(), bundle, null, 0);
                }
            } else {
                if (CityManager.getInstance(MyApplication.getInstance()).getCurrentCity().getHasSale() == 1) {
                    ChoiceTabView.openWithAction(this.getActivity(), bundle, null, 0);
                } else {
                    ChoiceTabView.openWithAction(this.getActivity(), bundle, null, 1);
                }
            }

        }
        cartListViewHelper.postTabRefresh(showLeftButton);
    }


    /**
     * Tapping this layout asks the helper to show the delete dialog. The dialog's view is built by
     * createDeleteDialogView when it is requested under the tag "delete_house_dialog_tag".
     */
    @Click(R.id.fragment_order_list_item1_select_all_layout)
    public void onSelectAllClick() {
        cartListViewHelper.showDeleteDialog(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_order_list_unavailable_house_clear:
                // Taps are ignored whenever ClickGuard.isFastClick returns true.
                if (!ClickGuard.isFastClick()) {
                    onClearUnavailableClick();
                }
                break;
            case R.id.order_list_unavailable_house_expand:
                if (!ClickGuard.isFastClick()) {
                    expandUnavailableHouses();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Helper callback that runs a full non-refresh reload.
     */
    @Override
    public void onReady() {
        reloadData();
    }

    public void onClearUnavailableClick() {
        showDeleteConfirmDialog();
    }

    public void deleteSelectedHouses(final String houseIds, final String rentOrSales) {
        requestDeleteHouses(houseIds, rentOrSales);
    }


    /**
     * Asks for confirmation before clearing the unavailable houses. The dialog instance is reused
     * until dismissDeleteDialog drops it, and its listener is set again on each show. Nothing is
     * shown if afterViews has not yet created the navigator.
     */
    public void showDeleteConfirmDialog() {
        if (null != deleteDialogHelper) {
            if (confirmDeleteDialog == null) {
                confirmDeleteDialog = new ConfirmDeleteDialog();
            }

            Bundle bundle = BundleHelper.putMessage(new Bundle(), getString(R.string.confirm_delete_unavailable_house));

            confirmDeleteDialog.setListener(confirmDeleteListener);
            deleteDialogHelper.showDialogFragment(bundle, confirmDeleteDialog);
        }
    }

    private void dismissDeleteDialog() {
        if (confirmDeleteDialog != null) {
            confirmDeleteDialog.dismiss();
            confirmDeleteDialog = null;
        }
    }

    /**
     * Field initializers run when the fragment is constructed, so this callback and the response
     * listener below are built once per fragment instance.
     */
    ConfirmDeleteDialog.DeleteListener confirmDeleteListener = new DeleteConfirmCallback(this);

    /**
     * Holds the id string of the latest delete request so the response handler can count its ids.
     * Each new request overwrites it.
     */
    public String pendingHouseIds = "";

    public void requestDeleteHouses(final String houseIds, final String rentOrSales) {
        pendingHouseIds = houseIds;
        DeleteSeekHouseRequest request = new DeleteSeekHouseRequest();
        request.setUserId(UserSession.getInstance().getUserId());
        request.setHouseIds(houseIds);
        request.setRentOrSales(rentOrSales);
        RequestSender.send(this, request, deleteResponseListener);
    }


    /**
     * One listener serves every delete. onStart shows the loading dialog and onFinish hides the
     * loading view.
     */
    IwjwRespListener deleteResponseListener = new IwjwRespListener<Response>(this) {
        @Override
        public void onStart() {
            showLoadingDialog();
        }

        @Override
        public void onFinish() {
            hideLoadingView();
        }

        @Override
        public void onJsonSuccess(final Response response) {
            if (response.getErrorCode() == 0) {
                EventBus.getDefault().post(new AppointmentSuccessEvent());
                // String.split drops trailing empty strings, so an id string built with a trailing
                // comma, such as "11,12,", still counts as 2. An empty string counts as 1.
                String[] houseIdAry = pendingHouseIds.split(",");
                setSelectedCount(houseIdAry.length);
                deleteSucceeded = true;
            } else {
                // A non-zero error code goes through onFailInfo, so server errors and request
                // failures both end in the failure toast.
                onFailInfo(response.getMessage());
            }
        }

        @Override
        public void onFailInfo(String info) {
            super.onFailInfo(info);
            showDeleteFailed();
        }
    };


    public void setSelectedCount(int count) {
        cartListViewHelper.notifyTabChanged(count);
    }

    @UiThread
    public void showDeleteFailed() {
        ToastUtils.showToast(getActivity(), getString(R.string.order_list_delete_house_failed));
    }


    /**
     * Collects only the checked houses in the group at the adapter's selected position into
     * comma-terminated id and rent-or-sale strings, which are handed to the delete button's
     * listener. The message shows the selected count in red between two grey text parts.
     */
    private View createDeleteDialogView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.order_list_delete_house_dialog, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView cancel = (TextView) view.findViewById(R.id.order_list_delete_house_dialog_cancel);
        TextView delete = (TextView) view.findViewById(R.id.order_list_delete_house_dialog_ok);
        TextView content = (TextView) view.findViewById(R.id.order_list_delete_house_dialog_content);

        StringBuilder houseIds = new StringBuilder();
        StringBuilder rentOrSales = new StringBuilder();
        int selectedCount = 0;
        for (HouseBaseModel house : seekHouseAdapter.getChildLists().get(seekHouseAdapter.getSelectedPosition())) {
            if (house.isChecked()) {
                houseIds.append(house.getHouseId() + ",");
                rentOrSales.append(house.getRentOrSale() + ",");
                ++selectedCount;
            }
        }

        cancel.setOnClickListener(new CartDeleteDialogClickListener(this));
        delete.setOnClickListener(new CartDeleteClickListener(this, houseIds, rentOrSales));

        content.setText(Html.fromHtml("<font color='#333333'>" +
                getString(R.string.order_list_delete_house_dialog_content1) +
                "</font>" +
                "<font color='#ff0000'> " + String.valueOf(selectedCount) + getString(R.string.order_list_delete_house_dialog_content2) + " </font>" +
                "<font color='#333333'>" + getString(R.string.order_list_delete_house_dialog_content3) + "</font>"));
        return view;
    }


    /**
     * Only the group at the adapter's selected position is scanned. Example: checked houses 11
     * (rent-or-sale 0) and 12 (rent-or-sale 1) build "11,12," and "0,1,". After the last comma is
     * removed, "11,12" and "0,1" are verified with count 2. With nothing checked, the no-house
     * dialog appears. With more than MAX_SUBMIT_HOUSE_COUNT checked, a single-button warning
     * appears and nothing is sent.
     */
    public void submitAppointment() {
        StringBuilder houseIds = new StringBuilder();
        StringBuilder rentOrSales = new StringBuilder();
        int selectedCount = 0;
        for (HouseBaseModel house : seekHouseAdapter.getChildLists().get(seekHouseAdapter.getSelectedPosition())) {
            if (house.isChecked()) {
                // Each checked house logs one event whose payload holds the current city, the
                // rent-or-sale flag plus one, and the house id.
                AnalyticsTracker.trackEvent("144",
                        "{ct:" + CityManager.getInstance(MyApplication.getInstance()).getCurrentCity() + ",vtp:"
                        + (house.getRentOrSale() + 1) + ",hos:" + house.getHouseId() + "}");


                houseIds.append(house.getHouseId() + ",");
                rentOrSales.append(house.getRentOrSale() + ",");
                ++selectedCount;
            }
        }


        if (selectedCount == 0) {
            cartListViewHelper.showNoHouseDialog(this);
        } else if (houseIds.toString().length() != 0) {
            houseIds.deleteCharAt(houseIds.length() - 1);
            rentOrSales.deleteCharAt(rentOrSales.length() - 1);

            if (selectedCount > MAX_SUBMIT_HOUSE_COUNT) {
                DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.SINGLE, "");
                builder.setDialogContext(getResources().getString(R.string.house_number_in_one_submit_warning))
                        .setSingleText(getString(R.string.order_list_delete_house_dialog_ok));
                DialogFragmentHelper.showDialog(getActivity().getSupportFragmentManager(), builder.creat(), null);
            } else {
                verifyHouses(houseIds.toString(), rentOrSales.toString(), selectedCount);
            }
        }
    }

    /**
     * First step of the submit chain. Only an error code of 0 moves on to fetching user info; any
     * other code or failure goes to showErrorDialog. The loading dialog is shown here and again in
     * onStart, and onFinish hides the loading view.
     */
    private void verifyHouses(final String houseIds, final String rentOrSales, final int selectedNumber) {
        showLoadingDialog();
        SeekHouseVerifyRequest request = new SeekHouseVerifyRequest();
        request.setHouseIds(houseIds);
        request.setRentOrSales(rentOrSales);
        request.setUserId((int) UserSession.getInstance().getUserId());
        RequestSender.send(this, request, new IwjwRespListener<Response>(this) {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }

            @Override
            public void onJsonSuccess(final Response response) {
                if (response.getErrorCode() == 0) {
                    fetchUserInfoThenSubmit(houseIds, rentOrSales, selectedNumber);
                } else {
                    onFailInfo(response.getMessage());
                }
            }

            @Override
            public void onFailInfo(String info) {
                super.onFailInfo(info);
                showErrorDialog(info);
            }
        });
    }

    /**
     * onFinish is left empty and the loading view is hidden in onJsonSuccess and onFailInfo
     * instead, after the next page has been opened or the error dialog shown.
     */
    public void fetchUserInfoThenSubmit(final String houseIds, final String rentOrSales, final int selectedNumber) {
        UserInfoRequest request = new UserInfoRequest();
        request.setUserId((int) UserSession.getInstance().getUserId());
        RequestSender.send(this, request, new IwjwRespListener<UserInfoResponse>(this) {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onJsonSuccess(final UserInfoResponse response) {
                // The user info response is passed on together with the ids, the rent-or-sale
                // flags and the count from the verify step.
                if (response.getErrorCode() == 0) {
                    submitWithUserInfo(response, houseIds, rentOrSales, selectedNumber);
                } else {
                    showErrorDialog(response.getMessage());
                }
                hideLoadingView();
            }

            @Override
            public void onFailInfo(String info) {
                super.onFailInfo(info);
                showErrorDialog(info);
                hideLoadingView();
            }
        });
    }


    /**
     * Last step of the chain: the helper opens the check-house page with the left-button flag,
     * rentOrSell, the user info, the joined ids and rent-or-sale flags, and the count.
     */
    public void submitWithUserInfo(final UserInfoResponse response, final String houseIds, final String rentOrSales, final int selectedNumber) {
        cartListViewHelper.openCheckHouseDetail(showLeftButton, rentOrSell, response, houseIds, rentOrSales, selectedNumber);
    }

    @UiThread
    public void showErrorDialog(String errorMessage) {
        this.errorMessage = errorMessage;
        cartListViewHelper.showMultipleTypeDialog(this);
    }

    /**
     * Treats the long returned by RuntimeSettings.getTimeout as a house id. When it is positive
     * and RuntimeSettings.isEnabled is true, every child with that id is checked and all others
     * are unchecked. The list then selects the last match, or (0,0) if none matched. Both settings
     * are reset afterwards, so each stored id is applied once. Example: stored 42 matching child 3
     * of group 1 checks that house and selects (1,3).
     */
    public void restoreCheckedHouse() {
        if (seekHouseAdapter != null) {
            long houseId = RuntimeSettings.getTimeout();
            if (houseId > 0 && RuntimeSettings.isEnabled()) {
                List<List<HouseBaseModel>> childLists = seekHouseAdapter.getChildLists();
                int selectedP = 0;
                int selectedC = 0;
                for (int p = 0; p < childLists.size(); ++p) {
                    for (int c = 0; c < childLists.get(p).size(); ++c) {
                        if (houseId == childLists.get(p).get(c).getHouseId()) {
                            childLists.get(p).get(c).setIsChecked(true);
                            selectedP = p;
                            selectedC = c;
                        } else {
                            childLists.get(p).get(c).setIsChecked(false);
                        }
                        childLists.get(p).get(c).notifyChanged();
                    }
                }
                seekHouseAdapter.notifyDataSetChanged();
                listSeekHouse.setSelectedChild(selectedP, selectedC, true);
                RuntimeSettings.setEnabled(false);
                RuntimeSettings.setTimeout(-1L);
            }
        }
    }

    public void reloadData() {
        loadData(false);
    }

    /**
     * Hides the loading view shown by loadData, then binds the result.
     */
    @Override
    public void onHouseGroupLoaded(SeekHouseGroupListResponse response, boolean refresh) {
        hideLoadingView();
        showSeekHouseGroups(response, refresh);
    }

    /**
     * Stops any pull-to-refresh spinner and shows the given message through the base class.
     */
    @Override
    public void onTabSelected(String message) {
        swipeLayout.setRefreshing(false);
        showEmptyMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        // The helper gets the activity as its listener only when the activity implements
        // CartListActionListener. For any other activity, onCreate creates the helper and no
        // listener is set.
        if (activity != null && activity instanceof CartListFragment.CartListActionListener) {
            CartListFragment.CartListActionListener actionListener = (CartListFragment.CartListActionListener) activity;

            cartListViewHelper = (cartListViewHelper == null) ? new CartListViewHelper(activity, this) : cartListViewHelper;

            cartListViewHelper.setListener(actionListener);
        }
        super.onAttach(activity);
    }

    /**
     * The host activity implements this interface, and onAttach passes it to the helper.
     */
    public interface CartListActionListener {
        public void onCountChanged(int count);
    }


}
