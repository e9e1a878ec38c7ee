/*
 * Lets the user pick a city. The list shown can be limited to one business line given in the
 * fragment arguments. show() builds the fragment and its argument bundle and runs the transaction,
 * and onCreate reads the business code. onActivityCreated fills the list from CityManager's local
 * data and then asks the server for the supported cities. A successful response updates
 * CityManager, MemoConfig and the loan help URL, then calls refreshCities to reload the list.
 * showToast and refreshCities are marked @UiThread and are overridden in SetCityFragment_ to post
 * to the main thread.
 */
package com.garvimex.lovehouse.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.city.SupportCityServiceRequest;
import com.garvimex.lovehouse.bean.search.KeywordResponse;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.BackClickListener;
import unnamed.CityAdapter;
import unnamed.FragmentFactory;
import unnamed.Logger;
import unnamed.LoanRateConfig;
import unnamed.MemoConfig;
import unnamed.RequestSender;
import unnamed.SetCityItemClickListener;
import unnamed.ToastUtils;

@EFragment( R.layout.set_city_layout )
public class SetCityFragment extends BaseFragment {

    @ViewById( R.id.set_city_toptitle )
    IWTopTitleView topTitle;
    @ViewById( R.id.set_city_ListView )
    ListView listView;

    private CityAdapter adapter;
    private List<CityDBItem> cityList = new ArrayList<CityDBItem>();

    /**
     * Stays -1 until onActivityCreated reads the province of CityManager's current city.
     */
    private int provinceId = -1;

    public static final String BUSINESS_KEY = "business";
    /**
     * The business code from the arguments, or -1 when show got a null enum, which means all
     * cities.
     */
    public int business;

    private AdapterView.OnItemClickListener itemClickListener = new SetCityItemClickListener(
            this );

    /**
     * Returns the live field rather than a copy; refreshCities swaps in a new list, so a caller
     * holding an older list will not see the reload.
     */
    public static List<CityDBItem> getCityList( SetCityFragment fragment ) {
        return fragment.cityList;
    }

    public static int getProvinceId( SetCityFragment fragment ) {
        return fragment.provinceId;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        Bundle bundle = getArguments();
        // getArguments must not be null here; show() always sets a bundle, and a missing key gives
        // -1.
        business = bundle.getInt( BUSINESS_KEY, -1 );
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        topTitle.setTitleOnClikListener( new BackClickListener( this ) );
        // Fills the list from local data first, so it has content before the network request
        // completes.
        cityList = loadCities( business );
        provinceId = CityManager.getInstance( getActivity() )
                .getCurrentCity().getProvinceId();
        adapter = new CityAdapter( getActivity(), cityList );
        listView.setAdapter( adapter );
        listView.setOnItemClickListener( itemClickListener );
        int currentSdk = android.os.Build.VERSION.SDK_INT;
        // Only versions up to KitKat get the explicit selector drawable.
        if (currentSdk <= android.os.Build.VERSION_CODES.KITKAT) {
            listView.setSelector(R.drawable.bg_black_a10_selector);
        }

        // Starts the city service request.
        requestSupportCities();
    }

    @UiThread
    void showToast( String text ) {
        if (getActivity() != null) {
            ToastUtils.showBottomToast(getActivity(), text);
        }
    }

    void requestSupportCities() {

        RequestSender.send( this, new SupportCityServiceRequest(),
                new IwjwRespListener<KeywordResponse>( this ) {

                    @Override
                    public void onStart() {
                        showLoadingView();
                        super.onStart();
                    }

                    @Override
                    public void onJsonSuccess( KeywordResponse result ) {
                        // Only errorCode 0 updates anything; any other code leaves state and list
                        // as they were.
                        if (result.getErrorCode() == 0) {
                            clearStateView();
                            // Must run before refreshCities, because the reload reads its cities
                            // back from CityManager.
                            CityManager.getInstance(getActivity()).handleCityList(result.getSupportCityList());
                            MemoConfig.getInstance().save(
                                    result.getAboveTwoMemo(),
                                    result.getAboveFiveMemo(),
                                    result.getSchoolMemo(),
                                    result.getSubwayMemo(),
                                    result.getHelpCenterUrl()
                            );
                            LoanRateConfig.setLoanHelpUrl(result.getLoanHelpUrl());
                            refreshCities();
                        }
                    }

                    @Override
                    public void onFailInfo( String message ) {
                        super.onFailInfo( message );
                        clearStateView();
                        // On failure the cached list stays in place and only a toast reports the
                        // error.
                        showToast("同步城市信息失败，请检查网络状况");
                    }
                } );

    }

    @UiThread
    void refreshCities() {

        cityList = loadCities( business );
        // Reads the province again, since the current city is looked up fresh from CityManager.
        provinceId = CityManager.getInstance( getActivity() )
                .getCurrentCity().getProvinceId();
        adapter.setCities( cityList );

        adapter.notifyDataSetChanged();

    }

    /**
     * 查询城市数据库
     */
    public List<CityDBItem> loadCities( int business ) {

        List<CityDBItem> loadedcitys = new ArrayList<CityDBItem>();
        // Compares the business code with SupportBU ordinals: a code equal to Rent.ordinal() picks
        // Rent, and any other value except -1 falls to Sale.
        if (business != -1) {
            CityManager.SupportBU bu;
            if (business == CityManager.SupportBU.Rent.ordinal()) {
                bu = CityManager.SupportBU.Rent;
            } else {
                bu = CityManager.SupportBU.Sale;
            }
            loadedcitys = CityManager.getInstance( getActivity() ).getSupportCitys(
                    bu );
        } else {
            loadedcitys = CityManager.getInstance( getActivity() )
                    .getCityDBItems();
        }

        // Logs the name, latitude and longitude of each loaded city.
        for (CityDBItem item : loadedcitys) {
            Logger.debug( "Citys", item.getCityName() + " _ " + item.getCityLat()
                    + " _ " + item.getCityLon() );
        }

        return loadedcitys;
    }

    public static void show( FragmentManager fragmentManager, Fragment targetFragment, BusinessEnum businessEnum ) {
        SetCityFragment fragment = FragmentFactory.create( SetCityFragment.class );

        Bundle bundle = new Bundle();

        // A null businessEnum leaves the key out, and onCreate then reads -1.
        if (null != businessEnum) {
            bundle.putInt( BUSINESS_KEY, businessEnum.getCode() );
        }

        fragment.setArguments( bundle );

        // The target fragment gets request code 1. The support library refuses a target of
        // another manager (the map sits in a tab's child manager); the picker then has none.
        if (targetFragment != null && targetFragment.getFragmentManager() == fragmentManager) {
            fragment.setTargetFragment( targetFragment, 1 );
        }

        // The tag, manager and container are set before the animations and the transaction that
        // uses them.
        fragment.setFragmentTag( "SET_CITY" );
        fragment.setFragmentManager( fragmentManager );

        fragment.attachToMainContainer();
        // The four animations are passed in open-enter, open-exit, close-enter, close-exit order.
        fragment.setAnimations( R.anim.activity_lollipop_open_enter,
                R.anim.activity_lollipop_open_exit,
                R.anim.activity_lollipop_close_enter,
                R.anim.activity_lollipop_close_exit );
        fragment.performTransaction( new int[]{ 3 } );
    }
}
