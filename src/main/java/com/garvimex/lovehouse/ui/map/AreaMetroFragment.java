/*
 * Fills a two-tab filter panel, districts with their plates or subway lines with their stations,
 * as a parent and a child list. Selection state lives in the static FilterFlags: the type flag
 * chooses the tab (0 areas, otherwise metro), the area flag indexes the parent list and the price
 * flag the child list, and the item-click listeners built from this fragment can reach its private
 * state through the static accessors at the end. District data comes from a Base64 serialized
 * AreaPlateSaveModel in preferences when it belongs to the current city, otherwise from the
 * network, which refills the cache. Subway lines are fetched once and kept in lines until
 * clearLines.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.bean.map.SubwayLineResponse;
import com.garvimex.lovehouse.bean.map.SubwayLinesRequest;
import com.garvimex.lovehouse.bean.map.SubwayPageResponse;
import com.garvimex.lovehouse.bean.map.SubwayStationModel;
import com.garvimex.lovehouse.bean.search.SearchRequest;
import com.garvimex.lovehouse.reqaction.IwjwRespListener;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.map.bean.AreaPlateSaveModel;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import unnamed.AreaMetroItemClickListener;
import unnamed.AreaMetroChildItemClickListener;
import unnamed.AreaMetroSelectRunnable;
import unnamed.FilterFlags;
import unnamed.AreaAdapter;
import unnamed.PlateAdapter;
import unnamed.SubwayLineAdapter;
import unnamed.StationAdapter;
import unnamed.ClickGuard;
import unnamed.MainPreferenceStore;
import unnamed.ToastUtils;
import unnamed.RequestSender;

@EFragment(R.layout.area_metro_layout)
public class AreaMetroFragment extends BaseFragment {

    @ViewById(R.id.area_metro_content_layout)
    LinearLayout contentLayout2;

    @ViewById(R.id.layout_area)
    RelativeLayout areaLayout;

    @ViewById(R.id.text_area)
    TextView areaText;

    @ViewById(R.id.image_area)
    ImageView areaImage;

    @ViewById(R.id.layout_metro)
    RelativeLayout metroLayout;

    @ViewById(R.id.text_metro)
    TextView metroText;

    @ViewById(R.id.image_metro)
    ImageView metroImage;
    /**
     * Shows districts or subway lines depending on the tab, and childList the plates or stations
     * of the chosen entry.
     */
    @ViewById(R.id.area_metro_parent_list)
    public ListView parentList;
    @ViewById(R.id.area_metro_child_list)
    ListView childList;
    /**
     * 区域
     */
    public ArrayList<String> areas = new ArrayList<String>();
    /**
     * areaIds and blocks run parallel to areas: index i holds the id and plate names of district
     * areas.get(i).
     */
    public ArrayList<String> areaIds = new ArrayList<String>();
    public ArrayList<String[]> blocks = new ArrayList<String[]>();
    ArrayList<String> childItems = new ArrayList<String>();
    /**
     * Plates of the expanded district, copied into childItems by refreshChildList; starts empty.
     */
    public String[] currentBlock = new String[0];
    PlateAdapter childAdapter;
    /**
     * null means not yet fetched and triggers a request; an empty list means the city has no lines
     * and hides the metro tab.
     */
    List<SubwayLineResponse> lines = null;
    private SubwayLineAdapter metroLineAdapter = null;
    private List<SubwayStationModel> stations = null;
    private StationAdapter stationAdapter = null;
    public AreaAdapter areaAdapter;
    private BusinessEnum businessType;

    public AreaMetroFragment.SelectionListener getSelectionListener() {
        return this.listener;
    }

    @Click(R.id.layout_area)
    public void onAreaClick() {
        // Rapid repeat taps are dropped before any flag changes.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }

        // 用户在地铁上进行了选择，地铁恢复为默认选项
        if (FilterFlags.getTypeFlag() == 1) {
            FilterFlags.reset();
        }

        selectTab(0);
        loadCachedAreas();
    }

    @Click(R.id.layout_metro)
    public void onMetroClick() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }

        // 用户在区域上进行了选择，区域恢复为默认选项
        if (FilterFlags.getTypeFlag() == 0) {
            FilterFlags.reset();
        }

        selectTab(1);
        loadMetro();
    }

    /**
     * 筛选项tabLayout点击事件
     */
    private void selectTab(int index) {
        // Writing the type flag here is what refreshSelection later reads to reopen the same tab.
        FilterFlags.setTypeFlag(index);
        updateTabStyles(index);
    }

    /**
     * 更新筛选项
     */
    private void updateTabStyles(int selectedIndex) {
        if (selectedIndex == 0) {
            areaLayout.setBackgroundColor(getResources().getColor(R.color.color_area_metro_selected));
            areaText.setTextColor(getResources().getColor(R.color.color_cursor));
            areaImage.setImageResource(R.drawable.arrow_right_per);

            metroLayout.setBackgroundColor(getResources().getColor(R.color.color_area_metro_normal));
            metroText.setTextColor(getResources().getColor(R.color.filter_title_default_color));
            metroImage.setImageResource(R.drawable.arrow_right_nor);
        } else {
            areaLayout.setBackgroundColor(getResources().getColor(R.color.color_area_metro_normal));
            areaText.setTextColor(getResources().getColor(R.color.filter_title_default_color));
            areaImage.setImageResource(R.drawable.arrow_right_nor);

            metroLayout.setBackgroundColor(getResources().getColor(R.color.color_area_metro_selected));
            metroText.setTextColor(getResources().getColor(R.color.color_cursor));
            metroImage.setImageResource(R.drawable.arrow_right_per);
        }
    }

    @Click(R.id.tv_restore)
    public void onRestoreClick() {
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }

        // 更新选项样式和列表数据
        refreshSelection();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs an arguments Bundle; a missing key yields 0 from getInt, which is passed to
        // BusinessEnum.find as is.
        businessType = BusinessEnum.find(getArguments().getInt("bussinessCode"));
    }

    @AfterViews
    public void initViews() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout2.getLayoutParams();
        // Five and a half rows of the _46 dimension, in integer pixels: if _46 resolves to 92 px
        // the height is 460 + 46 = 506 px.
        layoutParams.height = getActivity().getResources().getDimensionPixelOffset(R.dimen._46) * 5 +
                getActivity().getResources().getDimensionPixelOffset(R.dimen._46) / 2;
        contentLayout2.setLayoutParams(layoutParams);

        // Both listeners are constructed with this fragment when the fields are initialised.
        parentList.setOnItemClickListener(areaItemListener);
        childList.setOnItemClickListener(childItemListener);

        refreshSelection();
    }

    private void refreshSelection() {

        // 默认查询地铁列表
        if (lines == null) {
            // This request only decides whether the metro tab is visible; with the metro tab
            // active and no lines, loadMetro below sends its own request as well.
            requestSubwayLines();
        }

        // Anything other than 0, including a negative flag, opens the metro tab.
        if (FilterFlags.getTypeFlag() == 0) {
            updateTabStyles(0);
            loadCachedAreas();
        } else {
            updateTabStyles(1);
            loadMetro();
        }
    }

    /**
     * 刷新明细列表数据
     */
    public void refreshChildList() {
        childItems.clear();
        for (String string : currentBlock) {
            childItems.add(string);
        }
        childAdapter = new PlateAdapter(getActivity(), childItems);
        childList.setAdapter(childAdapter);
        childList.setVisibility(View.VISIBLE);
        // The price flag holds the selected plate index; a negative value means none and no scroll
        // is applied.
        if (FilterFlags.getPriceFlag() >= 0) {
            if (!childItems.isEmpty()) {
                // 定位滚动位置
                int lastIndex = childItems.size();
                int index = FilterFlags.getPriceFlag();
                int position = computeScrollPosition(index, lastIndex);
                childList.setSelection(position);
            }
        }
    }

    /**
     * Picks the first visible row for a selected index: 0 near the top, two rows above it in the
     * middle, the index itself near the end. With lastIndex 20: index 2 gives 0, index 10 gives 8,
     * index 18 gives 18 because 18 is not below 17, and index 25, beyond the end, gives 0.
     */
    private int computeScrollPosition(int index, int lastIndex) {
        int position;
        if (index <= lastIndex) {
            if (index <= 3) {
                position = 0;
            } else if (index < lastIndex - 3) {
                position = index - 2;
            } else {
                position = index;
            }
        } else {
            position = 0;
        }
        return position;
    }

    /**
     * 获取地铁线路
     */
    private void requestSubwayLines() {
        // Sent from refreshSelection only; on success it stores the lines but does not fill either
        // list.
        SubwayLinesRequest lineRequest = buildSubwayRequest();
        RequestSender.send(this, lineRequest, new IwjwRespListener<SubwayPageResponse>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onJsonSuccess(SubwayPageResponse result) {
                // A non-zero error code or null rows hide the metro tab and leave lines null, so
                // the next refreshSelection asks again; an empty row list is kept and also hides
                // the tab.
                if (result.getErrorCode() == 0) {
                    if (result.getRows() != null) {
                        lines = result.getRows();
                        if (lines.size() > 0) {
                            metroLayout.setVisibility(View.VISIBLE);
                        } else {
                            metroLayout.setVisibility(View.GONE);
                        }
                    } else {
                        metroLayout.setVisibility(View.GONE);
                    }
                } else {
                    metroLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailInfo(String info) {
                // A failed request only shows a toast; metro tab visibility stays as it was.
                showNetworkError("网络状况不好，请重试");
            }
        });
    }

    /**
     * 显示区域
     */
    private void loadCachedAreas() {
        // 取出缓存数据
        String json = MainPreferenceStore.getInstance().getString("search_areas_save_key", "");
        // Stays null when nothing is cached or when reading the object throws an IOException or
        // ClassNotFoundException, which sends control to requestAreas.
        AreaPlateSaveModel areaPlateSaveModel = null;
        if (!TextUtils.isEmpty(json)) {
            byte[] base64Bytes = Base64.decode(json, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois;
            try {
                ois = new ObjectInputStream(bais);
                areaPlateSaveModel = (AreaPlateSaveModel) ois.readObject();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }

        // A cache saved for a different city name is not used; the areas are fetched again and the
        // cache is overwritten.
        if (areaPlateSaveModel != null && areaPlateSaveModel.cityname.equals(CityManager.getInstance(getActivity()).getCurrentCity().getCityName())) {
            restoreArea(areaPlateSaveModel);
        } else {
            requestAreas();
        }
    }

    /**
     * 显示地铁
     */
    private void loadMetro() {
        // Fetches on first use; afterwards the stored lines are shown without a request.
        if (lines == null) {
            requestMetroLines();
        } else {
            showMetroLines();
        }
    }

    public void requestAreas() {
        SearchRequest mbr = new SearchRequest();
        mbr.setCity(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());
        RequestSender.send(this, mbr, new IwjwRespListener<MapResponse>() {

            @Override
            public void onStart() {
                super.onStart();

                showLoadingView();
            }

            @Override
            public void onJsonSuccess(MapResponse result) {
                clearStateView();

                // Caching runs before binding, and both use the same response object.
                cacheAreas(result);

                bindAreaResponse(result);
            }

            @Override
            public void onFailInfo(String info) {
                super.onFailInfo(info);

                showNetworkError("网络状况不好，请重试");
            }
        });
    }

    private void cacheAreas(MapResponse result) {

        // The cache is stamped with the current city name, which loadCachedAreas compares before
        // reuse.
        AreaPlateSaveModel areaPlateSaveModel = new AreaPlateSaveModel(CityManager.getInstance(getActivity()).getCurrentCity().getCityName());
        areaPlateSaveModel.parseFromMapModel(result);

        /**
         * 缓存数据
         */
        ObjectOutputStream oos;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            oos = new ObjectOutputStream(baos);

            oos.writeObject(areaPlateSaveModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // An empty buffer means nothing was written, so no entry is stored and an earlier cache
        // stays.
        if (baos.size() != 0) {
            // Base64.DEFAULT here matches the decode flag in loadCachedAreas.
            String encoded = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            MainPreferenceStore.getInstance().putString("search_areas_save_key", encoded);
        }
    }

    private void requestMetroLines() {
        SubwayLinesRequest lineRequest = buildSubwayRequest();
        RequestSender.send(this, lineRequest, new IwjwRespListener<SubwayPageResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onJsonSuccess(SubwayPageResponse result) {
                if (result.getErrorCode() == 0) {
                    if (result.getRows() != null) {
                        // Unlike requestSubwayLines, a non-zero error code or null rows leaves the
                        // tab and lists untouched.
                        lines = result.getRows();
                        showMetroLines();
                    }
                }
            }

            @Override
            public void onFailInfo(String info) {
                showNetworkError("网络状况不好，请重试");
            }
        });
    }

    private SubwayLinesRequest buildSubwayRequest() {
        SubwayLinesRequest lineRequest = new SubwayLinesRequest();
        // The request's city field is given the current city's province id as a decimal string,
        // not the city name used for areas.
        lineRequest.setCity(CityManager.getInstance(getActivity()).getCurrentCity().getProvinceId() + "");
        return lineRequest;
    }

    /**
     * Callers must ensure lines is non-null. An empty list hides the metro tab and leaves
     * parentList with whatever adapter it had.
     */
    final void showMetroLines() {
        if (lines.size() > 0) {
            metroLayout.setVisibility(View.VISIBLE);
        } else {
            metroLayout.setVisibility(View.GONE);
            return;
        }
        metroLineAdapter = new SubwayLineAdapter(getActivity(), lines);
        parentList.setAdapter(metroLineAdapter);
        if (FilterFlags.getAreaFlag() >= 0) {
            if (!lines.isEmpty()) {
                //地铁定位滚动位置
                int index = FilterFlags.getAreaFlag();
                int lastIndex = lines.size();
                int position = computeScrollPosition(index, lastIndex);
                // Unlike refreshAreas, the selection is posted to parentList, so
                // AreaMetroSelectRunnable runs later on the UI thread instead of immediately.
                parentList.post(new AreaMetroSelectRunnable(this, position));
            }
        }
        showSelectedStations();
    }

    private void showStations() {
        childList.setVisibility(View.VISIBLE);

        // When the area flag is past the end, the child list is made visible but keeps its
        // previous adapter.
        if (lines == null || lines.size() <= FilterFlags.getAreaFlag()) {
            return;
        }

        // Stations come from the line at the area flag, the parent index shared by both tabs.
        stations = lines.get(FilterFlags.getAreaFlag()).getSubwayStationList();
        stationAdapter = new StationAdapter(getActivity(), stations);
        childList.setAdapter(stationAdapter);
        if (stations != null && !stations.isEmpty()) {
            // 滚动到顶部
            childList.setSelection(0);
        }
    }

    private void showSelectedStations() {
        // Only a flag above 0 opens stations; 0 or a negative flag hides the child list.
        if (FilterFlags.getAreaFlag() > 0) {
            childList.setVisibility(View.VISIBLE);

            if (lines == null || lines.size() <= FilterFlags.getAreaFlag()) {
                return;
            }

            stations = lines.get(FilterFlags.getAreaFlag()).getSubwayStationList();
            stationAdapter = new StationAdapter(getActivity(), stations);
            childList.setAdapter(stationAdapter);
            if (stations != null && !stations.isEmpty()) {
                // The price flag doubles as the selected station index for the scroll.
                int index = FilterFlags.getPriceFlag();
                int lastIndex = stations.size();
                int position = computeScrollPosition(index, lastIndex);
                childList.setSelection(position);       // 定位滚动位置
            }
        } else {
            childList.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定区域数据
     */
    @UiThread
    void bindAreaResponse(MapResponse map) {
        // Cleared in place so the three lists stay the same objects; refreshAreas then builds a
        // new adapter over them.
        areas.clear();
        blocks.clear();
        areaIds.clear();
        // The loop length is the area array's; the block and id arrays must be at least as long,
        // index for index.
        for (int i = 0; i < map.getAreaArray().length; i++) {
            areas.add(map.getAreaArray()[i]);
            blocks.add(map.getBlockArray()[i]);
            areaIds.add((map.getAreaIdArray()[i]));
        }

        refreshAreas();
    }

    @UiThread
    void restoreArea(AreaPlateSaveModel areaPlateSaveModel) {
        // The lists are replaced by the deserialised model's own lists rather than copied.
        areas = areaPlateSaveModel.areaData;
        blocks = areaPlateSaveModel.plateData;
        areaIds = areaPlateSaveModel.areaIdData;

        refreshAreas();
    }

    public void refreshAreas() {
        areaAdapter = new AreaAdapter(getActivity(), areas);
        parentList.setAdapter(areaAdapter);
        if (FilterFlags.getAreaFlag() >= 0) {
            if (!areas.isEmpty()) {
                //定位滚动位置
                int lastIndex = areas.size();
                int index = FilterFlags.getAreaFlag();
                int position = computeScrollPosition(index, lastIndex);
                parentList.setSelection(position);
            }
        }

        // Only a flag above 0 expands plates; its value indexes blocks, so blocks must have that
        // many entries.
        if (FilterFlags.getAreaFlag() > 0) {  //展开子区域
            childList.setVisibility(View.VISIBLE);
            int position = FilterFlags.getAreaFlag();
            currentBlock = blocks.get(position);
            refreshChildList();
        } else {
            childList.setVisibility(View.GONE);
        }
    }

    @UiThread
    void showNetworkError(String info) {

        // A detached fragment has no activity, and the toast is skipped.
        if (getActivity() != null) {
            ToastUtils.showBottomToast(getActivity(), info);
        }
    }

    /**
     * Callback for the final choice; this class only stores it, and it is read back through
     * getSelectionListener or getListenerOf.
     */
    public interface SelectionListener {
        void onAreaSelected(String areaName, String plateName, String areaId);

        void onMetroSelected(String stationName, int position, String stationId, SubwayLineResponse line);

        void onLineSelected(boolean isAll, String lineName, SubwayLineResponse line);

        void onStationSelected(boolean isAll, String areaName, String plateName, String areaId);
    }

    private AdapterView.OnItemClickListener areaItemListener = new AreaMetroItemClickListener(this);

    private AdapterView.OnItemClickListener childItemListener = new AreaMetroChildItemClickListener(this);

    private AreaMetroFragment.SelectionListener listener = null;

    /**
     * Static accessors expose private fields to code that holds a fragment reference.
     */
    public static AreaMetroFragment.SelectionListener getListenerOf(AreaMetroFragment areaMetroFragment) {
        return areaMetroFragment.listener;
    }

    public void setResultListener(AreaMetroFragment.SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Assigns and returns the new list, as a chained assignment does.
     */
    public static List setStations(AreaMetroFragment areaMetroFragment, List stations) {
        return areaMetroFragment.stations = stations;
    }

    public static SubwayLineAdapter getMetroLineAdapter(AreaMetroFragment areaMetroFragment) {
        return areaMetroFragment.metroLineAdapter;
    }

    public static List getLines(AreaMetroFragment areaMetroFragment) {
        return areaMetroFragment.lines;
    }

    /**
     * Runs showStations, which lists the stations of the line at the current area flag.
     */
    public static void loadStationList(AreaMetroFragment areaMetroFragment) {
        areaMetroFragment.showStations();
    }

    public static BusinessEnum getBusinessType(AreaMetroFragment areaMetroFragment) {
        return areaMetroFragment.businessType;
    }

    public static List getStations(AreaMetroFragment areaMetroFragment) {
        return areaMetroFragment.stations;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reflection sets the support Fragment's private mChildFragmentManager to null after
        // detach; if that field is missing or inaccessible, detaching throws a RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Forces the next loadMetro or refreshSelection to fetch subway lines again.
     */
    public void clearLines() {
        lines = null;
    }
}
