/*
 * Clears the fragment's includeLevel flag; queued 600 ms after map load when location is already
 * active.
 */
package unnamed;

class MapLoadedResetRunnable implements Runnable {
    final MapLoadedCallback listener;

    MapLoadedResetRunnable(MapLoadedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.includeLevel = false;
    }
}
