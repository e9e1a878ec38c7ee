/*
 * Shows the landlord commission screen. It displays the current city, asks the server which cities
 * and services are supported, and shows or hides the rent and second-hand house entries and the
 * banner to match. Tapping an entry remembers its business type, and checkAndSubmit sends a mobile
 * check only when the navigator reports a logged-in user; on success the entrust page for that
 * type opens. EventBus is registered in onActivityCreated and unregistered in onDestroy. Its
 * events either re-run the submit with the remembered type or reset cached search state and switch
 * the city. Results that touch views go through the @UiThread methods.
 */
package com.garvimex.lovehouse.ui.housingtrust.enturst;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.city.SupportCityServiceRequest;
import com.garvimex.lovehouse.bean.mine.CheckMobileRequest;
import com.garvimex.lovehouse.bean.mine.InitInfoRequest;
import com.garvimex.lovehouse.bean.mine.InitInfoResponse;
import com.garvimex.lovehouse.bean.search.KeywordResponse;
import com.garvimex.lovehouse.common.utils.DialogType;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.widget.DialogExchangeModel;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.AnalyticsTracker;
import unnamed.ClickGuard;
import unnamed.DialogFragmentHelper;
import unnamed.DraftEntrustStore;
import unnamed.EntrustNavigator;
import unnamed.HouseFilterPrefs;
import unnamed.LandlordCommissionCallClick;
import unnamed.LoanRateConfig;
import unnamed.MapLocationManager;
import unnamed.LocationState;
import unnamed.MapStatusCache;
import unnamed.BusinessModelCache;
import unnamed.MemoConfig;
import unnamed.MessageHolder;
import unnamed.RentFilterPrefs;
import unnamed.RequestSender;
import unnamed.SwitchSettings;
import unnamed.UserFavorLoader;
import unnamed.UserSession;

@EFragment(R.layout.mine_landlord_commission_layout)
public class LandlordCommissionFragment extends BaseFragment {

    @ViewById(R.id.commission_top_title)
    IWTopTitleView titleView;

    @ViewById(R.id.top_select_city_content)
    TextView cityNameText;

    @ViewById(R.id.layout_rent_house)
    RelativeLayout rentHouseLayout;

    @ViewById(R.id.layout_second_house)
    RelativeLayout secondHouseLayout;

    @ViewById(R.id.text_rent_city)
    TextView rentCityText;

    @ViewById(R.id.text_second_city)
    TextView secondCityText;

    @ViewById(R.id.feedback_edite_view)
    EditText feedbackEdit;

    @ViewById(R.id.entrust_banner)
    ImageView bannerView;

    /**
     * Created again on every onAttach and stopped in onDestroy; onDestroy checks for null in case
     * onAttach never ran.
     */
    MapLocationManager locationManager;

    private EntrustNavigator commissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps an existing navigator if onCreate runs again on the same instance,
        // so the click handlers always have one to call.
        if (commissionHelper == null) {
            commissionHelper = new EntrustNavigator();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        locationManager = new MapLocationManager(activity, null);
        // Whichever branch runs, the final start() call leaves the manager started; when location
        // is not yet active, the locating flag is cleared first.
        if (!LocationState.getInstance().isLocationActive()) {
            LocationState.getInstance().setLocating(false);
            locationManager.start();
        } else {
            locationManager.stop();
        }
        locationManager.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (locationManager != null) {
            locationManager.stop();
        }
    }

    @AfterViews
    void initViews() {
        titleView.setRightText(R.string.mine_wt_cstomer, serviceClickListener);
        cityNameText.setText(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());

        // Both requests are asynchronous, so their callbacks fill in the views later through the
        // @UiThread methods rather than here.
        loadSupportCities();
        loadInitInfo();
    }

    private void loadSupportCities() {
        SupportCityServiceRequest request = new SupportCityServiceRequest();
        RequestSender.send(this, request, new IwjwRespListener<KeywordResponse>(this) {
            @Override
            public void onJsonSuccess(KeywordResponse response) {
                // Only error code 0 is handled here, and any other code is dropped without a
                // dialog. The city list is stored before updateCity runs so that getCityItem can
                // find the current city's name.
                if (response.getErrorCode() == 0) {
                    CityManager.getInstance(getActivity()).handleCityList(response.getSupportCityList());
                    //同步城市选择
                    updateCity(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());
                    //保存说明文案与帮助链接
                    MemoConfig.getInstance().save(response.getAboveTwoMemo(),
                            response.getAboveFiveMemo(), response.getSchoolMemo(),
                            response.getSubwayMemo(), response.getHelpCenterUrl());

                    LoanRateConfig.setLoanHelpUrl(response.getLoanHelpUrl());
                }
            }
        });
    }

    public void loadInitInfo() {
        InitInfoRequest infoRequest = new InitInfoRequest();
        // The request's city id is filled from the current city's province id.
        infoRequest.setCityId(CityManager.getInstance(getActivity()).getCurrentCity().getProvinceId());
        RequestSender.send(this, infoRequest, new IwjwRespListener<InitInfoResponse>(this) {
            @Override
            public void onJsonSuccess(InitInfoResponse res) {
                if (res.getErrorCode() == 0) {
                    showInitInfo(res);
                } else {
                    // A non-zero error code is sent to the same onFailInfo handler that transport
                    // failures use, so both cases end in showErrorDialog.
                    onFailInfo(res.getMessage());
                }
            }

            @Override
            public void onFailInfo(String errorMessage) {
                showErrorDialog(errorMessage);
            }
        });
    }

    @UiThread
    void showInitInfo(InitInfoResponse res) {
        secondCityText.setText(res.getSaleSupport());
        rentCityText.setText(res.getRentSupport());
    }

    @Click(R.id.layout_rent_house)
    public void onRentHouseClick() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        AnalyticsHelper.getInstance().onEvent("click_entrust_rent_house_item");
        // The type is remembered so a later SwitchSettings event can submit it again; the rent
        // entry uses 2 and the second-hand entry uses 1.
        selectedBizType = 2;
        AnalyticsTracker.trackEvent("210", "sale");
        checkAndSubmit(2);
    }

    @Click(R.id.layout_second_house)
    public void onSecondHouseClick() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        AnalyticsHelper.getInstance().onEvent("click_entrust_secd_house_item");
        selectedBizType = 1;
        AnalyticsTracker.trackEvent("210", "rent");
        checkAndSubmit(1);
    }

    @Click(R.id.top_select_city_content)
    public void onSelectCityClick() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        AnalyticsHelper.getInstance().onEvent("click_entrust_select_city");
        commissionHelper.showCityPicker(getActivity(), this);
    }

    private View.OnClickListener serviceClickListener = new LandlordCommissionCallClick(this);

    private static final int NOT_SELECTED = -1;

    /**
     * Stays at -1 until an entry is tapped, and onEventMainThread(SwitchSettings) does nothing
     * while it is -1.
     */
    private int selectedBizType = NOT_SELECTED;

    public void requestCheckMobile(final int bizType) {
        CheckMobileRequest request = new CheckMobileRequest();
        request.setMobile(UserSession.getInstance().getMobile());
        request.setBizType(bizType);
        // The loading view is hidden in the success, failure and finish callbacks, so it is
        // cleared whichever path the listener takes.
        RequestSender.send(this, request, new IwjwRespListener<Response>(this) {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onJsonSuccess(Response res) {
                hideLoadingView();
                if (res.getErrorCode() == 0) {
                    onEntrustSuccess(bizType);
                } else {
                    onFailInfo(res.getMessage());
                }
            }

            @Override
            public void onFailInfo(String errorMessage) {
                hideLoadingView();
                showErrorDialog(errorMessage);
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    public void checkAndSubmit(int bizType) {
        // When ensureLoggedIn returns false no request is sent; because selectedBizType is kept,
        // the SwitchSettings handler can call this again later with the same type.
        if (commissionHelper.ensureLoggedIn(getActivity())) {
            requestCheckMobile(bizType);
        }
    }

    @UiThread
    void onEntrustSuccess(int bizType) {
        commissionHelper.openEntrustFragment(getActivity(), bizType);
    }

    @UiThread
    public void showErrorDialog(String message) {
        // Skips the dialog when the fragment has no fragment manager, for example after it is
        // detached, because DialogFragmentHelper needs one to show it.
        if (getFragmentManager() != null) {
            DialogExchangeModel.DialogExchangeModelBuilder builder =
                    new DialogExchangeModel.DialogExchangeModelBuilder
                            (DialogType.SINGLE, "");
            builder.setDialogContext(message).setSingleText("知道了");
            DialogFragmentHelper.show(getFragmentManager(), builder.creat(), null);
        }
    }

    public void onEventMainThread(SwitchSettings event) {
        // Submits again only when the event carries mode 1 and level 6 and an entry was tapped
        // earlier.
        if (event.getMode() == 1 && event.getLevel() == 6
                && selectedBizType != NOT_SELECTED) {
            checkAndSubmit(selectedBizType);
        }
    }

    public void onEventMainThread(MessageHolder holder) {
        // Clears draft entrust data, map status, business-model cache and both filter settings
        // before switching to the city named by holder.message, so these start empty for that
        // city. The user's favourites are then loaded again.
        DraftEntrustStore store = new DraftEntrustStore();
        store.clearAll(true);
        MapStatusCache.clearAll();
        BusinessModelCache.clear();
        HouseFilterPrefs.resetFilters();
        RentFilterPrefs.resetFilters();
        updateCity(holder.message);
        UserFavorLoader.load(getActivity());
    }

    @UiThread
    void updateCity(String cityName) {
        cityNameText.setText(cityName);
        // Both flags are read from the city item for cityName. For example, hasRentCommision 1 and
        // hasSaleCommision 0 give the big banner, show the rent row and hide the second-hand row.
        // The small banner is used only when both flags are 1.
        boolean hasRent = CityManager.getInstance(getActivity()).getCityItem(cityName).getHasRentCommision() == 1;
        boolean hasSale = CityManager.getInstance(getActivity()).getCityItem(cityName).getHasSaleCommision() == 1;
        if (hasRent && hasSale) {
            bannerView.setImageResource(R.drawable.commission_banner_small);
        } else {
            bannerView.setImageResource(R.drawable.commission_banner_big);
        }
        secondHouseLayout.setVisibility(hasSale ? View.VISIBLE : View.GONE);
        rentHouseLayout.setVisibility(hasRent ? View.VISIBLE : View.GONE);
    }
}
