/*
 * Runnable posted to the UI thread to ask, by toast, that location services be turned on.
 */
package unnamed;

class LocationPermissionNotifier implements Runnable {
    final MapLocationListener owner;

    LocationPermissionNotifier(MapLocationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtils.showToast(this.owner.context, "请开启定位服务");
    }
}
