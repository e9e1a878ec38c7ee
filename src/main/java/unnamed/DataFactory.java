package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * New empty, modifiable lists and maps, typed by what the caller assigns them to.
 */
public class DataFactory {

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<T>();
    }

    /**
     * Request parameters such as the title and url handed to a web page.
     */
    public static <K, V> HashMap<K, V> createParams() {
        return new HashMap<K, V>();
    }

    public static <K, V> HashMap<K, V> createMap() {
        return new HashMap<K, V>();
    }
}
