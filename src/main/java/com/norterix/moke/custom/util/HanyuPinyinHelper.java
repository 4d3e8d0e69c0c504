/*
 * Turns text into lowercase pinyin with tone marks, writing ü as its Unicode letter, one char at a
 * time through pinyin4j. A character with several readings contributes only its first one. Chars
 * with no reading are copied unchanged.
 */
package com.norterix.moke.custom.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin with tone marks of Chinese text, e.g. "书法" -> "shū fǎ"; other characters stay as they are.
 */
public class HanyuPinyinHelper {

    public static String getPinyinString(String text) {
        if (text == null) {
            // Null input gives an empty string instead of throwing.
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // A space goes only before a syllable that follows other output. A copied char
                // gets no space. Example: "a书" gives "a shū", but "书a" gives "shūa".
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
