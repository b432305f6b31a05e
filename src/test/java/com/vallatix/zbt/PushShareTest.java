/*
 * Checks the push and share modules and the debug list: alias calls traced through the
 * JPushInterface log tag, notifications cleared when one is opened, the wechat methods with and
 * without their app, and one adapter row.
 */
package com.vallatix.zbt;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlevio.weexutil.WeexActivity;
import com.taobao.weex.appfram.storage.DefaultWXStorage;
import com.vallatix.zbt.adapter.DebugListAdapter;
import com.vallatix.zbt.bean.PageJsBean;
import com.vallatix.zbt.jpush.PushService;
import com.vallatix.zbt.module.WXJPushModule;
import com.vallatix.zbt.module.WXShareSDKModule;
import com.vallatix.zbt.widgets.pullview.widget.BaseViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PushShareTest extends PageTest {
    /**
     * Joins the messages logged under the JPushInterface tag with semicolons and clears the log,
     * so each check sees only the calls made since the previous one.
     */
    private static String aliasCalls() {
        StringBuilder calls = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushInterface")) {
            calls.append(item.msg).append(';');
        }
        ShadowLog.clear();
        return calls.toString();
    }

    @Test
    public void setAliasUsesTheCachedUser() throws Exception {
        WXJPushModule jpush = module(openPage("mine"), "jpush");
        DefaultWXStorage storage = new DefaultWXStorage(RuntimeEnvironment.getApplication());
        // Neither a missing stored user nor an empty one may lead to an alias call.
        jpush.setAlias();
        storage.setItem("user", "");
        jpush.setAlias();
        assertEquals("", aliasCalls());
        // A user with a userId sets that id as the alias, while the string null and malformed JSON
        // each delete it.
        storage.setItem("user", "{\"userId\":\"u42\"}");
        jpush.setAlias();
        assertEquals("setAlias 1 u42;", aliasCalls());
        storage.setItem("user", "null");
        jpush.setAlias();
        storage.setItem("user", "{");
        jpush.setAlias();
        assertEquals("deleteAlias 1;deleteAlias 1;", aliasCalls());
    }

    @Test
    public void openingANotificationClearsThemAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.notify(1, new Notification());
        manager.notify(2, new Notification());
        // The opened-notification broadcast is limited to this package, and idle runs the receiver
        // on the main looper before the count is read.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName()));
        idle();
        assertEquals(0, shadowOf(manager).size());
        // The service must build, and getServiceInfo throws NameNotFoundException unless the
        // manifest declares it.
        assertNotNull(Robolectric.buildService(PushService.class).create().get());
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, PushService.class), 0));
    }

    @Test
    public void wechatNeedsTheAppAndReportsThatItCannotBeReached() throws Exception {
        WeexActivity activity = openPage("share");
        WXShareSDKModule share = module(activity, "shareSDK");
        Result result = new Result();
        // Without the com.tencent.mm package installed, login shows a toast.
        share.wechatLogin(result);
        assertEquals("手机未安装微信应用", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        // With that package installed, login sends nothing back, and each share call answers
        // error, two answers in all.
        share.wechatLogin(result);
        assertNull(result.last());
        share.wechatShare("t", "x", "http://localhost/i.png", "http://localhost/", result);
        share.wechatMShare("t", "x", "http://localhost/i.png", "http://localhost/", result);
        assertEquals("[error, error]", result.data.toString());
    }

    @Test
    public void debugListShowsOneRowPerPage() {
        // Gson reads two page entries, and the list takes the debug page's activity as its context
        // so the row layout can inflate.
        List<PageJsBean> pages = new Gson().fromJson("[{\"name\":\"login\"},{\"name\":\"home\"}]", new TypeToken<List<PageJsBean>>() {}.getType());
        RecyclerView list = new RecyclerView(openPage("debug"));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        DebugListAdapter adapter = new DebugListAdapter(pages);
        assertEquals(2, adapter.getItemCount());
        // createViewHolder and bindViewHolder are the adapter's public entry points, so row 1
        // shows the second name.
        BaseViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("home", ((TextView) row.itemView.findViewById(R.id.tv)).getText().toString());
    }
}
