package com.belvovio.base.util;

/**
 * Text checks.
 */
public class TextUtils {

    /** True for null, "", blanks only, or the text "null". */
    public static boolean isNull(String text) {
        return text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim());
    }
}
