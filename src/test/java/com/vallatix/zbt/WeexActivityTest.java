/*
 * Drives WeexActivity under Robolectric and reads its effects from logs, toasts and views, since
 * the WXSDKInstance used here logs each render and global event instead of running JS. Cases check
 * how the bundle URL, page name and title follow from the intent data, the pageName extra and the
 * prefix_weex_url preference, and how the toolbar, back key, resume, destroy, image adapter and
 * the event, net and input registrations behave.
 */
package com.vallatix.zbt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renlevio.util.utils.SharedPreferenceUtil;
import com.renlevio.weexutil.WXEventModule;
import com.renlevio.weexutil.WXNetModule;
import com.renlevio.weexutil.WeexActivity;
import com.sun.net.httpserver.HttpServer;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class WeexActivityTest extends PageTest {
    private static Intent weex() {
        return new Intent(RuntimeEnvironment.getApplication(), WeexActivity.class);
    }

    /**
     * True if any message Robolectric captured, under any tag, contains text.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void opensByUrlWithPageNameAndTitle() {
        // With no prefix stored yet, the page name is empty and the title falls back to the URL's
        // last segment.
        WeexActivity noPrefix = open(weex().setData(Uri.parse("file://assets/js/mine.js")));
        assertEquals("", noPrefix.getPageName());
        assertEquals("mine.js", noPrefix.getTitle().toString());

        SharedPreferenceUtil.put("prefix_weex_url", "http://localhost/js/");
        WeexActivity byUrl = open(weex().setData(Uri.parse("http://localhost/js/home.js")));
        assertEquals("home", byUrl.getPageName());
        assertEquals("home", byUrl.getTitle().toString());
        assertEquals("http://localhost/js/home.js", page(byUrl).getBundleUrl());
        // A pageTitle extra wins over the derived title.
        assertEquals("首页", open(weex().setData(Uri.parse("http://localhost/js/home.js")).putExtra("pageTitle", "首页")).getTitle().toString());
    }

    @Test
    public void opensByPageNameWithOptionsAndRefusesAnEmptyName() {
        WeexActivity activity = open(weex().putExtra("pageName", "detail").putExtra("optionsJsonString", "{\"id\":7}"));
        assertEquals("file://assets/js/detail.js", page(activity).getBundleUrl());
        assertTrue(logged("render detail from file://assets/js/detail.js with {\"id\":7}"));

        SharedPreferenceUtil.put("prefix_weex_url", "http://localhost/js/");
        // With a prefix, the same name maps to the prefix plus detail.js.
        assertEquals("http://localhost/js/detail.js", page(openPage("detail")).getBundleUrl());

        // An empty name only shows a toast, and nothing is rendered into weex_group.
        WeexActivity empty = open(weex().putExtra("pageName", ""));
        assertEquals("页面路劲不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((FrameLayout) empty.findViewById(R.id.weex_group)).getChildCount());
    }

    @Test
    public void toolbarStatusBarAndKeyboardWorkaroundFollowTheExtras() {
        // Setting both extras to false hides the toolbar and keeps the call: log line from
        // appearing, while the defaults in the next case show the toolbar and log call:false.
        WeexActivity plain = open(weex().putExtra("pageName", "a").putExtra("showToolBar", false).putExtra("needAssist", false));
        assertEquals(View.GONE, plain.getToolbar().getVisibility());
        assertEquals(0, plain.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertFalse(logged("call:"));

        WeexActivity light = open(weex().putExtra("pageName", "b").putExtra("lightStatusBar", true));
        assertEquals(View.VISIBLE, light.getToolbar().getVisibility());
        assertTrue((light.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertTrue(logged("call:false"));
    }

    @Test
    public void backFiresTheEventAndNeedsTwoPressesToLeaveTheApp() {
        // A plain page sends back to its JS as a global event, then finishes.
        WeexActivity page = openPage("list");
        page.onBackPressed();
        assertTrue(logged("globalEvent back {data=androidback} -> file://assets/js/list.js"));
        assertTrue(page.isFinishing());

        WeexActivity other = openPage("other");
        // With needFinishApp, the first press only shows a toast; the second finishes this page
        // and the earlier one too.
        WeexActivity home = open(weex().putExtra("pageName", "home").putExtra("needFinishApp", true));
        home.onBackPressed();
        assertEquals("请再按一次Back键退出!", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing() && other.isFinishing());
    }

    @Test
    public void resumeFiresTheEventAndDestroyEmptiesThePage() {
        // setup() reaches onResume, which fires onresume; the group is kept so it can be inspected
        // after destroy empties it.
        ActivityController<WeexActivity> controller = Robolectric.buildActivity(WeexActivity.class, weex().putExtra("pageName", "me")).setup();
        assertTrue(logged("globalEvent onresume {data=onResume} -> file://assets/js/me.js"));
        FrameLayout group = controller.get().findViewById(R.id.weex_group);
        controller.pause().stop().destroy();
        assertEquals(0, group.getChildCount());
    }

    @Test
    public void imageAdapterLoadsAnImageUrl() throws Exception {
        // An 8x8 PNG in the cache dir gives the adapter a real file URL to load.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WeexActivity activity = openPage("img");
        ImageView view = new ImageView(activity);
        view.layout(0, 0, 8, 8);
        page(activity).getImgLoaderAdapter().setImage(Uri.fromFile(png).toString(), view);
        // The drawable may arrive later, so the test waits for it.
        await(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());
    }

    @Test
    public void eventModuleOpensAUrlInWeexActivity() throws Exception {
        // openURL should start another WeexActivity carrying the URL as intent data.
        WXEventModule event = module(openPage("a"), "event");
        event.openURL("http://localhost/js/b.js");
        Intent intent = nextStarted();
        assertEquals(WeexActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/js/b.js", intent.getDataString());
    }

    @Test
    public void netModuleAnswersWithTheBodyOrFailed() throws Exception {
        HttpServer server = serve();
        WXNetModule net = module(openPage("a"), "net");
        Result ok = new Result(), missing = new Result();
        // Both requests are sent before waiting, and the server stops only once both callbacks
        // have answered: success with the path as data, or failed.
        net.get(base(server) + "/files/hi", ok);
        net.get(base(server) + "/missing", missing);
        await(() -> ok.last() != null && missing.last() != null);
        server.stop(0);
        assertEquals("success", ((Map) ok.last()).get("result"));
        assertEquals("/files/hi", ((Map) ok.last()).get("data"));
        assertEquals("failed", ((Map) missing.last()).get("result"));
    }

    @Test
    public void renleVioInputIsAnEditText() throws Exception {
        WXSDKInstance page = page(openPage("form"));
        // createComponent builds the class registered as renleVioInput and calls createView,
        // giving its host view.
        assertTrue(page.createComponent("renleVioInput").getHostView() instanceof EditText);
    }
}
