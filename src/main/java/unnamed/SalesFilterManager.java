package unnamed;

/**
 * The sale filter choices as the list page and the sale filter dialog name them. They are kept in
 * the saved sale filter preferences (HouseFilterPrefs), which the sale requests read.
 */
public class SalesFilterManager {

    public static int getMinPrice() {
        return HouseFilterPrefs.getMinPrice();
    }

    public static void setMinPrice(int price) {
        HouseFilterPrefs.setMinPrice(price);
    }

    public static int getMaxPrice() {
        return HouseFilterPrefs.getMaxPrice();
    }

    public static void setMaxPrice(int price) {
        HouseFilterPrefs.setMaxPrice(price);
    }

    public static int getMinArea() {
        return HouseFilterPrefs.getMinArea();
    }

    public static void setMinArea(int area) {
        HouseFilterPrefs.setMinArea(area);
    }

    public static int getMaxArea() {
        return HouseFilterPrefs.getMaxArea();
    }

    public static void setMaxArea(int area) {
        HouseFilterPrefs.setMaxArea(area);
    }

    /**
     * The six room flags (one room ... more than five rooms) read into flags, which needs six slots.
     */
    public static void loadRoomFlags(boolean[] flags) {
        HouseFilterPrefs.loadRoomFlags(flags);
    }

    public static void saveRoomFlags(boolean[] flags) {
        HouseFilterPrefs.saveRoomFlags(flags);
    }

    public static void fillRoomSelection(boolean[] rooms) {
        HouseFilterPrefs.loadRoomFlags(rooms);
    }

    public static void setRoomSelection(boolean[] rooms) {
        HouseFilterPrefs.saveRoomFlags(rooms);
    }

    /**
     * The number of filter groups in use (price, rooms, area, other flags, house age): the value a
     * FilterCondition carries as its type and the header shows as "更多(n)".
     */
    public static int getRoomMask() {
        return HouseFilterPrefs.countActiveFilters();
    }

    /**
     * 0 five years, 1 only one, 2 school district.
     */
    public static boolean isOtherFlagSet(int type) {
        return HouseFilterPrefs.isOtherFlagSet(type);
    }

    public static void setOtherFlag(int type, boolean status) {
        HouseFilterPrefs.setOtherFlag(type, status);
    }

    public static int getHouseAge() {
        return HouseFilterPrefs.getHouseAge();
    }

    public static void setHouseAge(int age) {
        HouseFilterPrefs.setHouseAge(age);
    }

    public static int getSortSequence() {
        return HouseFilterPrefs.getSortSequence();
    }

    public static void setSortSequence(int sequence) {
        HouseFilterPrefs.setSortSequence(sequence);
    }
}
