package unnamed;

/**
 * Holds the callback type of the search title bar (city, back and search taps).
 */
public final class SearchTitleBar {

    private SearchTitleBar() {
    }

    /**
     * The same three taps as BusinessSelectPresenter.SearchCallbacks, so a bar callback can be
     * handed to the filter dialogs.
     */
    public interface SearchCallbacks extends BusinessSelectPresenter.SearchCallbacks {
    }
}
