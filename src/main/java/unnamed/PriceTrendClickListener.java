/*
 * Click handler for the chart as a whole: if a tooltip is up, it dismisses it with entryIndex -1,
 * so no new tooltip follows.
 */
package unnamed;

import android.view.View;

class PriceTrendClickListener implements View.OnClickListener {
    final PriceTrendChartHelper owner;

    PriceTrendClickListener(PriceTrendChartHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.tooltipView != null) {
            this.owner.dismissTooltip(-1, -1, null);
        }

    }
}
