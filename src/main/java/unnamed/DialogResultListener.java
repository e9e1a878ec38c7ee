package unnamed;

/**
 * A screen that runs the version check and shows its outcome (UpdateView), and that says itself
 * whether the check blocks, i.e. shows its result even when the server asks for no popup.
 */
public interface DialogResultListener extends UpdateView {

    boolean isBlockingCheck();

    @Override
    default boolean isManualCheck() {
        return isBlockingCheck();
    }
}
