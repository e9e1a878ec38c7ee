/*
 * Keeps the last MapStatus saved for each business model in one static map shared across the
 * process. The key is the model's code as a string, so code 3 gives the key "3". When nothing is
 * saved, the number getters return 0.
 */
package unnamed;

import com.baidu.mapapi.map.MapStatus;
import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;

import java.util.HashMap;
import java.util.Map;

public class MapStatusCache {
	
	public static Map<String, MapStatus> statusMap = new HashMap<String, MapStatus>();
	
	public static void saveStatus(BusinessEnum model, MapStatus status){
		statusMap.put(""+model.getCode(), status);
	}
	
	public static double getLongitude(BusinessEnum model){
		MapStatus mapStatus = statusMap.get(""+model.getCode());
		if(mapStatus == null){
			return 0d;
		}
		
		return mapStatus.target.longitude;
	}
	public static double getLatitude(BusinessEnum model){
		MapStatus mapStatus = statusMap.get(""+model.getCode());
		if(mapStatus == null){
			return 0d;
		}
		
		return mapStatus.target.latitude;
	}
	public static float getZoom(BusinessEnum model){
		MapStatus mapStatus = statusMap.get(""+model.getCode());
		if(mapStatus == null){
			return 0f;
		}
		
		return mapStatus.zoom;
	}
	
	public static MapStatus getStatus(BusinessEnum model){
		MapStatus mapStatus = statusMap.get(""+model.getCode());
		// A status saved without a target also gives null, so a caller that gets a non-null result
		// can read its target.
		if(mapStatus == null || mapStatus.target == null){
			return null;
		}
		
		return mapStatus;
	}
	
	public static void clearAll(){
		statusMap.clear();
	}
}
