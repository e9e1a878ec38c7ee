/*
 * Dot tap handler: it shows a tooltip when none is up, and otherwise hands the tap to
 * dismissTooltip, which can replace the old tooltip with one for this dot.
 */
package unnamed;

import android.graphics.Rect;

class PriceTrendEntryClickListener implements EntryClickCallback {
    final PriceTrendChartHelper owner;

    PriceTrendEntryClickListener(PriceTrendChartHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onEntryClick(int index, int entryIndex, Rect rect) {
        if (this.owner.tooltipView == null) {
            // index is passed as showTooltip's lineType: 0 for the main line, 1 for the comparison
            // line.
            this.owner.showTooltip(index, entryIndex, rect);
        } else {
            this.owner.dismissTooltip(index, entryIndex, rect);
        }

    }
}
