package unnamed;

import com.baidu.mapapi.map.MapStatus;

/**
 * Writes the finished map zoom into the fragment's title view, e.g. a zoom of 15.5f shows "15.5".
 */
class MapZoomUpdateRunnable implements Runnable {
    final MapStatusChangeListener listener;
    final MapStatus status;

    MapZoomUpdateRunnable(MapStatusChangeListener listener, MapStatus status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        listener.fragment.titleView.setText(status.zoom + "");
    }
}
