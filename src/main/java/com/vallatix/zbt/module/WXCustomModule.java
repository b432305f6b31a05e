/*
 * Exposes native Android features to Weex JavaScript pages through @JSMethod calls, and each call
 * acts on the activity AppManager reports as current. The calls cover picker dialogs (single list,
 * three-level region, year-month, date, hour-minute-second), permission requests, photo pick or
 * capture, file download and opening, browser and settings intents, cache handling, logout, a
 * video screen, a version dialog and image compression to Base64. Results go back through
 * JSCallback, mostly with invokeAndKeepAlive so one callback can fire more than once. The single
 * and region pickers keep their dialog, wheels and data in fields and reuse them on later calls.
 * albumPic or takePic must run before onActivityResult, because that is where the stored photo
 * callback fires. The image compression path shares the newPaths and ret lists with the listener
 * field, which finishes the work once every image has reported.
 */
package com.vallatix.zbt.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.renlevio.manager.AppManager;
import com.renlevio.util.utils.LogUtil;
import com.renlevio.util.utils.SharedPreferenceUtil;
import com.renlevio.util.utils.ToastUtil;
import com.renlevio.viewutils.imageutil.ScreenUtils;
import com.renlevio.weexutil.WeexActivity;
import com.vallatix.zbt.R;
import com.vallatix.zbt.activity.VideoActivity;
import com.vallatix.zbt.bean.AddressBean;
import com.vallatix.zbt.bean.AddressJsonBean;
import com.vallatix.zbt.bean.AddressListBean;
import com.vallatix.zbt.bean.VersionBean;
import com.vallatix.zbt.util.DateUtil;
import com.vallatix.zbt.util.DialogUtil;
import com.vallatix.zbt.util.FileUtil;
import com.vallatix.zbt.util.TakePhotoUtil;
import com.vallatix.zbt.widgets.CustomDownLoadListen;
import com.vallatix.zbt.widgets.CustomVersionDialog;
import com.vallatix.zbt.widgets.pickerview.WheelTime;
import com.vallatix.zbt.widgets.pickerview.adapter.ArrayWheelAdapter;
import com.vallatix.zbt.widgets.pickerview.lib.WheelView;
import com.vallatix.zbt.widgets.pickerview.listener.OnItemSelectedListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WXCustomModule extends WXModule {

    /**
     * Closes whichever activity is on top when the call arrives; uiThread = true makes Weex run it
     * on the main thread.
     */
    @JavascriptInterface
    @JSMethod(uiThread = true)
    public void finishAnyView() {
        AppManager.getAppManager().finishActivity(AppManager.getAppManager().currentActivity());
    }

    @JSMethod
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed; phone is appended after "tel:" unchanged.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

    /**
     * Reports the status bar height in Weex's 750-unit-wide layout units and computes it once,
     * caching the converted value under "StatusBarHeight"; a stored 0 counts as not cached.
     */
    @JSMethod
    public void getStatusBarHeight(JSCallback jsCallback) {
        AppCompatActivity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity != null) {
            int StatusBarHeight = (int) SharedPreferenceUtil.get("StatusBarHeight", 0);
            if (StatusBarHeight == 0) {
                StatusBarHeight = ScreenUtils.getStatusBarHeight(activity);
                //固定乘以750 来处理
                int height1 = StatusBarHeight * 750 / ScreenUtils.getScreenWith(activity);
                jsCallback.invoke(height1);
                // The converted value is what gets cached, so the else branch can return it
                // directly without converting again.
                SharedPreferenceUtil.put("StatusBarHeight", height1);
            } else {
                jsCallback.invoke(StatusBarHeight);
            }
        } else {
            // With no current activity a fixed 72 is returned and nothing is cached, so a later
            // call that has an activity still computes the real height.
            jsCallback.invoke(72);
        }
    }

    /**
     * Kept in fields so later select calls with the same tag reuse this dialog and wheel rather
     * than inflating new ones.
     */
    public WheelView wv_single;
    public Dialog dialog_sigle;
    /**
     * Replaced on every call, so the submit listener, which is created only once per dialog,
     * always reports to the latest caller.
     */
    private JSCallback singleCallback;

    /**
     * 单个选择器 (如果是相同选择器，需要传同样的tag)
     *
     * @param tag
     * @param data
     * @param callback
     */
    @JSMethod
    public void select(String tag, String data, JSCallback callback) {
        // Assigned before the reuse check because the submit listener reads this field, not the
        // callback parameter of the call that built the dialog.
        this.singleCallback = callback;
        // Rebuilds only when no dialog exists yet or the tag differs from the one stored on the
        // wheel; with the same tag the old dialog and its old items are shown again, even if data
        // has changed.
        if (dialog_sigle == null || (wv_single != null && !tag.equals(wv_single.getTag()))) {
            View dialogVie = LayoutInflater.from(AppManager.getAppManager().currentActivity()).inflate(R.layout.dialog_single_wheelview, null);
            dialog_sigle = DialogUtil.getDialog(AppManager.getAppManager().currentActivity(), dialogVie);
            wv_single = dialogVie.findViewById(R.id.wv);
            wv_single.setTag(tag);
            // data must be a JSON array; Gson reads it into an untyped list, where JSON numbers
            // become Double (3 arrives as 3.0). The submit listener captures items, so the wheel
            // index maps straight back to an entry.
            ArrayList items = new Gson().fromJson(data, ArrayList.class);
            dialogVie.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_sigle.dismiss();
                }
            });
            dialogVie.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while isStop() is false, leaving the dialog open; the
                    // selection listener below sets it true.
                    if (wv_single.isStop()) {
                        dialog_sigle.dismiss();
                        // Reports the raw entry from items, not a display string, and keeps the
                        // callback alive so reopening the same dialog can report again.
                        singleCallback.invokeAndKeepAlive(items.get(wv_single.getCurrentItem()));

                    }

                }
            });
            wv_single.setAdapter(new ArrayWheelAdapter(items));
            wv_single.setCyclic(false);
            wv_single.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(int index) {
                    wv_single.setIsStop(true);
                }
            });

            // Runs only when the dialog is built; a reused dialog keeps the position from its last
            // use.
            wv_single.setCurrentItem(0);//初始化时显示的数据
        }
        dialog_sigle.show();

    }

    private Dialog placeDialog;
    private JSCallback areaCallback;
    /**
     * The three region wheels are created once in selectArea and reused by later calls.
     */
    private WheelView wv_province;
    /*
     * 弹窗内容
     */
    private WheelView wv_city;
    private WheelView wv_area;

    /**
     * Lists behind the three wheels. provinceBeans is replaced by getAddressInfo, while cityBeans
     * and areaBeans are cleared and refilled in place by the selection listeners.
     */
    private ArrayList<AddressBean> provinceBeans = new ArrayList<>();
    private ArrayList<AddressBean> cityBeans = new ArrayList<>();
    private ArrayList<AddressBean> areaBeans = new ArrayList<>();
    /*
     * 当前地区的PID
     */
    private String provinceCode;
    /**
     * Codes and names from the last confirmed selection; set to empty strings when the dialog is
     * first built and overwritten on each confirmed submit.
     */
    private String cityCode;
    private String areaCode;
    /*
     *  数据
     */
    private AddressJsonBean addressExtraBean;
    /*
     * 当前地区的名称
     */
    private String province;
    private String city;
    private String area;

    /**
     * 选择地区
     *
     * @param callback
     */
    @JSMethod
    public void selectArea(JSCallback callback) {
        // Like singleCallback, the callback is stored in a field so the once-built submit listener
        // reports to the latest caller.
        this.areaCallback = callback;
        // The region data is loaded once, lazily, and must be loaded before the dialog is built,
        // because the province adapter at the next build step wraps whatever list provinceBeans
        // holds then.
        if (addressExtraBean == null) {
            getAddressInfo();
        }

        // Built only once; later calls show the same dialog with the wheel positions left from the
        // last use.
        if (placeDialog == null) {
            View dialogVie = LayoutInflater.from(AppManager.getAppManager().currentActivity()).inflate(R.layout.dialog_three_wheelview, null);
            placeDialog = DialogUtil.getDialog(AppManager.getAppManager().currentActivity(), dialogVie);
            wv_province = dialogVie.findViewById(R.id.wv_year);
            wv_city = dialogVie.findViewById(R.id.wv_month);
            wv_area = dialogVie.findViewById(R.id.wv_day);
            dialogVie.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    placeDialog.dismiss();
                }
            });
            dialogVie.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submit acts only when all three wheels report enabled, which the area
                    // wheel's selection listener sets; otherwise the tap does nothing.
                    if (wv_province.isEnabled()
                            && wv_city.isEnabled()
                            && wv_area.isEnabled()) {
                        placeDialog.dismiss();
                        // Each code and name is read from the list at the wheel's current index;
                        // the lists are the ones the listeners last built, so they match what the
                        // wheels show.
                        provinceCode = provinceBeans.get(wv_province.getCurrentItem()).getAreaid();
                        cityCode = cityBeans.get(wv_city.getCurrentItem()).getAreaid();
                        areaCode = areaBeans.get(wv_area.getCurrentItem()).getAreaid();
                        province = provinceBeans.get(wv_province.getCurrentItem()).getAreaname();
                        city = cityBeans.get(wv_city.getCurrentItem()).getAreaname();
                        area = areaBeans.get(wv_area.getCurrentItem()).getAreaname();
                        // JS receives an object with keys province, city, area, provinceCode,
                        // cityCode and areaCode, all strings.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("province", province);
                        map.put("city", city);
                        map.put("area", area);
                        map.put("provinceCode", provinceCode);
                        map.put("cityCode", cityCode);
                        map.put("areaCode", areaCode);
                        areaCallback.invokeAndKeepAlive(map);
                    }

                }
            });
            wv_province.setAdapter(new ArrayWheelAdapter(provinceBeans));
            wv_province.setCyclic(false);
            wv_province.setHide(false);

            wv_province.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(int index) {
                    // A province change rebuilds both lower levels. indexOf compares with equals,
                    // so this probe, which carries only the province id as pid, finds its city
                    // group only if that comparison looks at the pid. The id must be present in
                    // the data, since indexOf would return -1 and the get call would throw.
                    cityBeans.clear();
                    AddressListBean bean = new AddressListBean();
                    bean.setPid(provinceBeans.get(index).getAreaid());
                    int i1 = addressExtraBean.getCity().indexOf(bean);
                    cityBeans.addAll(addressExtraBean.getCity().get(i1).getList());
                    // An empty group is padded with one blank entry so the wheel has an item and
                    // index 0 below is valid; that blank id then becomes the pid for the area
                    // lookup.
                    if (cityBeans.size() == 0) {
                        AddressBean add = new AddressBean();
                        add.setAreaid("");
                        add.setAreaname("");
                        cityBeans.add(add);
                    }
                    wv_city.setAdapter(new ArrayWheelAdapter(cityBeans));
                    wv_city.setCurrentItem(0);

                    // The area list is rebuilt for the first city because the city wheel was just
                    // reset to 0; without this step the area wheel would keep the previous
                    // province's districts.
                    areaBeans.clear();
                    AddressListBean beans = new AddressListBean();
                    beans.setPid(cityBeans.get(0).getAreaid());
                    int i2 = addressExtraBean.getArea().indexOf(beans);
                    areaBeans.addAll(addressExtraBean.getArea().get(i2).getList());
                    if (areaBeans.size() == 0) {
                        AddressBean add = new AddressBean();
                        add.setAreaid("");
                        add.setAreaname("");
                        areaBeans.add(add);
                    }
                    wv_area.setAdapter(new ArrayWheelAdapter(areaBeans));
                    wv_area.setCurrentItem(0);


                }
            });


            // Starts with an adapter over the shared cityBeans list, which is still empty when the
            // dialog is first built until the province listener fills it.
            wv_city.setAdapter(new ArrayWheelAdapter(cityBeans));
            wv_city.setCyclic(false);
            wv_city.setHide(false);
            // 监听Item消息

            wv_city.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(int index) {
                    // A city change rebuilds only the area list, using the same pid lookup and
                    // blank-entry padding as the province listener.
                    areaBeans.clear();
                    AddressListBean bean = new AddressListBean();
                    bean.setPid(cityBeans.get(index).getAreaid());
                    int i1 = addressExtraBean.getArea().indexOf(bean);
                    areaBeans.addAll(addressExtraBean.getArea().get(i1).getList());
                    if (areaBeans.size() == 0) {
                        AddressBean add = new AddressBean();
                        add.setAreaid("");
                        add.setAreaname("");
                        areaBeans.add(add);
                    }
                    wv_area.setAdapter(new ArrayWheelAdapter(areaBeans));
                    wv_area.setCurrentItem(0);

                }
            });


            wv_area.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(int index) {

                    // Any area selection enables all three wheels, which is the condition the
                    // submit listener checks.
                    wv_province.setEnabled(true);
                    wv_city.setEnabled(true);
                    wv_area.setEnabled(true);

                }
            });

            wv_province.setWv(wv_city, wv_area);
            wv_city.setWv(wv_province, wv_area);
            wv_area.setWv(wv_province, wv_city);
            // 设置默认选中的三级项目
            province = "";
            city = "";
            area = "";
            provinceCode = "";
            cityCode = "";
            areaCode = "";

            wv_province.setCurrentItem(0);//初始化时显示的数据
        }
        placeDialog.show();

    }

    /*
     * 得到json地址的信息
     */
    private void getAddressInfo() {
        // Reads the bundled full_area.json through the current activity, and Gson maps it into
        // province, city and area groups. provinceBeans is replaced, not filled, which is why this
        // must run before an adapter is built over it.
        String text = FileUtil.readAssets(AppManager.getAppManager().currentActivity(), "full_area.json");
        addressExtraBean = new Gson().fromJson(text, AddressJsonBean.class);
        provinceBeans = addressExtraBean.getProvince();
    }


    /**
     * Shared by selectTime and selectDate; each call creates a new one, and the submit listeners
     * read this field at click time, so they use the picker built most recently.
     */
    private WheelTime wheelTime;
    private Dialog timeDialog;

    @JSMethod
    public void selectTime(String formatPattern, JSCallback callback, String time, int BeginYearNum, int yearNum) {

        if (TextUtils.isEmpty(formatPattern)) {
            formatPattern = "yyyy-MM";
        }

        View timepickerview = LayoutInflater.from(AppManager.getAppManager().currentActivity()).inflate(R.layout.dialog_three_wheelview, null);

        wheelTime = new WheelTime(timepickerview, WheelTime.Type.YEAR_MONTH);
        timepickerview.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeDialog.dismiss();
            }
        });
        // Copied into a new local because formatPattern is reassigned above, so it is not
        // effectively final and an anonymous class cannot capture it.
        String finalFormatPattern = formatPattern;
        timepickerview.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless wheelTime.isE() is true, and then the dialog stays
                // open.
                if (wheelTime.isE()) {
                    callback.invokeAndKeepAlive(wheelTime.getPatternTime(finalFormatPattern));
                    timeDialog.dismiss();
                }
            }
        });

        int BeginYear = 0;
        int yearsOffset = 20;
        // The start offset is BeginYearNum only when both yearNum and BeginYearNum are
        // non-negative; otherwise it is 20. Example with current year Y: BeginYearNum 5 and
        // yearNum 2 give the range Y-5 to Y+2, while yearNum -1 gives Y-20 to Y-1.
        if (yearNum >= 0) {
            if (BeginYearNum < 0) {
                yearsOffset = 20;
            } else {
                yearsOffset = BeginYearNum;
            }
        } else {
            yearsOffset = 20;
        }
        BeginYear = Integer.parseInt(DateUtil.format(System.currentTimeMillis(), "yyyy")) - yearsOffset;
        boolean noLimits = false;//设置时间不限制
        // The range is set through class-level setters, so it is shared state that any later
        // WheelTime will see until it is set again.
        WheelTime.setSTART_YEAR(BeginYear);
        WheelTime.setEND_YEAR(Integer.parseInt(DateUtil.format(System.currentTimeMillis(), "yyyy")) + yearNum);
        if (!TextUtils.isEmpty(time)) {
            //如果有 默认时间 就显示它 没有 则显示当前时间
            Date date = DateUtil.strToDate(time, formatPattern);
            // A preset that does not parse with the pattern falls back to January of the current
            // year (month index 0, day 1).
            if (date != null) {

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is zero-based, so the month reaches the picker as an index; March
                // is passed as 2.
                wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            } else {
                wheelTime.setPicker(Integer.parseInt(DateUtil.format(System.currentTimeMillis(), "yyyy")), 0, 1);
            }

        } else {
            wheelTime.setPicker(Integer.parseInt(DateUtil.format(System.currentTimeMillis(), "yyyy")), 0, 1);
        }
        // noLimits is false here, so the wheels do not wrap around.
        wheelTime.setCyclic(noLimits);

        // The dialog is stored in a field because the button listeners above read timeDialog when
        // they are clicked.
        timeDialog = DialogUtil.getDialog(AppManager.getAppManager().currentActivity(), timepickerview);
        timeDialog.show();

    }

    private Dialog dateDialog;

    /**
     * 日期选择器
     *
     * @param time
     * @param callback
     */
    @JSMethod
    public void selectDate(String time, JSCallback callback) {
        // Shows a new year-month-day dialog whose range runs from today to three years ahead,
        // preset to time or today, and reports the result as yyyy-MM-dd.
        View timepickerview = LayoutInflater.from(AppManager.getAppManager().currentActivity()).inflate(R.layout.dialog_three_wheelview, null);
        Calendar today = Calendar.getInstance();
        wheelTime = new WheelTime(timepickerview, WheelTime.Type.YEAR_MONTH_DAY);
        timepickerview.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
        timepickerview.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wheelTime.isE()) {
                    callback.invokeAndKeepAlive(wheelTime.getPatternTime("yyyy-MM-dd"));
                    dateDialog.dismiss();
                }
            }
        });

        // START_DAY receives a 1-based month (+1), while setPicker below gets the zero-based
        // Calendar.MONTH; for the 5th of March these are (Y, 3, 5) and (Y, 2, 5).
        WheelTime.setSTART_DAY(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        WheelTime.setEND_YEAR(today.get(Calendar.YEAR) + 3);
        if (!TextUtils.isEmpty(time)) {
            //如果有 默认时间 就显示它 没有 则显示当前时间
            Date date = DateUtil.strToDate(time, "yyyy-MM-dd");
            // A preset that does not parse leaves today as the initial selection.
            if (date != null) {
                today.setTime(date);
            }
        }
        wheelTime.setPicker(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

        wheelTime.setCyclic(false);
        dateDialog = DialogUtil.getDialog(AppManager.getAppManager().currentActivity(), timepickerview);
        dateDialog.show();

    }

    /**
     * Rebuilt on each selectHHMMSS call; the fields give the button listeners access to the
     * current wheels and dialog.
     */
    private WheelView wv_hour;
    private WheelView wv_minute;
    private WheelView wv_second;
    private Dialog hhmmssDialog;

    /**
     * 时：分：秒 选择器
     */
    @JSMethod
    public void selectHHMMSS(String hhmmss, JSCallback callback) {
        // Starting values come from hhmmss as "H:M:S", or from the current time when it is empty
        // or fails to parse.
        int current_h = 0, current_m = 0, current_s = 0;
        if (TextUtils.isEmpty(hhmmss)) {
            Calendar instance = Calendar.getInstance();
            current_h = instance.get(Calendar.HOUR_OF_DAY);
            current_m = instance.get(Calendar.MINUTE);
            current_s = instance.get(Calendar.SECOND);
        } else {
            try {
                String[] split = hhmmss.split(":");
                // Only input with exactly three parts is used, so "12:30" leaves all three at 0
                // without an exception. The values are not range-checked, so hours must be 0-23
                // and minutes and seconds 0-59 to land on a wheel position.
                if (split.length == 3) {
                    current_h = Integer.parseInt(split[0]);
                    current_m = Integer.parseInt(split[1]);
                    current_s = Integer.parseInt(split[2]);
                }
            } catch (Exception e) {
                // A parse failure replaces all three values, including any already parsed, with
                // the current time.
                Calendar instance = Calendar.getInstance();
                current_h = instance.get(Calendar.HOUR_OF_DAY);
                current_m = instance.get(Calendar.MINUTE);
                current_s = instance.get(Calendar.SECOND);
            }
        }
        View timepickerview = LayoutInflater.from(AppManager.getAppManager().currentActivity()).inflate(R.layout.dialog_three_wheelview, null);
        wv_hour = timepickerview.findViewById(R.id.wv_year);
        wv_minute = timepickerview.findViewById(R.id.wv_month);
        wv_second = timepickerview.findViewById(R.id.wv_day);
        wv_hour.setCyclic(false);
        wv_minute.setCyclic(false);
        wv_second.setCyclic(false);
        // Labels are zero-padded so that index equals value: 7 becomes "07" at index 7, which lets
        // setCurrentItem take the numeric values directly.
        final ArrayList<String> hh = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hh.add((i < 10 ? "0" : "") + i);
        }
        wv_hour.setAdapter(new ArrayWheelAdapter(hh));//设置显示数据
        final ArrayList<String> mm = new ArrayList<>();
        final ArrayList<String> ss = new ArrayList<>();

        for (int i = 0; i < 60; i++) {
            mm.add((i < 10 ? "0" : "") + i);
            ss.add((i < 10 ? "0" : "") + i);
        }
        wv_minute.setAdapter(new ArrayWheelAdapter(mm));//设置显示数据
        wv_second.setAdapter(new ArrayWheelAdapter(ss));//设置显示数据
        wv_hour.setLabel("时", "00");//添加文字
        wv_minute.setLabel("分", "00");//添加文字
        wv_second.setLabel("秒", "00");//添加文字
        wv_hour.setCurrentItem(current_h);//初始化时显示的数据
        wv_minute.setCurrentItem(current_m);
        wv_second.setCurrentItem(current_s);

        timepickerview.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hhmmssDialog.dismiss();
            }
        });
        timepickerview.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit acts only when all three wheels report enabled.
                if (wv_hour.isEnabled() && wv_minute.isEnabled() && wv_second.isEnabled()) {
                    // The result is built from the padded labels, so 7 h 5 min 9 s is reported as
                    // "07:05:09".
                    String s = hh.get(wv_hour.getCurrentItem()) + ":" +
                            mm.get(wv_minute.getCurrentItem()) + ":" +
                            ss.get(wv_second.getCurrentItem());
                    callback.invokeAndKeepAlive(s);
                    hhmmssDialog.dismiss();
                }
            }
        });

        hhmmssDialog = DialogUtil.getDialog(AppManager.getAppManager().currentActivity(), timepickerview);
        hhmmssDialog.show();

    }

    @JSMethod
    @SuppressLint("CheckResult")
    public void getPermissions(String permissions, JSCallback callback) {
        // permissions is a JSON array of the keys "camera", "write" and "read"; any other key
        // leaves its slot in the array null.
        ArrayList list = new Gson().fromJson(permissions, ArrayList.class);
        RxPermissions rxPermissions = new RxPermissions(AppManager.getAppManager().currentActivity());
        String[] permission = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String per = (String) list.get(i);
            switch (per) {
                case "camera":
                    permission[i] = Manifest.permission.CAMERA;
                    break;
                case "write":
                    permission[i] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    break;
                case "read":
                    permission[i] = Manifest.permission.READ_EXTERNAL_STORAGE;
                    break;
                default:
                    break;
            }
        }

        // RxPermissions emits one Boolean for the whole request, true only when every listed
        // permission is granted.
        rxPermissions.request(permission).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                callback.invokeAndKeepAlive(aBoolean);
            }
        });

    }


    /**
     * Set by albumPic and takePic and read in onActivityResult, so only the most recent caller is
     * notified.
     */
    private JSCallback selectPhotoCallback;

    /**
     * 相册单选
     *
     * @param selectPhotoCallback
     */
    @JSMethod
    @SuppressLint("CheckResult")
    public void albumPic(JSCallback selectPhotoCallback) {
        this.selectPhotoCallback = selectPhotoCallback;
        // Starts album selection with cropping; the result comes back through onActivityResult
        // below.
        TakePhotoUtil.selectFromAlbumCrop(AppManager.getAppManager().currentActivity());
    }


    /**
     * 拍照
     *
     * @param selectPhotoCallback
     */
    @JSMethod
    @SuppressLint("CheckResult")
    public void takePic(JSCallback selectPhotoCallback) {
        this.selectPhotoCallback = selectPhotoCallback;
        // Starts the camera with cropping, passing the file name "temp.jpg"; the result also
        // arrives through onActivityResult.
        TakePhotoUtil.takePhotoCrop(AppManager.getAppManager().currentActivity(), "temp.jpg");
    }

    /**
     * Passes every result to TakePhotoUtil with the current activity. When it reports a picked
     * image, the name from TakePhotoUtil.getFileName() goes to the callback stored by albumPic or
     * takePic, so one of those must have run first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TakePhotoUtil.onActivityResult(AppManager.getAppManager().currentActivity(), requestCode, resultCode, data, new TakePhotoUtil.SelectImageListener() {
            @Override
            public void selectPic() {
                String imgName = TakePhotoUtil.getFileName();
                selectPhotoCallback.invokeAndKeepAlive(imgName);
            }
        });
    }

    /**
     * 判断是否已下载过该文件
     *
     * @param webUrl
     * @param callBack
     */
    @JSMethod
    public void isDownLoaded(@NonNull String webUrl, @NonNull JSCallback callBack) {
        // The local path is DIR_FILE plus the file name derived from the URL, the same rule
        // downLoad and openFile use, so all three agree on whether a URL is present. Only the
        // file's existence is checked.
        final String filePath = FileUtil.DIR_FILE + File.separator + FileUtil.getHttpFileName(webUrl);
        File file = new File(filePath);
        HashMap<Object, Object> map = new HashMap<>();
        if (file.exists()) {
            map.put("result", "success");
        } else {
            map.put("result", "failed");
        }
        callBack.invokeAndKeepAlive(map);

    }


    /**
     * 文件下载
     *
     * @param webUrl
     * @param downCallback
     */
    @JSMethod
    public void downLoad(@NonNull String webUrl, @NonNull JSCallback downCallback) {
        // Same path rule as isDownLoaded; an existing file is reported as success without any
        // network access.
        final String filePath = FileUtil.DIR_FILE + File.separator + FileUtil.getHttpFileName(webUrl);
        File file = new File(filePath);
        HashMap<Object, Object> map = new HashMap<>();
        if (!file.exists()) {
            // The task writes into DIR_FILE under the same derived name so later existence checks
            // find it. Progress callbacks come at most every 30 ms, and an already completed task
            // is passed rather than downloaded again.
            DownloadTask task = new DownloadTask.Builder(webUrl, FileUtil.DIR_FILE + File.separator, FileUtil.getHttpFileName(webUrl))
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(true)
                    .build();
            // enqueue runs the download asynchronously, so downCallback fires later from taskEnd,
            // not before this method returns.
            task.enqueue(new CustomDownLoadListen() {
                @Override
                public void taskStart(@NonNull DownloadTask task) {
                    super.taskStart(task);
                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                    super.progress(task, currentOffset, taskSpeed);
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                    // Every end cause other than COMPLETED, such as an error or a cancel, shows a
                    // toast and reports "failed".
                    if (cause == EndCause.COMPLETED) {
                        map.put("result", "success");
                        downCallback.invokeAndKeepAlive(map);
                    } else {
                        ToastUtil.showMessage("文件下载失败");
                        map.put("result", "failed");
                        downCallback.invokeAndKeepAlive(map);
                    }
                }
            });
        } else {
            map.put("result", "success");
            downCallback.invokeAndKeepAlive(map);
        }
    }

    /**
     * 文件查看， 自带下载
     *
     * @param webUrl
     * @param downCallback
     */
    @JSMethod
    public void openFile(@NonNull String webUrl, @NonNull JSCallback downCallback) {
        // Opens the local copy of webUrl, downloading it first through downLoad when it is
        // missing.
        HashMap<Object, Object> map = new HashMap<>();
        final String filePath = FileUtil.DIR_FILE + File.separator + FileUtil.getHttpFileName(webUrl);
        File file = new File(filePath);
        if (!file.exists()) {
            // downLoad reports only through invokeAndKeepAlive, so that override does the work
            // here and invoke only logs.
            WXCustomModule.this.downLoad(webUrl, new JSCallback() {
                @Override
                public void invoke(Object data) {
                    LogUtil.e("invoke--openFile--down" + new Gson().toJson(data));
                }

                @Override
                public void invokeAndKeepAlive(Object data) {
                    LogUtil.e("openFile--down" + new Gson().toJson(data));
                    // The cast holds because downLoad always passes a HashMap. On success the file
                    // is opened and a new success map is sent; on failure downLoad's map is
                    // forwarded unchanged.
                    if ("success".equals(((HashMap) data).get("result"))) {
                        FileUtil.openFile(AppManager.getAppManager().currentActivity(), filePath);
                        map.put("result", "success");
                        downCallback.invokeAndKeepAlive(map);
                    } else {
                        downCallback.invokeAndKeepAlive(data);
                    }
                }
            });
        } else {
            FileUtil.openFile(AppManager.getAppManager().currentActivity(), filePath);
            map.put("result", "success");
            downCallback.invokeAndKeepAlive(map);
        }
    }

    /**
     * 调用浏览器打开网页
     *
     * @param url
     */
    @JSMethod
    public void openBrowser(@NonNull String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            // Failures to start the browser, for example when no app handles the intent, are
            // printed and swallowed; nothing is reported to JS.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                AppManager.getAppManager().currentActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取app
     * 内部缓存和外部缓存的大小
     *
     * @param callback
     */
    @JSMethod
    public void getAppCache(JSCallback callback) {
        try {
            // On any exception the caller receives the string "0.00M" in place of the computed
            // size.
            callback.invokeAndKeepAlive(FileUtil.getTotalCacheSize(AppManager.getAppManager().getCurrentActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            callback.invokeAndKeepAlive("0.00M");
        }
    }

    /**
     * 清理app
     * 内部缓存和外部缓存
     */
    @JSMethod
    public void clearCache() {
        try {
            // Deletes the tree under FileUtil.APP_PATH and the external cache directory; failures
            // are only printed, and JS receives no result.
            FileUtil.deleteFile(new File(FileUtil.APP_PATH));
            FileUtil.deleteFile(AppManager.getAppManager().getCurrentActivity().getExternalCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JSMethod
    public void logout() {
        // Returns to the login page by finishing every activity, unless the current screen is
        // already a WeexActivity showing the "login" page.
        if (AppManager.getAppManager().currentActivity() != null) {
            if (!(AppManager.getAppManager().currentActivity() instanceof WeexActivity) || !"login".equals(((WeexActivity) AppManager.getAppManager().currentActivity()).getPageName())) {
                // The application context is taken before the activities are finished; starting
                // from it requires FLAG_ACTIVITY_NEW_TASK, which is set below.
                Context applicationContext = AppManager.getAppManager().currentActivity().getApplicationContext();
                String prefix_url = (String) SharedPreferenceUtil.get("prefix_weex_url", "");
                String url;
                // With no stored prefix the bundled asset login.js is used; otherwise "login.js"
                // is appended to the prefix, so the prefix needs its trailing slash.
                if(TextUtils.isEmpty(prefix_url)){
                    url = "file://assets/js/login.js";
                }else{
                    url = prefix_url + "login.js";
                }
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(applicationContext, WeexActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse(url);
                // WeexActivity receives the page URL as the intent data plus the lightStatusBar
                // flag.
                intent.putExtra("lightStatusBar", true);
                intent.setData(uri);
                applicationContext.startActivity(intent);
            }
        }
    }


    @JSMethod
    public void areNotificationsEnabled(JSCallback callback) {
        // Stays false when the check throws, for example when there is no current activity.
        boolean bol = false;
        try {
            bol = NotificationManagerCompat.from(AppManager.getAppManager().currentActivity()).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.invokeAndKeepAlive(bol);
    }


    @JSMethod
    public void jumpToNotificationsSetting() {
        Activity activity = AppManager.getAppManager().currentActivity();
        Intent intent = new Intent();
        // Android O and later use the standard package extra; Lollipop through 7.1 use the
        // "app_package" and "app_uid" extras on the same action; older versions fall back to the
        // app details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }

        // NEW_TASK lets the settings screen open as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    @JSMethod
    public void openVideo(String title, String url) {
        // Passes title and url as extras, then applies a slide-in-from-right transition right
        // after starting the activity.
        Intent intent = new Intent(AppManager.getAppManager().currentActivity(), VideoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        AppManager.getAppManager().currentActivity().startActivity(intent);
        AppManager.getAppManager().currentActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    @JSMethod
    public void showVersion(String versions) {
        // versions is JSON for VersionBean. A code of "2" makes the dialog impossible to dismiss
        // by back or outside touch; any other code leaves it dismissable.
        VersionBean versionBean = new Gson().fromJson(versions, VersionBean.class);
        CustomVersionDialog dialog = new CustomVersionDialog(AppManager.getAppManager().currentActivity(), versionBean);
        dialog.setCancelable(!"2".equals(versionBean.getCode()));
        dialog.setCanceledOnTouchOutside(!"2".equals(versionBean.getCode()));
        dialog.show();
    }

    /**
     * Called once every image handed to Luban has reported, whether it succeeded or failed.
     */
    interface CompFinishListener {
        void onCompFinish();
    }


    /**
     * Shared between base64ImageListByJson and listener, so overlapping calls write into the same
     * lists and callback.
     */
    private JSCallback selPhotosCallback;
    List<String> ret = new ArrayList<>();
    List<String> newPaths = new ArrayList<>();

    /**
     * 图片压缩 转base64
     */
    @JSMethod
    public void base64ImageListByJson(String imgPath, JSCallback selPhotosCallback) {
        // Requests storage access, keeps the entries that are real images, compresses them with
        // Luban and lets listener Base64-encode the output. If permission is denied, nothing is
        // reported.
        this.selPhotosCallback = selPhotosCallback;
        final AppCompatActivity app = AppManager.getAppManager().currentActivity();
        RxPermissions rxPermissions = new RxPermissions(app);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)//申请写入和读取 权限
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            try {
                                //获取当前相册选中的图片地址
                                List<File> pics = new ArrayList<>();
                                Log.e("AAA", "accept: imgPath=" + imgPath);
                                // imgPath is expected as a JSON array of objects with a "path"
                                // field; entries without a usable path, or not decodable as
                                // images, are dropped.
                                JSONArray jsonArray = JSONArray.parseArray(imgPath);
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String path = jsonObject.getString("path");
                                    if (path != null && path.length() != 0 && path != "") {
                                        File pic = new File(path);
                                        if (isImageFile(pic)) {
                                            pics.add(pic);
                                        }
                                    }
                                }
                                // When no usable image remains, an empty JSON array is reported
                                // right away and no compression starts.
                                if (pics == null || pics.size() <= 0) {
                                    selPhotosCallback.invokeAndKeepAlive(new JSONArray());
                                    return;
                                }
                                // 清除上一次调用的结果
                                newPaths.clear();
                                // Without these clears, results from an earlier call would stay in
                                // the count and in the output.
                                ret.clear();

                                //使用鲁班压缩
                                Luban.with(app)
                                        .load(pics)                       //传人要压缩的图片列表
                                        .ignoreBy(100)                   //忽略不压缩图片的大小 100k
                                        .setTargetDir(getPath())        //设置压缩后文件存储位置
                                        .setCompressListener(new OnCompressListener() { //设置回调
                                            @Override
                                            public void onStart() {
                                                Log.e("AAA", "onStart: --开始压缩--");
                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                // Completion is detected by count, since each
                                                // success or failure adds one slot. With 3 images, 2
                                                // successes and 1 error, the third callback makes
                                                // the size 3 and triggers onCompFinish.
                                                newPaths.add(file.getAbsolutePath());
                                                if (newPaths.size() == pics.size()) {
                                                    listener.onCompFinish();

                                                }
                                                Log.e("AAA", "onSuccess: --压缩成功--");

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                newPaths.add(null);//压缩失败的图片占一个位置，转码时跳过
                                                if (newPaths.size() == pics.size()) {
                                                    listener.onCompFinish();
                                                }
                                                Log.e("AAA", "onError: --压缩失败--" + e.getMessage());
                                            }
                                        }).launch();    //启动压缩
                            } catch (Exception e) {
                                e.printStackTrace();
                                selPhotosCallback.invokeAndKeepAlive(new JSONArray());
                            }
                        }
                    }
                });
    }

    /**
     * Encodes each compressed file in newPaths order, which is the order the callbacks arrived,
     * skips null or empty results from failed compressions or reads, and reports a JSON array of
     * Base64 strings.
     */
    private CompFinishListener listener = new CompFinishListener() {
        @Override
        public void onCompFinish() {
            if (newPaths.size() > 0 && newPaths != null) {
                if (newPaths.size() > 0) {
                    for (int i = 0; i < newPaths.size(); i++) {
                        String imgBase64 = imageToBase64(newPaths.get(i));
                        Log.e("AAA", "Base64转码---: "+(imgBase64 == null ? 0 : imgBase64.length()));

                        if (imgBase64 == null || imgBase64.length() == 0) {
                            continue;
                        }
                        ret.add(imgBase64);
                    }
                    // Serialising and reparsing turns the list into a fastjson JSONArray for the
                    // callback.
                    JSONArray jsonArray = JSONArray.parseArray(JSON.toJSONString(ret));
                    Log.e("AAA", "onCompFinish:--上传转码后的图片-- "+jsonArray);
                    selPhotosCallback.invokeAndKeepAlive(jsonArray);
                }
            }
        }
    };

    /**
     * Returns null for an empty path or any read error. The whole file is read into one buffer
     * sized by available(), and Base64.DEFAULT inserts line breaks every 76 characters.
     */
    private String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, whether or not the read succeeded.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Decodes only the bounds, so no pixels are loaded; BitmapFactory leaves width and height
     * unset for data it cannot read, which returns false here, as it does for non-files.
     */
    private boolean isImageFile(File file) {
        if (!file.isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Target folder for Luban output under the external storage root; the same path is returned
     * whether mkdirs created it or it already existed.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }
}
