/*
 * Date picker logic over three WheelViews for year, month and day. setPicker fills the wheels in
 * order over the static range from START_YEAR/START_MONTH/START_DAY to END_YEAR. It narrows the
 * month wheel in the start year and the day wheel in the start month. Each wheel's selection calls
 * setPicker again, so later wheels follow earlier ones. The range fields are static, so all
 * instances share them.
 */
package com.vallatix.zbt.widgets.pickerview;

import android.view.View;

import com.vallatix.zbt.R;
import com.vallatix.zbt.util.DateUtil;
import com.vallatix.zbt.widgets.pickerview.adapter.ArrayWheelAdapter;
import com.vallatix.zbt.widgets.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 年、月、日三个滚轮; 可选范围从 START_YEAR 年 START_MONTH 月 START_DAY 日到 END_YEAR 年底
 */
public class WheelTime {
    public enum Type {
        YEAR_MONTH, YEAR_MONTH_DAY
    }

    private static int START_YEAR = 1900;
    private static int START_MONTH = 1;
    private static int START_DAY = 1;
    private static int END_YEAR = 2100;
    private final WheelView wv_year;
    private final WheelView wv_month;
    private final WheelView wv_day;
    private int firstMonth;
    private int firstDay;

    public WheelTime(View view, Type type) {
        wv_year = view.findViewById(R.id.wv_year);
        wv_month = view.findViewById(R.id.wv_month);
        wv_day = view.findViewById(R.id.wv_day);
        // In YEAR_MONTH mode the day wheel is hidden but still filled and read, so getPatternTime
        // still gets a day.
        wv_day.setHide(type == Type.YEAR_MONTH);
        for (WheelView wheel : new WheelView[]{wv_year, wv_month, wv_day}) {
            wheel.setOnItemSelectedListener(index -> setPicker(getYear(), getMonth() - 1, getDay()));
        }
    }

    public static void setSTART_YEAR(int startYear) {
        // The start becomes 1 January of startYear.
        setSTART_DAY(startYear, 1, 1);
    }

    public static void setSTART_DAY(int year, int month, int day) {
        START_YEAR = year;
        START_MONTH = month;
        START_DAY = day;
    }

    public static void setEND_YEAR(int endYear) {
        END_YEAR = endYear;
    }

    /**
     * @param month 从0开始, 同 Calendar.MONTH
     */
    public void setPicker(int year, int month, int day) {
        fill(wv_year, START_YEAR, END_YEAR, year);
        // firstMonth must be set before getMonth is read, because getMonth adds it to the wheel
        // index.
        firstMonth = getYear() == START_YEAR ? START_MONTH : 1;
        fill(wv_month, firstMonth, 12, month + 1);
        // With a start of 2020-03-15, picking year 2020 and month 3 makes the day wheel run from
        // 15 to 31.
        firstDay = getYear() == START_YEAR && getMonth() == START_MONTH ? START_DAY : 1;
        Calendar calendar = Calendar.getInstance();
        // Day 1 exists in every month, so the month's real length follows; February 2024 gives 29.
        calendar.set(getYear(), getMonth() - 1, 1);
        fill(wv_day, firstDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), day);
    }

    private static void fill(WheelView wheel, int from, int to, int value) {
        ArrayList<Integer> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i);
        }
        wheel.setAdapter(new ArrayWheelAdapter(items));
        // The selected index is value clamped into from..to, minus from: with from 3, to 12 and
        // value 2 it selects index 0, which is month 3.
        wheel.setValue(Math.min(Math.max(value, from), to) - from);
    }

    private int getYear() {
        return START_YEAR + wv_year.getCurrentItem();
    }

    private int getMonth() {
        return firstMonth + wv_month.getCurrentItem();
    }

    private int getDay() {
        return firstDay + wv_day.getCurrentItem();
    }

    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
    }

    /**
     * 滚轮都已停下
     */
    public boolean isE() {
        return wv_year.isStop() && wv_month.isStop() && wv_day.isStop();
    }

    public String getPatternTime(String pattern) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so only the chosen date reaches the formatted string.
        calendar.clear();
        calendar.set(getYear(), getMonth() - 1, getDay());
        return DateUtil.format(calendar.getTimeInMillis(), pattern);
    }
}
