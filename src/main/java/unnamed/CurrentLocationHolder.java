/*
 * Lazily created, process-wide holder for a single LatLng. Callers share the one instance from
 * getInstance and read or replace its location through it.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;

public class CurrentLocationHolder {
    private static CurrentLocationHolder instance = null;
    /**
     * Null until setLocation or setDefaultLocation is called.
     */
    private LatLng location;

    public LatLng getLocation() {
        return this.location;
    }

    public void setLocation(final LatLng location) {
        this.location = location;
    }

    public void setDefaultLocation() {
        // Fixed fallback coordinates, latitude first as LatLng's constructor expects.
        this.location = new LatLng(31.238931d, 121.48169d);
    }

    public static CurrentLocationHolder getInstance() {
        if (instance == null) {
            synchronized (CurrentLocationHolder.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating an instance.
                if (instance == null) {
                    instance = new CurrentLocationHolder();
                }
            }
        }
        return instance;
    }
}
