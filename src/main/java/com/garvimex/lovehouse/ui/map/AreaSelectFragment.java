/*
 * Shows a two-level picker: a list of areas and, beside it, the plate names for the chosen area,
 * with an error panel and a retry button. Once the views are bound, it first tries an
 * AreaPlateSaveModel cached in preferences as Base64-encoded serialized bytes, and reuses it only
 * when its city matches the current city; otherwise it requests the areas for that city. A
 * successful response is cached and then copied into three parallel lists (names, plate arrays,
 * ids). The area list is then rebuilt, which programmatically clicks the first area. The generated
 * subclass posts the @UiThread methods to the main thread.
 */
package com.garvimex.lovehouse.ui.map;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.bean.search.SearchRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.map.bean.AreaPlateSaveModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AreaAdapter;
import unnamed.AreaSelectItemClickListener;
import unnamed.AreaSelectNoopItemClickListener;
import unnamed.ClickGuard;
import unnamed.PlateAdapter;
import unnamed.MainPreferenceStore;
import unnamed.RequestSender;

@EFragment(R.layout.area_select_layout)
public class AreaSelectFragment extends BaseFragment{
    AreaAdapter areaAdapter;
    @ViewById(R.id.area_list)
    ListView areaList;
    @ViewById(R.id.plate_list)
    ListView plateList;
    @ViewById(R.id.error_layout)
    FrameLayout errorLayout;
    @ViewById(R.id.error_text)
    TextView errorText;
    PlateAdapter plateAdapter;
    /**
     * plateData.get(i) holds the plate names for areaNames.get(i), and areaIds is indexed the same
     * way.
     */
    public ArrayList<String[]> plateData = new ArrayList<>();
    ArrayList<String> areaNames = new ArrayList<>();
    ArrayList<String> areaIds = new ArrayList<>();
    /**
     * Read by showPlates and assigned from outside this class; it stays empty until then.
     */
    public String[] plateNameArray = {};
    ArrayList<String> plateNames = new ArrayList<>();
    /**
     * -1 means no area has been chosen yet; it is changed only through setSelectedIndex.
     */
    private int selectedIndex = -1;
    private AdapterView.OnItemClickListener areaClickListener = new AreaSelectItemClickListener(
            this);
    private AdapterView.OnItemClickListener plateClickListener = new AreaSelectNoopItemClickListener(
            this);

    /**
     * Static accessor for the area list's click listener; returns the value it stored.
     */
    public static int setSelectedIndex(AreaSelectFragment fragment, int index) {
        // Returning the stored value lets the caller use the assignment inline.
        fragment.selectedIndex = index;
        return index;
    }

    @Click(R.id.error_btn)
    public void onErrorButtonClick() {
        // The retry runs only when ClickGuard.isFastClick returns false, so a rapid repeat tap is
        // ignored.
        if (!ClickGuard.isFastClick()) {
            fallbackToSearch();
        }
    }

    private void fallbackToSearch() {
        requestAreas();
    }

    public void showPlates() {
        // Cleared first so plates from the previously chosen area don't remain; an empty
        // plateNameArray leaves an empty list.
        plateNames.clear();
        for (String plate : plateNameArray) {
            plateNames.add(plate);
        }
        plateAdapter = new PlateAdapter(getActivity(), plateNames);
        plateList.setAdapter(plateAdapter);
    }

    @AfterViews
    public void restoreOrRequest() {
        // The listeners are set before any data loads because refreshAreaList triggers an item
        // click.
        areaList.setOnItemClickListener(areaClickListener);
        plateList.setOnItemClickListener(plateClickListener);

        // Reuse the cached areas when they belong to the current city, otherwise request them again
        AreaPlateSaveModel savedModel = null;
        // The empty default means nothing is cached, which skips decoding and leads to a fresh
        // request.
        String savedStr = MainPreferenceStore.getInstance().getString("search_areas_save_key", "");
        if (!TextUtils.isEmpty(savedStr)) {
            byte[] mobileBytes = Base64.decode(savedStr, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);

            try {
                ObjectInputStream ois = new ObjectInputStream(bais);
                // On an IOException or ClassNotFoundException, such as a stale or corrupt cache,
                // savedModel stays null and the areas are requested again.
                savedModel = (AreaPlateSaveModel) ois.readObject();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // A cache from another city is ignored: if the cached cityname names one city and the
        // current city is another, requestAreas runs instead.
        if (savedModel != null &&
                savedModel.cityname.equals(CityManager.getInstance(getActivity())
                        .getCurrentCity().getCityName())) {

            restoreFromModel(savedModel);
        } else {
            requestAreas();
        }
    }

    public void requestAreas() {
        SearchRequest searchRequest2 = new SearchRequest();
        searchRequest2.setCity(CityManager.getInstance(getActivity())
                .getCurrentCity().getCityName());
        RequestSender.send(this, searchRequest2, new IwjwRespListener<MapResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadingView();
            }

            @Override
            public void onJsonSuccess(MapResponse result) {
                // Clears the state, persists the response, then displays it, so the cache matches
                // what is shown.
                clearStateView();
                saveResponse(result);
                applyResponse(result);
            }

            @Override
            public void onFailInfo(String errorMsg) {
                super.onFailInfo(errorMsg);
                // errorMsg is not shown; the user sees the network_exception_tips string instead.
                showError(getActivity().getResources().getString(R.string.network_exception_tips));
            }

        });
    }

    // Caches the response as a Base64-encoded serialized model
    private void saveResponse(MapResponse result) {
        // The model is stamped with the current city name, which restoreOrRequest compares on the
        // next load.
        AreaPlateSaveModel mPlateSaveModel = new AreaPlateSaveModel(CityManager
                .getInstance(getActivity()).getCurrentCity().getCityName());
        mPlateSaveModel.parseFromMapModel(result);
        ByteArrayOutputStream mBaoutputStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream mObjOutputStream = new ObjectOutputStream(mBaoutputStream);
            mObjOutputStream.writeObject(mPlateSaveModel);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Only non-empty output is stored; otherwise the previously cached value remains.
        if (mBaoutputStream.size() != 0) {
            String encodedModel = new String(Base64.encode(mBaoutputStream.toByteArray(), Base64.DEFAULT));
            MainPreferenceStore.getInstance().putString("search_areas_save_key", encodedModel);
        }
    }

    @UiThread
    public void showError(String airportResp) {
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(airportResp);
    }

    @UiThread
    void applyResponse(MapResponse result) {
        errorLayout.setVisibility(View.GONE);
        areaNames.clear();
        plateData.clear();
        areaIds.clear();
        // The block and id arrays are read at the same index as the area array, so they must be at
        // least as long. With three areas, index 2 fills the third entry of all three lists.
        for (int i = 0; i < result.getAreaArray().length; i++) {
            areaNames.add(result.getAreaArray()[i]);
            plateData.add(result.getBlockArray()[i]);
            areaIds.add(result.getAreaIdArray()[i]);
        }
        refreshAreaList();
    }

    @UiThread
    void restoreFromModel(AreaPlateSaveModel model) {
        // The fragment's lists are replaced by the model's own lists, so a later applyResponse
        // clears and refills those same objects.
        areaNames = model.areaData;
        plateData = model.plateData;
        areaIds = model.areaIdData;
        refreshAreaList();
    }

    public void refreshAreaList() {
        areaAdapter = new AreaAdapter(getActivity(), areaNames);
        areaList.setAdapter(areaAdapter);
        // Simulates a tap on position 0 with a null view and id 0, so areaClickListener handles
        // the first area as if the user chose it.
        areaList.performItemClick(null, 0, 0);
    }
}
