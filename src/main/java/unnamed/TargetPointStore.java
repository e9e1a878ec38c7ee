/*
 * Saves a map target point and zoom to SharedPreferenceStore under four keys and reads them back
 * into a TargetBean. saveTarget also sets isTarget to true, and loadTarget falls back to 0 for
 * each coordinate, 18 for the level and false for isTarget when a key is missing.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.garvimex.lovehouse.bean.map.TargetBean;

public class TargetPointStore {
    public TargetPointStore() {
        super();
    }

    public static void saveTarget(LatLng target, float zoom) {
        SharedPreferenceStore.getInstance().putBoolean("isTarget", true);
        SharedPreferenceStore.getInstance().putFloat("targetLevel", zoom);
        // Coordinates are stored as strings via String.valueOf, which Double.parseDouble in
        // loadTarget reads back to the same double.
        SharedPreferenceStore.getInstance().putString("targetPointLat", String.valueOf(target.latitude));
        SharedPreferenceStore.getInstance().putString("targetPointLng", String.valueOf(target.longitude));
    }

    public static TargetBean loadTarget() {
        TargetBean target;
        target = new TargetBean();
        double lat = Double.parseDouble(SharedPreferenceStore.getInstance().getString("targetPointLat", "0"));
        double lng = Double.parseDouble(SharedPreferenceStore.getInstance().getString("targetPointLng", "0"));
        int level = SharedPreferenceStore.getInstance().getInt("targetLevel", 18);
        boolean isTarget = SharedPreferenceStore.getInstance().getBoolean("isTarget", false);
        target.setTargetPointLat(lat);
        target.setTargetPointLng(lng);
        target.setLevel(level);
        target .setTarget(isTarget);
        return target;
    }
}
