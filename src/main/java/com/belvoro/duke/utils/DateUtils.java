package com.belvoro.duke.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description: 时间戳与日期互转, 金额保留两位小数
 * Timestamps are Unix seconds, both from the server and sent to it, in the device's time zone.
 */
public class DateUtils {

    /**
     * Formats a timestamp in seconds, e.g. "1514736000" with "yyyy-MM-dd" gives "2018-01-01" in
     * China. A null, empty or non-numeric value gives "".
     */
    public static String timeStampToData(String timeStamp, String format) {
        if (TextUtils.isEmpty(timeStamp)) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(timeStamp.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * Parses a date written in the given format and returns it in seconds, or 0 when the text does
     * not match the format.
     */
    public static long dateToTimeStamp(String date, String format) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat(format, Locale.CHINA).parse(date);
            return d.getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The amount with exactly two decimals, rounded half up, e.g. 88 gives "88.00".
     */
    public static String twoDecimal(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
