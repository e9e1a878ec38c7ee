package unnamed;

/**
 * Holds the matcher type of the map page's sort popups.
 */
public final class SortListPopup {

    private SortListPopup() {
    }

    /**
     * Says whether a popup row is the option in effect (CityMatchListener by label,
     * SortMatchListener by price range).
     */
    public interface ItemMatcher {
        boolean isSelected(CityRecord record);
    }
}
