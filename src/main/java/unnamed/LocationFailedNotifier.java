/*
 * Runnable posted to the UI thread to show the location-failed toast with the owner's context.
 */
package unnamed;

class LocationFailedNotifier implements Runnable {
    final MapLocationListener owner;

    LocationFailedNotifier(MapLocationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtils.showToast(this.owner.context, "定位失败");
    }
}
