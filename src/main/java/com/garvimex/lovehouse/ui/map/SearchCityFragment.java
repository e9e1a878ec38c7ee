/*
 * Shows a list of CityModel entries passed in through the "list" argument, and hands item and
 * title clicks to listener objects built with this fragment.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.search.CityModel;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.CityListAdapter;
import unnamed.SearchCityItemClickListener;
import unnamed.SearchCityTitleClickListener;

@EFragment(R.layout.search_city_layout)
public class SearchCityFragment extends BaseFragment {


    @ViewById(R.id.title)
    IWTopTitleView titleView;

    @ViewById(R.id.cityListView)
    ListView cityListView;


    private CityListAdapter cityAdapter;

    private ArrayList<CityModel> cityList = new ArrayList<CityModel>();

    /**
     * Static accessor for whichever list is current; after onActivityCreated it is the same list
     * the adapter was given.
     */
    public static ArrayList getCityList(SearchCityFragment fragment) {
        return fragment.cityList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.getArguments() != null) {
            // Replaces the empty default list only when arguments exist; without arguments the
            // adapter receives the empty list.
            cityList = (ArrayList<CityModel>) this.getArguments().getSerializable("list");
        }

        cityAdapter = new CityListAdapter(getActivity(), cityList, "");
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(itemClickListener);

        titleView.setTitleOnClikListener(new SearchCityTitleClickListener(this));
    }

    // Consumes clicks on the city title without any action.
    @Click(R.id.cityTitle)
    public void onCityTitleClick() {
    }

    /**
     * Initialised when the instance is constructed, before any lifecycle callback, so it is
     * already set when onActivityCreated attaches it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SearchCityItemClickListener(this);

}
