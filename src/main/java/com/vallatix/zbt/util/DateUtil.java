/*
 * Converts between millisecond times and date strings, using a pattern the caller passes and the
 * default locale.
 */
package com.vallatix.zbt.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String format(long time, String pattern) {
        // Building a SimpleDateFormat on each call means no instance is shared between threads,
        // which that class does not support.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 解析失败返回 null
     */
    public static Date strToDate(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
