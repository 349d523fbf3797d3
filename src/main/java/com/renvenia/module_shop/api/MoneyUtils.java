/*
 * Formats an amount given in hundredths as a yuan string with two decimals; replaceDecimal then
 * drops trailing zeros and a bare point.
 */
package com.renvenia.module_shop.api;

import java.text.DecimalFormat;

public class MoneyUtils {

    public static String replace(double money) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String price = "";
        if (money >= 0) {
            price = "¥" + (df.format(money / 100));
        } else {
            // The sign goes before the symbol: -50 gives "-¥0.50".
            price = "-¥" + (df.format(Math.abs((money / 100))));
        }

        return price;
    }

    public static String replaceDecimal(double money) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String price = "";
        if (money >= 0) {
            price = "¥" + (df.format(money / 100));
        } else {
            price = "-¥" + (df.format(Math.abs((money / 100))));
        }
        if (price != null && price.indexOf(".") > 0) {
            // 1200 gives "¥12.00", then "¥12.", then "¥12"; 1230 ends as "¥12.3".
            price = price.replaceAll("0+?$", "");
            price = price.replaceAll("[.]$", "");
        }
        return price;
    }
}
