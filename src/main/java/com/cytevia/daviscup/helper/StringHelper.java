/*
 * Small string helpers: null-safe capitalising and an emptiness check.
 */
package com.cytevia.daviscup.helper;

public class StringHelper {

    /**
     * "JOHN" and "john" both give "John"; null gives "".
     */
    public static String firtsLetterUpperCase(String text) {
        if (isNullOrEmpty(text)) return "";
        // Only the first character is upper-cased, so "jOHN dOE" gives "John doe".
        return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
