package unnamed;

/**
 * Told when ScreenshotHandler has saved a screenshot for sharing.
 */
public interface ScreenshotCallback {

    void onScreenshotSaved();
}
