/*
 * Converts prices counted in hundredths of a unit into display strings, from an int, a double or
 * numeric text.
 */
package com.pelmelia.edu.utils;

import java.text.DecimalFormat;

public class PriceUtil {

    /**
     * Shows up to two decimals and drops trailing zeros: 1250 gives "12.5", 100 gives "1" and 7
     * gives "0.07", but 0 returns the fixed "0.00".
     */
    public static String dividePrice(int price) {
        if (price != 0){
            DecimalFormat df = new DecimalFormat("0.##");
            return df.format((double)price /100);
        } else {
            return "0.00";
        }
    }

    public static String dividePrice(double price) {
        if (price != 0){
            DecimalFormat df = new DecimalFormat("0.##");
            return df.format(price /100);
        } else {
            return "0.00";
        }
    }

    public static String dividePrice(String price) {
        int originalPrice = 0;
        try {
            // Null, blank or non-integer text such as "12.5" falls back to 0 and so returns
            // "0.00".
            originalPrice = Integer.valueOf(price);
        } catch (NumberFormatException e) {
            originalPrice = 0;
            e.printStackTrace();
        }
        if (originalPrice != 0){
            DecimalFormat df = new DecimalFormat("0.##");
            return df.format((double)originalPrice /100);
        } else {
            return "0.00";
        }
    }
}
