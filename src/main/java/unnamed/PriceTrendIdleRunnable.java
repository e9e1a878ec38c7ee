/*
 * End-action Runnable handed to each chart show; its run body is empty.
 */
package unnamed;

class PriceTrendIdleRunnable implements Runnable {
    final PriceTrendChartHelper owner;

    PriceTrendIdleRunnable(PriceTrendChartHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
