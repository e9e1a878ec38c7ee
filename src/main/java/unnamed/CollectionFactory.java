package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * New empty, modifiable maps and lists, typed by what the caller assigns them to.
 */
public class CollectionFactory {

    public static <K, V> HashMap<K, V> create() {
        return new HashMap<K, V>();
    }

    public static <K, V> HashMap<K, V> createParams() {
        return new HashMap<K, V>();
    }

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<K, V>();
    }

    public static <K, V> HashMap<K, V> newMap() {
        return new HashMap<K, V>();
    }

    public static <K, V> HashMap<K, V> newParams() {
        return new HashMap<K, V>();
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<T>();
    }

    public static <T> ArrayList<T> newList() {
        return new ArrayList<T>();
    }

    /**
     * An empty list that can still be filled (the lists it starts are cleared and refilled).
     */
    public static <T> ArrayList<T> emptyList() {
        return new ArrayList<T>();
    }
}
