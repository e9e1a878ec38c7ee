package unnamed;

import android.animation.TimeInterpolator;

/**
 * Easing of a chart's entry animation: maps the elapsed fraction (0..1) to the drawn fraction.
 */
public abstract class ChartStyle implements TimeInterpolator {
}
