/*
 * Checks the wheel picker dialogs that the custom module shows on a form page: a single list, a
 * three-level area list, year and month, a date, and a time of day. Each test scrolls the dialog's
 * WheelViews with turn, presses submit and reads the last value the Result callback holds. So a
 * submit that sends nothing returns the earlier value, or null.
 */
package com.vallatix.zbt;

import android.app.Dialog;
import android.view.View;

import com.vallatix.zbt.module.WXCustomModule;
import com.vallatix.zbt.util.DateUtil;
import com.vallatix.zbt.widgets.pickerview.lib.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static android.widget.NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;
import static android.widget.NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class PickerTest extends PageTest {
    private WXCustomModule custom;
    private final Result result = new Result();

    @Before
    public void openPage() throws Exception {
        custom = module(openPage("form"), "custom");
    }

    /** A finger puts the wheel on index and lets go. */
    private static void turn(WheelView wheel, int index) {
        // Opening a touch scroll before setValue and ending it idle mirrors a finger; the tests
        // expect submit to send that value, and to send nothing while a scroll is left open.
        wheel.onScrollStateChange(wheel, SCROLL_STATE_TOUCH_SCROLL);
        wheel.setValue(index);
        wheel.onScrollStateChange(wheel, SCROLL_STATE_IDLE);
    }

    private static WheelView wheel(int id) {
        // Looks in the most recently shown dialog, so it is only valid after the picker has
        // opened.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private Object submit() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        return result.last();
    }

    @Test
    public void selectSendsTheItemAndReusesTheDialogOfTheSameTag() {
        custom.select("sex", "[\"a\",\"b\",\"c\"]", result);
        Dialog dialog = custom.dialog_sigle;
        custom.wv_single.onScrollStateChange(custom.wv_single, SCROLL_STATE_TOUCH_SCROLL);
        assertNull(submit());
        turn(custom.wv_single, 2);
        assertEquals("c", submit());
        Result again = new Result();
        // A second select with the same tag must reuse the dialog and keep the choice c for the
        // new callback, while another tag builds a new dialog that starts on the first item.
        custom.select("sex", "[\"a\",\"b\",\"c\"]", again);
        assertSame(dialog, custom.dialog_sigle);
        submit();
        assertEquals("c", again.last());
        custom.select("city", "[\"x\",\"y\"]", result);
        assertNotSame(dialog, custom.dialog_sigle);
        assertEquals("x", submit());
    }

    @Test
    public void selectAreaRefillsTheWheelsAndSendsTheChoice() {
        custom.selectArea(result);
        // Here the year, month and day wheels hold the province, city and area.
        WheelView province = wheel(R.id.wv_year), city = wheel(R.id.wv_month), area = wheel(R.id.wv_day);
        assertArrayEquals(new String[]{"北京市", "上海市", "广东省"}, province.getDisplayedValues());
        // Turning the province refills the city and area wheels from its first city, and turning
        // the city refills only the area wheel.
        turn(province, 2);
        assertArrayEquals(new String[]{"广州市", "深圳市"}, city.getDisplayedValues());
        assertArrayEquals(new String[]{"荔湾区", "越秀区"}, area.getDisplayedValues());
        turn(city, 1);
        assertArrayEquals(new String[]{"罗湖区", "福田区"}, area.getDisplayedValues());
        province.onScrollStateChange(province, SCROLL_STATE_TOUCH_SCROLL);
        assertNull(submit());
        // All three wheels are turned again after the open scroll, so the submitted map holds the
        // names and codes at indexes 2, 1 and 1.
        turn(province, 2);
        turn(city, 1);
        turn(area, 1);
        Map<String, String> expected = new HashMap<>();
        expected.put("province", "广东省");
        expected.put("city", "深圳市");
        expected.put("area", "福田区");
        expected.put("provinceCode", "440000");
        expected.put("cityCode", "440300");
        expected.put("areaCode", "440304");
        assertEquals(expected, submit());
        Result again = new Result();
        // Reopening the area picker must start on the last choice.
        custom.selectArea(again);
        submit();
        assertEquals(expected, again.last());
    }

    @Test
    public void selectTimeShowsYearsAroundNowAndFormatsTheMonth() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // With 10 and 2 the year wheel spans indexes 0 to 12, which is thirteen years, the day
        // wheel is hidden, and the preset month comes back unchanged.
        custom.selectTime("", result, "2020-05", 10, 2);
        assertEquals(View.GONE, wheel(R.id.wv_day).getVisibility());
        assertEquals(12, wheel(R.id.wv_year).getMaxValue());
        assertEquals("2020-05", submit());
        // Month index 6 gives 07, because the wheel counts January as 0.
        turn(wheel(R.id.wv_month), 6);
        assertEquals("2020-07", submit());
        // A custom pattern with an empty preset gives the current year and January in that
        // pattern, and -1 and 3 give indexes 0 to 23.
        custom.selectTime("yyyy年MM月", result, "", -1, 3);
        assertEquals(23, wheel(R.id.wv_year).getMaxValue());
        assertEquals(year + "年01月", submit());
    }

    @Test
    public void selectDateRunsFromTodayToThreeYearsOn() {
        String today = DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd");
        custom.selectDate("", result);
        // The year wheel spans indexes 0 to 3; an empty value or a date before today falls back to
        // today, while a date in range is kept.
        assertEquals(3, wheel(R.id.wv_year).getMaxValue());
        assertEquals(today, submit());
        String later = (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-02-28";
        custom.selectDate(later, result);
        assertEquals(later, submit());
        custom.selectDate("2000-01-01", result);
        assertEquals(today, submit());
    }

    @Test
    public void selectHHMMSSPresetsTheTimeOrNow() {
        custom.selectHHMMSS("08:30:15", result);
        assertEquals("08:30:15", submit());
        // The first wheel holds the hour, so index 23 changes only the hour field.
        turn(wheel(R.id.wv_year), 23);
        assertEquals("23:30:15", submit());
        String hour = DateUtil.format(System.currentTimeMillis(), "HH");
        // An unparsable time starts on the current hour, and only the first two characters are
        // compared.
        custom.selectHHMMSS("aa:bb:cc", result);
        assertEquals(hour, ((String) submit()).substring(0, 2));
    }
}
