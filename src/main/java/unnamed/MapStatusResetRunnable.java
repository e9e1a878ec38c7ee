package unnamed;

/**
 * Clears the fragment's includeLevel flag; posted 200 ms after a zoom change.
 */
class MapStatusResetRunnable implements Runnable {
    final MapStatusChangeListener listener;

    MapStatusResetRunnable(MapStatusChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.includeLevel = false;
    }
}
