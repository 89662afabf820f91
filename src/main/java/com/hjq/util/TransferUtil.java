/*
 * Formats numbers and times for display and parses date text into epoch milliseconds; transText
 * feeds parsed numbers to qianWeiFenge.
 */
package com.hjq.util;

import android.text.format.DateFormat;

import com.hjq.http.mainfun.MainFun;

import keys.KeyBuilder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import codec.Decoder;

public class TransferUtil {

    public static String transText(String str) {
        String newValue = "";
        try {
            // Text that BigDecimal rejects, or null, reaches the catch and is returned unchanged,
            // e.g. "abc" gives back "abc".
            BigDecimal writeNum = new BigDecimal(str);
            newValue = qianWeiFenge(writeNum.stripTrailingZeros().doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
        return newValue;
    }

    public static String qianWeiFenge(double value) {
        // Creates a new DecimalFormat on every call, using the default locale's symbols.
        DecimalFormat decimalFormat = new DecimalFormat(KeyBuilder.a(Decoder.a("", ""), Decoder.a("", "")));
        return decimalFormat.format(value);
    }

    public static String getMonetaryUnit() {
        String monetaryUnit = MainFun.getInstance().getMoneyUnit();
        return monetaryUnit;
    }

    public static String getNowTime(String pattern) {
        // Uses the device's default time zone.
        return DateFormat.format(pattern, System.currentTimeMillis()).toString();
    }

    public static Long dateToStamp(String date, String format) {
        // Built outside the try, so an invalid pattern throws to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        long ts = 0;
        try {
            Date nowDate = simpleDateFormat.parse(date);
            assert nowDate != null;
            ts = nowDate.getTime();
        } catch (Exception e) {
        }
        // Stays 0 when parsing fails.
        return ts;
    }


}
