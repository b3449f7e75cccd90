/*
 * Caps typed or pasted text where characters from CJK and related punctuation blocks weigh two and
 * all others one. filter measures the incoming text as its length plus countMatches of the pattern
 * field; when that exceeds maxLength it returns the prefix cut by truncate, otherwise the input
 * passes unchanged.
 */
package com.garvinex.zuiworld.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.lang.Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
import static java.lang.Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION;
import static java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
import static java.lang.Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
import static java.lang.Character.UnicodeBlock.GENERAL_PUNCTUATION;
import static java.lang.Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;

public class LengthLimitFilter implements InputFilter {

    /**
     * Regex counted by countMatches; it is compiled anew on every filter call.
     */
    String pattern = "";
    int maxLength = 0;

    public LengthLimitFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * For every match it adds groupCount() + 1: one for the whole match plus one per capturing
     * group.
     */
    private int countMatches(String source) {
        int result = 0;
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(source);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                result++;
            }
        }
        return result;
    }

    // CJK characters count as two, others as one
    private CharSequence truncate(CharSequence source, int maxLength) {
        int charCount = 0;
        int i = 0;
        // E.g. maxLength 5 and "ab中文": the running totals are 1, 2, 4, then 6 exceeds 5 at i = 3,
        // so "ab中" is kept.
        for (i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (isCjkChar(c)) {
                charCount += 2;
            } else {
                charCount += 1;
            }
            if (charCount > maxLength) {
                break;
            }
        }
        // The character that crossed the limit is excluded because i stops at its index.
        return source.subSequence(0, i);
    }

    public static boolean isCjkChar(char c1) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c1);
        // Besides the CJK blocks, general punctuation and half- and full-width forms also count
        // double.
        return ub == CJK_UNIFIED_IDEOGRAPHS ||
                ub == CJK_COMPATIBILITY_IDEOGRAPHS ||
                ub == CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                ub == GENERAL_PUNCTUATION ||
                ub == CJK_SYMBOLS_AND_PUNCTUATION ||
                ub == HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Only the incoming source is measured; the existing text in dest and the start and end
        // range are not considered.
        int result = source.toString().length() + countMatches(source.toString());
        if (result > this.maxLength) {
            // Appending "" turns the result into a plain String, dropping any spans.
            return truncate(source, this.maxLength) + "";
        } else {
            return source;
        }
    }
}
