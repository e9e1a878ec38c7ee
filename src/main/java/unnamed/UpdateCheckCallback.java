package unnamed;

/**
 * An update-check view that answers isFinishing() for whether the check result must be shown;
 * UpdateChecker reads that through isManualCheck().
 */
public interface UpdateCheckCallback extends UpdateView {

    boolean isFinishing();

    @Override
    default boolean isManualCheck() {
        return isFinishing();
    }
}
