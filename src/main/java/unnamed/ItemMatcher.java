package unnamed;

/**
 * Holds the matcher type of the list page's sort popups.
 */
public final class ItemMatcher {

    private ItemMatcher() {
    }

    /**
     * A record matcher given to SortListAdapter (ListFilterMatcher for prices, SortItemMatcher for
     * rooms).
     */
    public interface Matcher extends SortListAdapter.SortCallback {
    }
}
