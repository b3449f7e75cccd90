/*
 * Validates 15- and 18-character identity numbers and 11-character mobile numbers with plain
 * string checks. isValidIdCard dispatches on length; both card checks need an all-digit body and a
 * first two characters listed in provinceCodes, then confirm the embedded birth date survives a
 * parse and format round trip. The 18-character form also recomputes its last character from the
 * first 17 digits through toDigitArray, weightedSum and checkCode.
 */
package com.garvinex.zuiworld.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class IdCardUtils {
    /**
     * Allowed values of the first two characters; isValidProvinceCode scans this list linearly.
     */
    private static String[] provinceCodes = {"11", "12", "13", "14", "15", "21", "22",
            "23", "31", "32", "33", "34", "35", "36", "37", "41", "42",
            "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62",
            "63", "64", "65", "71", "81", "82", "91"};

    /**
     * One weight per position of the 17 leading digits; weightedSum uses it only when the digit
     * array has exactly these 17 entries.
     */
    private static int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Multiplies each digit by the weight at the same index and adds the products, since the inner
     * loop contributes only when i equals j; a length mismatch returns 0.
     */
    private static int weightedSum(int[] digits) {
        int sum = 0;
        if (weights.length == digits.length) {
            for (int i = 0; i < digits.length; i++) {
                for (int j = 0; j < weights.length; j++) {
                    sum = i == j ? (digits[i] * weights[j]) + sum : sum;
                }
            }
        }
        return sum;
    }

    // Maps the weighted sum to the expected check character
    private static String checkCode(int sum) {
        String code = null;
        // A sum of 45 gives 45 % 11 = 1 and the character "0"; remainder 2 gives "X". A
        // non-negative sum always leaves a remainder from 0 to 10, so one case always matches.
        switch (sum % 11) {
            case 0:
                code = "1";
                break;
            case 1:
                code = "0";
                break;
            case 2:
                code = "X";
                break;
            case 3:
                code = "9";
                break;
            case 4:
                code = "8";
                break;
            case 5:
                code = "7";
                break;
            case 6:
                code = "6";
                break;
            case 7:
                code = "5";
                break;
            case 8:
                code = "4";
                break;
            case 9:
                code = "3";
                break;
            case 10:
                code = "2";
                break;
        }
        return code;
    }

    public static boolean isValidIdCard(String idCard) {
        // Null or empty input is reported valid; length 15 goes to the 15-character check and
        // every other length to the 18-character check, which rejects anything not exactly 18
        // long.
        return (idCard == null || "".equals(idCard)) ? true : idCard.length() == 15 ? isValidIdCard15(idCard) : isValidIdCard18(idCard);
    }

    /**
     * Converts each character to its digit value; a non-digit throws NumberFormatException, which
     * isValidIdCard18 avoids by checking isNumeric first.
     */
    private static int[] toDigitArray(char[] chars) throws NumberFormatException {
        int i = 0;
        int[] digits = new int[chars.length];
        int length = chars.length;
        int index = 0;
        while (i < length) {
            digits[index] = Integer.parseInt(String.valueOf(chars[i]));
            i++;
            index++;
        }
        return digits;
    }

    private static boolean isValidProvinceCode(String code) {
        boolean found = false;
        for (String provinceCode : provinceCodes) {
            if (provinceCode.equals(code)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public static boolean isValidIdCard18(String idCard) {
        if (idCard != null && idCard.length() == 18) {
            String first17 = idCard.substring(0, 17);
            if (isNumeric(first17) && isValidProvinceCode(idCard.substring(0, 2))) {
                String birthDate = idCard.substring(6, 14);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                try {
                    // The default SimpleDateFormat is lenient, so an impossible day such as the
                    // 30th of month 02 parses, rolls into month 03 and formats to different text;
                    // the mismatch rejects it.
                    if (!simpleDateFormat.format(simpleDateFormat.parse(birthDate)).equals(birthDate)) {
                        return false;
                    }
                    String checkDigit = idCard.substring(17, 18);
                    String checkCode = checkCode(weightedSum(toDigitArray(first17.toCharArray())));
                    // equalsIgnoreCase also accepts a lowercase x as the X check character.
                    if (checkCode == null || !checkDigit.equalsIgnoreCase(checkCode)) {
                        return false;
                    }
                    return true;
                } catch (ParseException e) {
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean isValidIdCard15(String idCard) {
        if (idCard == null || idCard.length() != 15 || !isNumeric(idCard) || !isValidProvinceCode(idCard.substring(0, 2))) {
            return false;
        }
        // Characters 6 to 11 hold a birth date with a two-digit year; the same round trip rejects
        // impossible days.
        String birthDate = idCard.substring(6, 12);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
        try {
            if (simpleDateFormat.format(simpleDateFormat.parse(birthDate)).equals(birthDate)) {
                return true;
            }
            return false;
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isValidMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            // Only the leading '1' and the length are checked, not that the remaining characters
            // are digits.
            return mobile.substring(0, 1).equals("1") && mobile.length() == 11;
        } else {
            return false;
        }
    }

    private static boolean isNumeric(String text) {
        // The * quantifier also matches an empty string, so "" counts as numeric.
        return text.matches("^[0-9]*$");
    }
}
