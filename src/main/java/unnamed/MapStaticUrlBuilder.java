package unnamed;

import com.quanoza.framework.rest.Configuration;

import java.util.Locale;

/**
 * Address of a static map picture (PNG) centred on a point, for the map snapshots of the house and
 * estate details. The picture comes from the app's server (Configuration.DEFAULT), which renders
 * it at the given size in px and zoom level.
 */
public class MapStaticUrlBuilder {

    private static final String PATH = "/map/staticImage";

    public static String buildUrl(int width, int height, int zoom, double lng, double lat) {
        return String.format(Locale.US, "%s%s?width=%d&height=%d&zoom=%d&center=%f,%f",
                Configuration.DEFAULT.getDomain(), PATH, width, height, zoom, lng, lat);
    }

    public static String build(int width, int height, int zoom, double lng, double lat) {
        return buildUrl(width, height, zoom, lng, lat);
    }
}
