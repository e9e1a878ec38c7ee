package unnamed;

/**
 * Accessor for rent filter preferences, backed by {@link PreferenceStore}.
 *
 * <p>Mirrors {@link HouseFilterPrefs} but for the rental module.</p>
 */
public class RentFilterPrefs {

    private static final String PERF_KEY = "rent_filter_perf";

    private static final String MIN_PRICE_KEY = "rent_filter_min_price";
    /**
     * This constant also sets the room flag defaults below: DEFAULT_MIN_PRICE == 1 is false while
     * it stays 0, so changing it would flip every unset room flag to true.
     */
    public static final int DEFAULT_MIN_PRICE = 0;
    private static final String MAX_PRICE_KEY = "rent_filter_max_price";
    public static final int DEFAULT_MAX_PRICE = 0;

    /**
     * There are five room flags here, against six in HouseFilterPrefs, so arrays passed in need
     * five entries.
     */
    private static final String ROOM1_STATUS_KEY = "rent_filter_room1_status";
    private static final String ROOM2_STATUS_KEY = "rent_filter_room2_status";
    private static final String ROOM3_STATUS_KEY = "rent_filter_room3_status";
    private static final String ROOM4_STATUS_KEY = "rent_filter_room4_status";
    private static final String ROOM5_STATUS_KEY = "rent_filter_room5_status";

    /**
     * HouseFilterPrefs.SORT_SEQUENCE_KEY uses the same key string, so setting the rent sort also
     * sets the sale sort, and either class's reset clears both.
     */
    public static final String SORT_SEQUENCE_KEY = "filter_sort_sequence";
    public static final int DEFAULT_SORT_SEQUENCE = 0;
    /**
     * Like the sort key, this key has no rent prefix, unlike the other rent keys.
     */
    public static final String DECORATE_TYPE_KEY = "filter_decorate_type";
    public static final int DEFAULT_DECORATE_TYPE = 0;

    // ── Price getters ──

    /** Get stored minimum rent price filter (0 = no filter). */
    public static int getMinPrice() {
        return PreferenceStore.getInstance().getInt(MIN_PRICE_KEY, DEFAULT_MIN_PRICE);
    }

    /** Get stored maximum rent price filter (0 = no filter). */
    public static int getMaxPrice() {
        return PreferenceStore.getInstance().getInt(MAX_PRICE_KEY, DEFAULT_MAX_PRICE);
    }

    // ── Room flags ──

    /** Load all 5 rent room status flags into the given boolean array. */
    public static void loadRoomFlags(boolean[] flags) {
        // flags needs at least five entries. An unset key reads as false while DEFAULT_MIN_PRICE
        // is 0.
        flags[0] = PreferenceStore.getInstance().getBoolean(ROOM1_STATUS_KEY, (boolean) (DEFAULT_MIN_PRICE == 1));
        flags[1] = PreferenceStore.getInstance().getBoolean(ROOM2_STATUS_KEY, (boolean) (DEFAULT_MIN_PRICE == 1));
        flags[2] = PreferenceStore.getInstance().getBoolean(ROOM3_STATUS_KEY, (boolean) (DEFAULT_MIN_PRICE == 1));
        flags[3] = PreferenceStore.getInstance().getBoolean(ROOM4_STATUS_KEY, (boolean) (DEFAULT_MIN_PRICE == 1));
        flags[4] = PreferenceStore.getInstance().getBoolean(ROOM5_STATUS_KEY, (boolean) (DEFAULT_MIN_PRICE == 1));
    }

    /** Get whether a specific room type (0–4) is selected. */
    public static boolean isRoomSelected(int type) {
        switch (type) {
            case 0: return PreferenceStore.getInstance().getBoolean(ROOM1_STATUS_KEY, (boolean) (DEFAULT_MIN_PRICE == 1));
            case 1: return PreferenceStore.getInstance().getBoolean(ROOM2_STATUS_KEY, (boolean) (DEFAULT_MIN_PRICE == 1));
            case 2: return PreferenceStore.getInstance().getBoolean(ROOM3_STATUS_KEY, (boolean) (DEFAULT_MIN_PRICE == 1));
            case 3: return PreferenceStore.getInstance().getBoolean(ROOM4_STATUS_KEY, (boolean) (DEFAULT_MIN_PRICE == 1));
            case 4: return PreferenceStore.getInstance().getBoolean(ROOM5_STATUS_KEY, (boolean) (DEFAULT_MIN_PRICE == 1));
            // Types outside 0 to 4 read as unselected.
            default: return false;
        }
    }

    /** Set a single room type flag (0–4). */
    public static void setRoomStatus(int type, boolean status) {
        // Types outside 0 to 4 are ignored without error.
        switch (type) {
            case 0: PreferenceStore.getInstance().putBoolean(ROOM1_STATUS_KEY, status); break;
            case 1: PreferenceStore.getInstance().putBoolean(ROOM2_STATUS_KEY, status); break;
            case 2: PreferenceStore.getInstance().putBoolean(ROOM3_STATUS_KEY, status); break;
            case 3: PreferenceStore.getInstance().putBoolean(ROOM4_STATUS_KEY, status); break;
            case 4: PreferenceStore.getInstance().putBoolean(ROOM5_STATUS_KEY, status); break;
        }
    }

    /** Save all 5 room flags at once. */
    public static void saveRoomFlags(boolean[] flags) {
        // The array needs at least five entries, or ArrayIndexOutOfBoundsException is thrown after
        // the earlier keys are written.
        PreferenceStore.getInstance().putBoolean(ROOM1_STATUS_KEY, flags[0]);
        PreferenceStore.getInstance().putBoolean(ROOM2_STATUS_KEY, flags[1]);
        PreferenceStore.getInstance().putBoolean(ROOM3_STATUS_KEY, flags[2]);
        PreferenceStore.getInstance().putBoolean(ROOM4_STATUS_KEY, flags[3]);
        PreferenceStore.getInstance().putBoolean(ROOM5_STATUS_KEY, flags[4]);
    }

    /** Set the minimum price filter (negative values are stored as 0). */
    public static void setMinPrice(int price) {
        // Only the minimum is clamped, e.g. -20 is stored as 0.
        if (price < 0) price = 0;
        PreferenceStore.getInstance().putInt(MIN_PRICE_KEY, price);
    }

    /** Set the maximum price filter. */
    public static void setMaxPrice(int price) {
        PreferenceStore.getInstance().putInt(MAX_PRICE_KEY, price);
    }

    /** Reset all rent filters to defaults. */
    public static void resetFilters() {
        // This also resets the sort sequence, whose key is shared with the sale filters.
        setMinPrice(DEFAULT_MIN_PRICE);
        setMaxPrice(DEFAULT_MAX_PRICE);
        saveRoomFlags(new boolean[]{false, false, false, false, false});
        boolean[] decorateTypes = new boolean[]{false, false, false, false};
        setSortSequence(DEFAULT_SORT_SEQUENCE);
        setDecorateType(DEFAULT_DECORATE_TYPE);
    }

    /** Count how many filter dimensions currently have non-default values. */
    public static int countActiveFilters() {
        // The count ranges from 0 to 3, one each for price, rooms and decoration. Sort sequence is
        // not counted.
        int count = 0;
        if (getMinPrice() != DEFAULT_MIN_PRICE || getMaxPrice() != DEFAULT_MAX_PRICE) {
            count++;
        }
        if (isRoomSelected(0) || isRoomSelected(1) || isRoomSelected(2)
                || isRoomSelected(3) || isRoomSelected(4)) {
            count++;
        }
        if (getDecorateType() != DEFAULT_DECORATE_TYPE) {
            count++;
        }
        return count;
    }

    /** Set the sort sequence preference. */
    public static void setSortSequence(int sequence) {
        PreferenceStore.getInstance().putInt(SORT_SEQUENCE_KEY, sequence);
    }

    /** Get the sort sequence preference. */
    public static int getSortSequence() {
        return PreferenceStore.getInstance().getInt(SORT_SEQUENCE_KEY, DEFAULT_SORT_SEQUENCE);
    }

    /** Set the decoration type filter. */
    public static void setDecorateType(int decorateType) {
        PreferenceStore.getInstance().putInt(DECORATE_TYPE_KEY, decorateType);
    }

    /** Get the decoration type filter (0 = no filter). */
    public static int getDecorateType() {
        return PreferenceStore.getInstance().getInt(DECORATE_TYPE_KEY, DEFAULT_DECORATE_TYPE);
    }
}
