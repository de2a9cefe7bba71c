/*
 * Turns price strings into numbers and display text, treating null or non-numeric input as 0.
 */
package com.zenvevan.shoppingguide.util.format;

import java.math.BigDecimal;

public class PriceUtils {
    /*** 无法解析的价格按0处理 ***/
    public static double parseDouble(String price) {
        try {
            return Double.parseDouble(price);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /*** 去掉小数末尾的0，如 10.00 -> 10，9.90 -> 9.9 ***/
    public static String formatPrice(String price) {
        // toPlainString avoids exponent notation after stripping, so "100.00" becomes "100" rather
        // than "1E+2".
        return BigDecimal.valueOf(parseDouble(price)).stripTrailingZeros().toPlainString();
    }
}
