package unnamed;

import com.garvimex.lovehouse.ui.map.enums.BusinessEnum;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;

/**
 * The list page's view of the selection kept per business in BusinessModelCache: one model, typed
 * as district (AREA), plate (BLOCK), subway line, station or keyword. The presenters, the map and
 * the area/metro panel read and write the same cache, so all of them see one selection.
 */
public class SelectionStore {

    public static BusinessModel getModel(BusinessEnum business) {
        return BusinessModelCache.getModel(business);
    }

    public static void clear(BusinessEnum business) {
        BusinessModelCache.remove(business);
    }

    public static void clearAll() {
        BusinessModelCache.clear();
    }

    public static boolean isKeywordSearch(BusinessEnum business) {
        return BusinessModelCache.isKeyword(business);
    }

    /**
     * A keyword search that carries a station: its sort order holds the station id (0 for none).
     */
    public static boolean hasStation(BusinessEnum business) {
        return BusinessModelCache.hasKeywordIndex(business);
    }

    /**
     * A district or a plate is chosen.
     */
    public static boolean isAreaSelected(BusinessEnum business) {
        return BusinessModelCache.isAreaOrBlock(business);
    }

    public static boolean isDistrictSelected(BusinessEnum business) {
        return BusinessModelCache.isArea(business);
    }

    public static boolean isBlockSelected(BusinessEnum business) {
        return BusinessModelCache.isBlock(business);
    }

    /**
     * A subway line or a station is chosen.
     */
    public static boolean isSubwaySelected(BusinessEnum business) {
        return BusinessModelCache.isSubway(business);
    }

    public static boolean isLineSelected(BusinessEnum business) {
        return BusinessModelCache.isSubwayLine(business);
    }

    public static boolean isStationSelected(BusinessEnum business) {
        return BusinessModelCache.isSubwayStation(business);
    }
}
