package unnamed;

import android.view.View;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.garvimex.lovehouse.ui.map.OfflineMapManagerActivity;

public class OfflineElementDeleteListener implements View.OnClickListener {

    final OfflineMapManagerActivity.LocalMapAdapter adapter;
    final MKOLUpdateElement element;

    public OfflineElementDeleteListener(
            OfflineMapManagerActivity.LocalMapAdapter adapter,
            MKOLUpdateElement element) {
        this.adapter = adapter;
        this.element = element;
    }

    /**
     * Removes the offline map for the element's cityID, then reloads the map list through the
     * adapter's activity. element is fixed at construction.
     */
    @Override
    public void onClick(View v) {
        OfflineMapManagerActivity.getOfflineMap(adapter.activity).remove(element.cityID);
        adapter.activity.reloadLocalMaps();
    }

}
