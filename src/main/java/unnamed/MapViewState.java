/*
 * Mutable holder for a map view's mode, center, title and zoom. Until they are set, mode is 0, the
 * center is latitude 0 and longitude 0, the title is empty and zoom is 18.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;

public class MapViewState {
    private int mode;
    private LatLng center = new LatLng(0, 0);
    private String title = "";
    private float zoom = 18f;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

}
