package com.garvimex.inthingsq.android.util;

/**
 * 数组帮助类。
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * True for a null or zero-length array.
     */
    public static boolean isEmpty(char[] array) {
        return array == null || array.length == 0;
    }
}
