/*
 * Removes the owner's tooltip view from its chart and clears the reference. When index is not -1,
 * it then asks the owner to dismiss the tooltip at that index with the given offset and bounds.
 */
package unnamed;

import android.graphics.Rect;

class DismissViewTask implements Runnable {

    final PriceTrendChartHelper owner;
    final int index;
    final int offset;
    final Rect bounds;

    DismissViewTask(PriceTrendChartHelper owner, int index, int offset, Rect bounds) {
        this.owner = owner;
        this.index = index;
        this.offset = offset;
        this.bounds = bounds;
    }

    @Override
    public void run() {
        owner.chartView.removeView(owner.tooltipView);
        owner.tooltipView = null;
        if (index != -1) {
            owner.dismissTooltip(offset, index, bounds);
        }
    }

}
