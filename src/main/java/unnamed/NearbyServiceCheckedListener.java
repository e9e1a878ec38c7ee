/*
 * Switches the map's nearby-facility category when a radio button is checked. Old markers are
 * cleared and the category is read from the button's tag. Then the indicators are updated and a
 * POI search runs for that category's keyword.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mapapi.map.Overlay;
import com.garvimex.lovehouse.ui.house.AreaDetailBaiMapActivity;
import com.garvimex.lovehouse.ui.house.enums.NearbyServiceEnum;

/**
 * 周边设施单选
 */
public class NearbyServiceCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public NearbyServiceCheckedListener(AreaDetailBaiMapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AreaDetailBaiMapActivity.getBaiduMap(activity).hideInfoWindow();
        // Each overlay is removed from the map before the list is emptied, so no marker of the old
        // category stays visible or referenced.
        for(Overlay overlay : AreaDetailBaiMapActivity.getOverlays(activity)) {
            overlay.remove();
        }
        AreaDetailBaiMapActivity.getOverlays(activity).clear();

        //单选
        int id = group.getCheckedRadioButtonId();
        RadioButton button = (RadioButton)activity.findViewById(id);
        // The tag must hold an integer string, e.g. "2", because parseInt throws on anything else.
        AreaDetailBaiMapActivity.setCategory(activity, Integer.parseInt(button.getTag().toString()));

        //更新指示器
        AreaDetailBaiMapActivity.updateIndicators(activity);
        AreaDetailBaiMapActivity.searchNearbyPoi(activity, NearbyServiceEnum.find(AreaDetailBaiMapActivity.getCategory(activity)).getKeyword());
    }

    private AreaDetailBaiMapActivity activity;

}
