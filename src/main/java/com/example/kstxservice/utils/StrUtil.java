/*
 * Null-tolerant string helpers for empty checks, numeric fallbacks, price-style decimal
 * formatting, HTML stripping and truncation.
 */
package com.example.kstxservice.utils;

import java.math.BigDecimal;

public class StrUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    //空或非数字为0
    public static int getZeroInt(String str) {
        try {
            // trim runs inside the try, so null input raises NullPointerException and, like
            // unparsable text, yields 0.
            return Integer.parseInt(str.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String getZeroStr(String str) {
        return isEmpty(str) ? "0" : str;
    }

    public static String getUnknownStr(String str) {
        return isEmpty(str) ? "未知" : str;
    }

    /**
     * The number rounded to scale decimals, trailing zeros and dot dropped: "12.50" gives "12.5".
     */
    public static String rvZeroAndDotFormatDoubleNum(String num, int scale) {
        // Empty or null input becomes "0". With scale 2, "9.999" rounds to 10.00,
        // stripTrailingZeros gives 1E+1, and toPlainString prints "10".
        return new BigDecimal(getZeroStr(num)).setScale(scale, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    //去掉html标签和实体
    public static String htmlTextFilter(String html) {
        // Tags are removed first, then entities such as &nbsp; or &#39;, which are dropped rather
        // than decoded.
        return html.replaceAll("<[^>]*>", "").replaceAll("&[a-zA-Z0-9#]+;", "");
    }

    public static String subStrFromStartByCountNoContent(String str, int count) {
        // Cuts by UTF-16 char count and adds no ellipsis.
        return str.length() > count ? str.substring(0, count) : str;
    }
}
