package unnamed;

/**
 * dp to (fractional) pixels with the display density of the application context, for drawing
 * sizes such as stroke widths and radii.
 */
public class DensityUtil {

    public static float fromDpToPx(float dp) {
        return dp * AppContext.getAppResources().getDisplayMetrics().density;
    }
}
