package unnamed;

/**
 * Encodes room filter boolean flags as a single integer.
 *
 * <p>The encoding maps each room type (0–5) to a multiplier
 * (1, 10, 100, 1000, 10000, 100000), then sums the active positions.</p>
 */
public class RoomFilterCodec {

    /**
     * Encode a boolean array of 6 (or 5) room flags into an integer.
     *
     * <p>Mapping:</p>
     * <ul>
     *   <li>index 0 → multiplier 1</li>
     *   <li>index 1 → multiplier 10</li>
     *   <li>index 2 → multiplier 100</li>
     *   <li>index 3 → multiplier 1000</li>
     *   <li>index 4 → multiplier 10000</li>
     *   <li>index 5 → multiplier 100000</li>
     * </ul>
     *
     * @param flags a 6- or 5-element boolean array; null or any other length returns 0
     * @return the encoded integer
     */
    public static int encodeRoomFlags(boolean[] flags) {
        int result = 0;
        // Index i adds 10 to the power i, so each flag becomes one decimal digit. For example,
        // flags 0 and 2 set gives 101. The largest value, 111111, fits in an int.
        if (flags != null && flags.length == 6) {
            result = result + (flags[5] ? 100000 : 0);
            result = result + (flags[4] ? 10000 : 0);
            result = result + (flags[3] ? 1000 : 0);
            result = result + (flags[2] ? 100 : 0);
            result = result + (flags[1] ? 10 : 0);
            result = result + (flags[0] ? 1 : 0);
        }
        // The length-5 and length-6 branches exclude each other. Null or any other length returns
        // 0.
        if (flags != null && flags.length == 5) {
            result = result + (flags[4] ? 10000 : 0);
            result = result + (flags[3] ? 1000 : 0);
            result = result + (flags[2] ? 100 : 0);
            result = result + (flags[1] ? 10 : 0);
            result = result + (flags[0] ? 1 : 0);
        }
        return result;
    }
}
