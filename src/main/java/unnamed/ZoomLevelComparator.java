package unnamed;

/**
 * Groups map zoom levels into the three kinds of marks the map shows: districts below zoom 14,
 * plates at 14 and 15, estates from 16 up (an area tap zooms to 14, a plate or station tap to the
 * detail level). Two zooms are the same level when they fall into the same group, so moving
 * within a group keeps the marks, and crossing a group boundary reloads them.
 */
public class ZoomLevelComparator {

    private static final int PLATE_ZOOM = 14;
    private static final int ESTATE_ZOOM = 16;

    /**
     * The zoom at which single estates (and subway stations) are shown.
     */
    public static float getDetailZoomLevel() {
        return ESTATE_ZOOM;
    }

    /**
     * For example 12 and 13 are the same level (districts), 15 and 16 are not (plate, estate).
     */
    public static boolean isSameLevel(int zoom1, int zoom2) {
        return groupOf(zoom1) == groupOf(zoom2);
    }

    private static int groupOf(int zoom) {
        if (zoom < PLATE_ZOOM) {
            return 1;
        } else if (zoom < ESTATE_ZOOM) {
            return 2;
        }
        return 3;
    }
}
