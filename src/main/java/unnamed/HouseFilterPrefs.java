package unnamed;

/**
 * Central accessor for sale (house) filter preferences, backed by {@link PreferenceStore}.
 */
public class HouseFilterPrefs {

    private static final String PERF_KEY = "filter_perf";

    // ── Price keys ──
    public static final int DEFAULT_MIN_PRICE = 0;
    private static final String MIN_PRICE_KEY = "filter_min_price";
    /**
     * countActiveFilters treats a value of 0 for both price bounds as no price filter.
     */
    public static final int DEFAULT_MAX_PRICE = 0;
    private static final String MAX_PRICE_KEY = "filter_max_price";

    // ── Room flag keys ──
    private static final String ROOM1_STATUS_KEY = "filter_room1_status";
    private static final String ROOM2_STATUS_KEY = "filter_room2_status";
    private static final String ROOM3_STATUS_KEY = "filter_room3_status";
    private static final String ROOM4_STATUS_KEY = "filter_room4_status";
    private static final String ROOM5_STATUS_KEY = "filter_room5_status";
    private static final String ROOM6_STATUS_KEY = "filter_room6_status";

    // ── Area keys ──
    private static final String MIN_AREA_KEY = "filter_min_area";
    public static final int DEFAULT_MIN_AREA = 0;
    private static final String MAX_AREA_KEY = "filter_max_area";
    /**
     * This is the default for the maximum area, used by getMaxArea, resetFilters and
     * countActiveFilters.
     */
    public static final int DEFAULT_MIN_AREA2 = 0;

    // ── Other flag keys ──
    private static final String FIVE_YEARS_STATUS_KEY = "filter_five_years_status";
    private static final String ONLY_ONE_STATUS_KEY = "filter_only_one_status";
    private static final String SCHOOL_STATUS_KEY = "filter_school_status";

    // ── Other ──
    public static final String HOUSE_AGE_KEY = "filter_house_age";
    public static final int DEFAULT_HOUSE_AGE = 0;
    /**
     * RentFilterPrefs.SORT_SEQUENCE_KEY uses the same key string, and both classes go through
     * PreferenceStore.getInstance(), so sale and rent read and write one stored sort sequence.
     */
    public static final String SORT_SEQUENCE_KEY = "filter_sort_sequence";
    public static final int DEFAULT_SORT_SEQUENCE = 0;

    // ── Price getters ──

    /** Get the stored minimum price filter (default 0). */
    public static int getMinPrice() {
        return PreferenceStore.getInstance().getInt(MIN_PRICE_KEY, DEFAULT_MIN_PRICE);
    }

    /** Get the stored maximum price filter (default 0). */
    public static int getMaxPrice() {
        return PreferenceStore.getInstance().getInt(MAX_PRICE_KEY, DEFAULT_MAX_PRICE);
    }

    // ── Room flag getters ──

    /** Load all 6 room status flags into the given boolean array. */
    public static void loadRoomFlags(boolean[] flags) {
        // flags must have at least six entries or this throws ArrayIndexOutOfBoundsException. Keys
        // never written read as false.
        flags[0] = PreferenceStore.getInstance().getBoolean(ROOM1_STATUS_KEY, false);
        flags[1] = PreferenceStore.getInstance().getBoolean(ROOM2_STATUS_KEY, false);
        flags[2] = PreferenceStore.getInstance().getBoolean(ROOM3_STATUS_KEY, false);
        flags[3] = PreferenceStore.getInstance().getBoolean(ROOM4_STATUS_KEY, false);
        flags[4] = PreferenceStore.getInstance().getBoolean(ROOM5_STATUS_KEY, false);
        flags[5] = PreferenceStore.getInstance().getBoolean(ROOM6_STATUS_KEY, false);
    }

    /** Get whether a specific room type (0–5) is selected. */
    public static boolean isRoomSelected(int type) {
        switch (type) {
            case 0: return PreferenceStore.getInstance().getBoolean(ROOM1_STATUS_KEY, false);
            case 1: return PreferenceStore.getInstance().getBoolean(ROOM2_STATUS_KEY, false);
            case 2: return PreferenceStore.getInstance().getBoolean(ROOM3_STATUS_KEY, false);
            case 3: return PreferenceStore.getInstance().getBoolean(ROOM4_STATUS_KEY, false);
            case 4: return PreferenceStore.getInstance().getBoolean(ROOM5_STATUS_KEY, false);
            case 5: return PreferenceStore.getInstance().getBoolean(ROOM6_STATUS_KEY, false);
            // Types outside 0 to 5 read as unselected.
            default: return false;
        }
    }

    // ── Area getters ──

    /** Get the stored minimum area (default 0). */
    public static int getMinArea() {
        return PreferenceStore.getInstance().getInt(MIN_AREA_KEY, DEFAULT_MIN_AREA);
    }

    /** Get the stored maximum area (default 0). */
    public static int getMaxArea() {
        return PreferenceStore.getInstance().getInt(MAX_AREA_KEY, DEFAULT_MIN_AREA2);
    }

    // ── Other flag getters ──

    /** Load 3 other boolean flags (five-years, only-one, school) into the given array. */
    public static void loadOtherFlags(boolean[] flags) {
        // flags needs at least three entries. Keys never written read as false.
        flags[0] = PreferenceStore.getInstance().getBoolean(FIVE_YEARS_STATUS_KEY, false);
        flags[1] = PreferenceStore.getInstance().getBoolean(ONLY_ONE_STATUS_KEY, false);
        flags[2] = PreferenceStore.getInstance().getBoolean(SCHOOL_STATUS_KEY, false);
    }

    /** Get whether a specific other flag is set (0 = false, 1 = true). */
    public static int getOtherFlagAsInt(int type) {
        // Gives 1 or 0, the same ints the request builders send for these flags.
        return isOtherFlagSet(type) ? 1 : 0;
    }

    /** Get whether a specific other flag (0=five-years, 1=only-one, 2=school) is selected. */
    public static boolean isOtherFlagSet(int type) {
        // Types outside 0 to 2 always read false.
        switch (type) {
            case 0: return PreferenceStore.getInstance().getBoolean(FIVE_YEARS_STATUS_KEY, false);
            case 1: return PreferenceStore.getInstance().getBoolean(ONLY_ONE_STATUS_KEY, false);
            case 2: return PreferenceStore.getInstance().getBoolean(SCHOOL_STATUS_KEY, false);
            default: return false;
        }
    }

    // ── Room flag setters ──

    /** Set a single room type flag (0–5). */
    public static void setRoomStatus(int type, boolean status) {
        // Types outside 0 to 5 are ignored without error.
        switch (type) {
            case 0: PreferenceStore.getInstance().putBoolean(ROOM1_STATUS_KEY, status); break;
            case 1: PreferenceStore.getInstance().putBoolean(ROOM2_STATUS_KEY, status); break;
            case 2: PreferenceStore.getInstance().putBoolean(ROOM3_STATUS_KEY, status); break;
            case 3: PreferenceStore.getInstance().putBoolean(ROOM4_STATUS_KEY, status); break;
            case 4: PreferenceStore.getInstance().putBoolean(ROOM5_STATUS_KEY, status); break;
            case 5: PreferenceStore.getInstance().putBoolean(ROOM6_STATUS_KEY, status); break;
        }
    }

    /** Save all 6 room flags at once. */
    public static void saveRoomFlags(boolean[] flags) {
        // Only entries 0 to 5 are read. A shorter array throws ArrayIndexOutOfBoundsException
        // after the earlier keys are already written.
        PreferenceStore.getInstance().putBoolean(ROOM1_STATUS_KEY, flags[0]);
        PreferenceStore.getInstance().putBoolean(ROOM2_STATUS_KEY, flags[1]);
        PreferenceStore.getInstance().putBoolean(ROOM3_STATUS_KEY, flags[2]);
        PreferenceStore.getInstance().putBoolean(ROOM4_STATUS_KEY, flags[3]);
        PreferenceStore.getInstance().putBoolean(ROOM5_STATUS_KEY, flags[4]);
        PreferenceStore.getInstance().putBoolean(ROOM6_STATUS_KEY, flags[5]);
    }

    /** Save all 3 other flags at once. */
    public static void saveOtherFlags(boolean[] flags) {
        // Only the first three entries are stored, and extra entries are ignored.
        PreferenceStore.getInstance().putBoolean(FIVE_YEARS_STATUS_KEY, flags[0]);
        PreferenceStore.getInstance().putBoolean(ONLY_ONE_STATUS_KEY, flags[1]);
        PreferenceStore.getInstance().putBoolean(SCHOOL_STATUS_KEY, flags[2]);
    }

    // ── Price setters ──

    /** Set the minimum price filter (negative values are stored as 0). */
    public static void setMinPrice(int price) {
        // Only the minimum is clamped, e.g. -50 is stored as 0. setMaxPrice stores negatives as
        // given.
        if (price < 0) price = 0;
        PreferenceStore.getInstance().putInt(MIN_PRICE_KEY, price);
    }

    /** Set the maximum price filter. */
    public static void setMaxPrice(int price) {
        PreferenceStore.getInstance().putInt(MAX_PRICE_KEY, price);
    }

    // ── Area setters ──

    /** Set the minimum area. */
    public static void setMinArea(int area) {
        PreferenceStore.getInstance().putInt(MIN_AREA_KEY, area);
    }

    /** Set the maximum area. */
    public static void setMaxArea(int area) {
        PreferenceStore.getInstance().putInt(MAX_AREA_KEY, area);
    }

    // ── Other flag setters ──

    /** Set a single other flag. Returns the value that was set. */
    public static boolean setOtherFlag(int type, boolean status) {
        // For an unknown type nothing is stored, yet status is still returned.
        switch (type) {
            case 0: PreferenceStore.getInstance().putBoolean(FIVE_YEARS_STATUS_KEY, status); break;
            case 1: PreferenceStore.getInstance().putBoolean(ONLY_ONE_STATUS_KEY, status); break;
            case 2: PreferenceStore.getInstance().putBoolean(SCHOOL_STATUS_KEY, status); break;
        }
        return status;
    }

    /** Reset all filters to their defaults: prices, room flags, areas, house age, sort sequence and other flags. */
    public static void resetFilters() {
        setMinPrice(DEFAULT_MIN_PRICE);
        setMaxPrice(DEFAULT_MAX_PRICE);
        boolean[] roomFlags = new boolean[]{false, false, false, false, false, false};
        saveRoomFlags(roomFlags);
        setMinArea(DEFAULT_MIN_AREA);
        setMaxArea(DEFAULT_MIN_AREA2);
        setHouseAge(DEFAULT_HOUSE_AGE);
        setSortSequence(DEFAULT_SORT_SEQUENCE);
        // Only the first three of these entries are stored.
        saveOtherFlags(new boolean[]{false, false, false, false});
    }

    /** Count how many filter dimensions currently have non-default values. */
    public static int countActiveFilters() {
        int count = 0;
        // Each dimension adds at most one, however many of its values differ. For example, three
        // rooms plus a minimum price gives 2. Sort sequence is never counted.
        if (getMinPrice() != DEFAULT_MIN_PRICE || getMaxPrice() != DEFAULT_MAX_PRICE) {
            count++;
        }
        if (isRoomSelected(0) || isRoomSelected(1) || isRoomSelected(2)
                || isRoomSelected(3) || isRoomSelected(4) || isRoomSelected(5)) {
            count++;
        }
        if (getMinArea() != DEFAULT_MIN_AREA || getMaxArea() != DEFAULT_MIN_AREA2) {
            count++;
        }
        if (isOtherFlagSet(0) || isOtherFlagSet(1) || isOtherFlagSet(2) || isOtherFlagSet(3)) {
            count++;
        }
        if (getHouseAge() != DEFAULT_HOUSE_AGE) {
            count++;
        }
        return count;
    }

    // ── House age ──

    /** Set the house age filter. 0 means no filter. */
    public static void setHouseAge(int age) {
        PreferenceStore.getInstance().putInt(HOUSE_AGE_KEY, age);
    }

    /** Get the house age filter. 0 means no filter. */
    public static int getHouseAge() {
        return PreferenceStore.getInstance().getInt(HOUSE_AGE_KEY, DEFAULT_HOUSE_AGE);
    }

    // ── Sort ──

    /** Set the sort sequence preference. */
    public static void setSortSequence(int sequence) {
        PreferenceStore.getInstance().putInt(SORT_SEQUENCE_KEY, sequence);
    }

    /** Get the sort sequence preference. */
    public static int getSortSequence() {
        return PreferenceStore.getInstance().getInt(SORT_SEQUENCE_KEY, DEFAULT_SORT_SEQUENCE);
    }
}
