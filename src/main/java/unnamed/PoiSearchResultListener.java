/*
 * Receives nearby POI search results for the map activity and draws them as overlays.
 */
package unnamed;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.garvimex.lovehouse.ui.house.AreaDetailBaiMapActivity;

import java.util.List;

public class PoiSearchResultListener implements OnGetPoiSearchResultListener {

    public PoiSearchResultListener(AreaDetailBaiMapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or RESULT_NOT_FOUND returns at once. Of the remaining error codes, only
        // NO_ERROR adds overlays, so any other failure leaves the map without new markers.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if(result.error == SearchResult.ERRORNO.NO_ERROR){
            List<PoiInfo> poiInfos = result.getAllPoi();
            AreaDetailBaiMapActivity.addPoiOverlays(activity, poiInfos);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

        if (result.error != SearchResult.ERRORNO.NO_ERROR ) {

        }
    }

    private AreaDetailBaiMapActivity activity;
}
