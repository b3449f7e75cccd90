/*
 * Formats numbers with DecimalFormat patterns: zero-padded to at least two integer digits, or
 * digit-grouped with at most two decimals.
 */
package com.garvinex.zuiworld.common.utils;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    /**
     * 返回两个个位数字，不足的，前面补0
     *
     * @param number 需要格式化处理的数字
     * @return 格式化后的结果
     */
    public static String formatTwoDigits(double number) {
        DecimalFormat df = new DecimalFormat();
        // E.g. 5 gives "05", 123 gives "123", and any fraction is rounded away.
        df.applyPattern("00");
        return df.format(number);
    }

    /**
     * 返回使用逗号分隔后的数字字符串，最多保留两位小数
     */
    public static String formatGroupedNumber(Double number) {
        DecimalFormat df = new DecimalFormat();
        // Under a locale with comma grouping and a dot decimal, 1234567.891 gives "1,234,567.89";
        // trailing zeros are dropped, so 12.50 gives "12.5".
        df.applyPattern("#,###.##");
        return df.format(number);
    }

}
