package com.zalvitro.ding.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts.
 */
public class AmountUtil {

    /**
     * An amount in cents as yuan with two decimals: "1990" gives "19.90", "66" gives "0.66".
     * A text that is not a number is returned unchanged.
     */
    public static String centsToYuan(String cents) {
        try {
            return new BigDecimal(cents.trim()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return cents;
        }
    }
}
