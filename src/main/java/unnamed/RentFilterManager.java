package unnamed;

/**
 * The rent filter choices as the list page names them. They are kept in the saved rent filter
 * preferences (RentFilterPrefs), which the rent requests read.
 */
public class RentFilterManager {

    public static int getMinPrice() {
        return RentFilterPrefs.getMinPrice();
    }

    public static void setMinPrice(int price) {
        RentFilterPrefs.setMinPrice(price);
    }

    public static int getMaxPrice() {
        return RentFilterPrefs.getMaxPrice();
    }

    public static void setMaxPrice(int price) {
        RentFilterPrefs.setMaxPrice(price);
    }

    /**
     * The five rent room flags read into rooms, which needs five slots.
     */
    public static void fillRoomSelection(boolean[] rooms) {
        RentFilterPrefs.loadRoomFlags(rooms);
    }

    /**
     * Stores the first five entries as the rent room flags.
     */
    public static void setRoomSelection(boolean[] rooms) {
        RentFilterPrefs.saveRoomFlags(rooms);
    }

    /**
     * The number of rent filter groups in use (price, rooms, decoration): the value a
     * FilterCondition carries as its type and the header shows as "更多(n)".
     */
    public static int getRoomMask() {
        return RentFilterPrefs.countActiveFilters();
    }
}
