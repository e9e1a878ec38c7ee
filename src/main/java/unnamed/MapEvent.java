package unnamed;

import com.garvimex.lovehouse.bean.map.MapResponse;

/**
 * EventBus event: carries the keyword search's map result to the map page; null when the keyword
 * was cleared.
 */
public class MapEvent {

    private final MapResponse mapResponse;

    public MapEvent(MapResponse mapResponse) {
        this.mapResponse = mapResponse;
    }

    public MapResponse getMapResponse() {
        return mapResponse;
    }
}
