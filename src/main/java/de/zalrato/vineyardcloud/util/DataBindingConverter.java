package de.zalrato.vineyardcloud.util;

/**
 * Two-way data binding conversions between numbers and the text of input fields. Empty or
 * unparsable text becomes null, null becomes empty text; a comma is read as decimal separator.
 */
public class DataBindingConverter {

    public static String toString(Double value) {
        return value == null ? "" : value.toString();
    }

    public static String toString(Integer value) {
        return value == null ? "" : value.toString();
    }

    public static Double toDouble(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            // "12,7" becomes 12.7, but "1.234,5" turns into "1.234.5", which fails to parse and
            // yields null.
            return Double.parseDouble(value.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Decimal text is cut to its integer part, so "12,7" gives 12.
     */
    public static Integer toInt(String value) {
        Double number = toDouble(value);
        // intValue truncates toward zero and clamps out-of-range values, so "-3,9" gives -3 and
        // "1e10" gives 2147483647.
        return number == null ? null : number.intValue();
    }
}
