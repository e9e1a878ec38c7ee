/*
 * Runnable that stops a RefreshHelper's spinner by setting its layout's refreshing state to false.
 */
package unnamed;

class RefreshStopTask implements Runnable {
	final RefreshHelper owner;

	RefreshStopTask(RefreshHelper refreshHelper) {
		owner=refreshHelper;
	}


	@Override
	public void run() {
		owner.refreshLayout.setRefreshing(false);
	}
}
