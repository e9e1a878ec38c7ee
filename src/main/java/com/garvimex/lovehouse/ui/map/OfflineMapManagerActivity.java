/*
 * Manages offline map packages. It lists hot cities and all downloadable cities, lets the user
 * pick one into the city-id field, and starts, pauses or removes that city's download, or imports
 * packages from storage. A single MKOfflineMap, initialised with this activity as its listener,
 * does all the work, and its progress callbacks update a status line and the list of local maps.
 * The city lists and the local-map list share the screen and are swapped by the two click
 * handlers. Start, stop, remove and onPause all read the city-id TextView as their input.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import java.util.ArrayList;

import unnamed.OfflineMapBackListener;

public class OfflineMapManagerActivity extends BaseActivity implements MKOfflineMapListener {
    /**
     * Created in code rather than found in the layout; onPause, onResume and onDestroy forward
     * their lifecycle calls to it.
     */
    private MapView mapView = null;
    private MKOfflineMap offlineMap = null;
    private BaiduMap baiduMap = null;
    
    private EditText cityInput;
    private TextView cityIdText;
    private TextView stateText;
    private IWTopTitleView titleView;
    private ArrayList<MKOLSearchRecord> offlineCityRecords;
    private ArrayList<MKOLSearchRecord> hotCityRecords;
    /**
     * Never null after initViews, because a null from getAllUpdateInfo is replaced by an empty
     * list; LocalMapAdapter.getCount relies on this when it calls size().
     */
    private ArrayList<MKOLUpdateElement> updateElements = null;
    private LocalMapAdapter localMapAdapter = null;
    /**
     * The clicked position indexes straight into offlineCityRecords, which matches the order in
     * which initViews added the labels.
     */
    private AdapterView.OnItemClickListener allCityClickListener = new AdapterView.OnItemClickListener() {  		
  		@Override
  		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  			MKOLSearchRecord record = offlineCityRecords.get(position);
  			cityIdText.setText("" + record.cityID);
            cityInput.setText(record.cityName);
  		}
  	};
    private AdapterView.OnItemClickListener hotCityClickListener = new AdapterView.OnItemClickListener() {  		
  		@Override
  		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  			MKOLSearchRecord record = hotCityRecords.get(position);
  			cityIdText.setText("" + record.cityID);
            cityInput.setText(record.cityName);
  		}
  	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offline);

        mapView = new MapView(this);

        baiduMap = mapView.getMap();

        offlineMap = new MKOfflineMap();
        // init must run before initViews, which reads the hot, offline and update lists from this
        // object. Passing this makes onGetOfflineMapState the callback for progress events.
        offlineMap.init(this);

        initViews();
    }

    private void initViews() {
        cityIdText = (TextView) findViewById(R.id.cityid);
        cityInput = (EditText) findViewById(R.id.city);
        stateText = (TextView) findViewById(R.id.state);
        titleView = (IWTopTitleView)findViewById(R.id.offline_top_title);
        
        titleView.setTitleOnClikListener(new OfflineMapBackListener(this));

        ListView hotCityList = (ListView) findViewById(R.id.hotcitylist);
        ArrayList<String> hotCities = new ArrayList<String>();
        hotCityRecords = offlineMap.getHotCityList();
        if (hotCityRecords != null) {
            for (MKOLSearchRecord r : hotCityRecords) {
                // Label example: a record of 2621440 bytes ends in "--2.5M" through formatSize.
                hotCities.add(r.cityName + "(" + r.cityID + ")" + "   --"+ formatSize(r.size));
            }
        }

        hotCityList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, hotCities));
        hotCityList.setOnItemClickListener(hotCityClickListener);

        ListView allCityList = (ListView) findViewById(R.id.allcitylist);
        ArrayList<String> allCities = new ArrayList<String>();
        offlineCityRecords = offlineMap.getOfflineCityList();
        if (offlineCityRecords != null) {
            for (MKOLSearchRecord r : offlineCityRecords) {
                allCities.add(r.cityName + "(" + r.cityID + ")" + "   --"+ formatSize(r.size));
            }
        }

        allCityList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, allCities));
        allCityList.setOnItemClickListener(allCityClickListener);

        LinearLayout citylist_layout = (LinearLayout)findViewById(R.id.citylist_layout);
        LinearLayout localmap_layout = (LinearLayout)findViewById(R.id.localmap_layout);
        // The screen starts on the city lists; clickLocalMapListButton switches to the local-map
        // list.
        localmap_layout.setVisibility(View.GONE);
        citylist_layout.setVisibility(View.VISIBLE);

        updateElements = offlineMap.getAllUpdateInfo();
        if (updateElements == null) {
            updateElements = new ArrayList<MKOLUpdateElement>();
        }

        ListView localMapList = (ListView) findViewById(R.id.localmaplist);
        localMapAdapter = new LocalMapAdapter();
        localMapList.setAdapter(localMapAdapter);
    }

    public void clickCityListButton(View view) {
        LinearLayout citylist_layout = (LinearLayout)findViewById(R.id.citylist_layout);
        LinearLayout localmap_layout = (LinearLayout)findViewById(R.id.localmap_layout);
        localmap_layout.setVisibility(View.GONE);
        citylist_layout.setVisibility(View.VISIBLE);
    }

    public void clickLocalMapListButton(View view) {
        LinearLayout citylist_layout = (LinearLayout)findViewById(R.id.citylist_layout);
        LinearLayout localmap_layout = (LinearLayout)findViewById(R.id.localmap_layout);
        localmap_layout.setVisibility(View.VISIBLE);
        citylist_layout.setVisibility(View.GONE);
    }

    /**
     * Fills the city-id field only when the search matches exactly one city. A null result, or
     * zero or several matches, leaves the field unchanged.
     */
    public void search(View view) {
        String cityname = cityInput.getText().toString();
        ArrayList<MKOLSearchRecord> records = offlineMap.searchCity(cityname);

        if (records == null || records.size() != 1) {
            return;
        }

        cityIdText.setText(String.valueOf(records.get(0).cityID));
    }

    public void start(View view) {
        // parseInt throws NumberFormatException when the field does not hold a plain integer, for
        // example before any city has been picked.
        int cityId = Integer.parseInt(cityIdText.getText().toString());
        offlineMap.start(cityId);

        // Switches to the local-map list, where the new download's progress shows up.
        clickLocalMapListButton(null);
        Toast.makeText(OfflineMapManagerActivity.this, "开始下载离线地图. cityid: " + cityId, Toast.LENGTH_SHORT).show();
    }

    public void stop(View view) {
        int cityId = Integer.parseInt(cityIdText.getText().toString());
        offlineMap.pause(cityId);
        Toast.makeText(OfflineMapManagerActivity.this, "暂停下载离线地图. cityid: " + cityId, Toast.LENGTH_SHORT).show();
    }

    public void remove(View view) {
        int cityId = Integer.parseInt(cityIdText.getText().toString());
        offlineMap.remove(cityId);
        Toast.makeText(OfflineMapManagerActivity.this, "删除离线地图. cityid: " + cityId, Toast.LENGTH_SHORT).show();
    }

    public void importFromSDCard(View view) {
    	// importOfflineData returns how many packages were imported. Zero selects the explanatory
    	// message, and any other count is formatted into the success message.
    	int num = offlineMap.importOfflineData();
    	String msg = "";
    	if(num == 0){
    		msg = "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过";
    	}else{
    		msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
    	}
    	Toast.makeText(OfflineMapManagerActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        // Pauses whichever city id the field holds when the screen loses the foreground, and
        // parses it under the same rule as start.
        int cityId = Integer.parseInt(cityIdText.getText().toString());
        offlineMap.pause(cityId);
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        // For type 0, state is passed to getUpdateInfo as a city id and that city's progress is
        // shown. For type 6, state is only logged as a package count. Any other type is ignored.
        switch (type) {
            case 0:
                MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
                if (update != null) {
                    // Shows the city name, then ": 45%" for a ratio of 45; the %% prints a literal
                    // percent sign.
                    stateText.setText(String.format("%s : %d%%", update.cityName,
                            update.ratio));

                    //更新ui list
                    reloadLocalMaps();
                }
                break;
            case 6:
                Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
            default:
                break;
        }

    }


    /**
     * Sizes below 1 MiB show whole kilobytes, truncated, so 1536 gives "1K" and 1000 gives "0K".
     * Larger sizes show megabytes to one decimal place, so 1572864 gives "1.5M".
     */
    public String formatSize(int size) {
    	String sizeString;
    	if(size < 1024*1024){
    		sizeString = String.format("%dK", size/1024);
    	}else{
    		sizeString = String.format("%.1fM", size/(1024*1024.0));
    	}
    	return sizeString;
    }
    
    @Override
    protected void onDestroy() {
        // Releases the offline map engine first, then the map view, then the superclass.
        offlineMap.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Reads updateElements at each call, so when reloadLocalMaps swaps in a new list, the next
     * notifyDataSetChanged picks it up.
     */
    public class LocalMapAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return updateElements.size();
        }

        @Override
        public Object getItem(int index) {
            return updateElements.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View view, ViewGroup arg2) {
            MKOLUpdateElement e = (MKOLUpdateElement) getItem(index);
            // A fresh row is inflated on every call; the recycled view passed in is not reused.
            view = View.inflate(OfflineMapManagerActivity.this, R.layout.offline_localmap_list, null);
            initViewItem(view, e);

            return view;
        }

        void initViewItem(View view, final MKOLUpdateElement e) {
            Button display = (Button) view.findViewById(R.id.display);
            Button remove = (Button) view.findViewById(R.id.remove);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView update = (TextView) view.findViewById(R.id.update);
            TextView ratio = (TextView) view.findViewById(R.id.ratio);
            ratio.setText(e.ratio + "%");
            title.setText(e.cityName);

            if (e.update) {
                update.setText("可更新");
            } else {
                update.setText("最新");
            }

            // The display button is enabled only when the package has reached 100 percent.
            if (e.ratio != 100) {
                display.setEnabled(false);
            } else {
                display.setEnabled(true);
            }

            // e is final, so the listener removes the city this row was built for, even if the
            // list has changed since then.
            remove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    offlineMap.remove(e.cityID);
                    //更新ui list
                    reloadLocalMaps();
                }
            });
        }
    }

    /**
     * Fetches the whole list again from the engine rather than patching it, and turns a null
     * result into an empty list so getCount keeps working.
     */
    public void reloadLocalMaps(){
        updateElements = offlineMap.getAllUpdateInfo();
        if (updateElements == null) {
            updateElements = new ArrayList<MKOLUpdateElement>();
        }
        localMapAdapter.notifyDataSetChanged();
    }
}
