package com.norterix.moke.utils;

/**
 * Number texts.
 */
public class NumberUtil {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** Counts of ten thousand and more as "1.2万"; smaller ones as they are. */
    public static String numberFormat(String number) {
        try {
            long n = Long.parseLong(number.trim());
            if (n >= 10000) {
                return String.format(java.util.Locale.CHINA, "%.1f万", n / 10000f);
            }
            return String.valueOf(n);
        } catch (NumberFormatException | NullPointerException e) {
            return number;
        }
    }

    /** A number below 100 in Chinese, e.g. "3" -> "三", "12" -> "十二", "20" -> "二十". */
    public static String toChineseCharI(String number) {
        int n;
        try {
            n = Integer.parseInt(number.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return number;
        }
        if (n < 0 || n >= 100) {
            return number;
        }
        if (n < 10) {
            return DIGITS[n];
        }
        String tens = n / 10 == 1 ? "十" : DIGITS[n / 10] + "十";
        return n % 10 == 0 ? tens : tens + DIGITS[n % 10];
    }
}
