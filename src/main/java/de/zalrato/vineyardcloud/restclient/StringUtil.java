package de.zalrato.vineyardcloud.restclient;

/**
 * Static helpers for string arrays, with no state of their own.
 */
public class StringUtil {

    /**
     * Check if the given array contains the given value (with case-insensitive comparison).
     *
     * @param array The array
     * @param value The value to search
     * @return true if the array contains the value
     */
    public static boolean containsIgnoreCase(String[] array, String value) {
        // Throws NullPointerException when the array itself is null; only elements may be null.
        for (String str : array) {
            // A null value matches a null element, so {"a", null} contains null.
            if (value == null && str == null) return true;
            // Null elements are skipped by equalsIgnoreCase, so they never match a non-null value.
            if (value != null && value.equalsIgnoreCase(str)) return true;
        }
        // An empty array always yields false.
        return false;
    }

    /**
     * Join an array of strings with the given separator.
     *
     * @param array who want to join together
     * @param separator to join together
     * @return a joined string
     */
    public static String join(String[] array, String separator) {
        // A null array throws NullPointerException here rather than returning an empty string.
        int len = array.length;
        if (len == 0) {
            return "";
        }

        StringBuilder out = new StringBuilder();
        // Elements and separator are appended via StringBuilder, so null ones appear as the text
        // "null"; {"a","b"} with ", " gives "a, b".
        out.append(array[0]);
        for (int i = 1; i < len; i++) {
            out.append(separator).append(array[i]);
        }
        return out.toString();
    }
}
