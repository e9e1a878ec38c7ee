package unnamed;

/**
 * A row of the list page's sort popups, read under the names the list page uses. The presenters
 * build these rows as CityRecords: the title is the label, the subtitle the room code, the
 * latitude the low price and the longitude the high price.
 */
public class SortOption extends CityRecord {

    public SortOption(CityRecord record) {
        super(record.getTitle(), record.getSubtitle());
        setLatitude(record.getLatitude());
        setLongitude(record.getLongitude());
    }

    public String getLabel() {
        return getTitle();
    }

    public String getCode() {
        return getSubtitle();
    }

    public String getMinPrice() {
        return getLatitude();
    }

    public String getMaxPrice() {
        return getLongitude();
    }
}
