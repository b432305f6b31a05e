/*
 * Drives the module named custom on a home page opened in WeexActivity, and checks what it starts,
 * shows and sends back. Each test gets a fresh local HTTP server, whose /files/ paths answer with
 * the path's own bytes. Each test also gets one Result callback that collects the module's replies
 * in order, and answer pops the oldest reply once one exists. Setup registers the download
 * provider and the storage stats before the page opens, and the server is stopped after every
 * test.
 */
package com.vallatix.zbt;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.renlevio.viewutils.imageutil.ScreenUtils;
import com.renlevio.weexutil.WeexActivity;
import com.sun.net.httpserver.HttpServer;
import com.vallatix.zbt.activity.VideoActivity;
import com.vallatix.zbt.module.WXCustomModule;
import com.vallatix.zbt.util.FileUtil;
import com.vallatix.zbt.widgets.CustomVersionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomModuleTest extends PageTest {
    private HttpServer server;
    private WeexActivity activity;
    private WXCustomModule custom;
    private final Result result = new Result();

    @Before
    public void openPage() throws Exception {
        // the device creates okdownload's provider at start; Robolectric waits for its first use
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.vallatix.zbt.com.liulishuo.okdownload");
        // Gives StatFs block counts for the app path, so StatFs queries on it return these counts
        // under Robolectric.
        ShadowStatFs.registerStats(FileUtil.APP_PATH, 1000, 1000, 1000);
        server = serve();
        activity = openPage("home");
        custom = module(activity, "custom");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Waits up to 200 rounds of 50 ms, about ten seconds, for a reply, then takes the oldest reply
     * and returns its result entry; if none came, remove(0) throws IndexOutOfBoundsException.
     */
    private Object answer() throws InterruptedException {
        await(() -> result.last() != null);
        return ((Map) result.data.remove(0)).get("result");
    }

    @Test
    public void downLoadFetchesIntoDirFileOnce() throws Exception {
        // The server answers this path with its own text, /files/a.txt, which is 12 bytes, and
        // that is the file length checked below.
        String url = base(server) + "/files/a.txt";
        custom.isDownLoaded(url, result);
        assertEquals("failed", answer());
        custom.downLoad(url, result);
        assertEquals("success", answer());
        assertEquals(12, new File(FileUtil.DIR_FILE, "a.txt").length());
        custom.isDownLoaded(url, result);
        assertEquals("success", answer());
        // With the server stopped, a second download of the same URL is still expected to succeed
        // from the file already saved, while a new name fails and shows the failure toast.
        server.stop(0);
        custom.downLoad(url, result);
        assertEquals("success", answer());
        custom.downLoad(base(server) + "/files/b.txt", result);
        assertEquals("failed", answer());
        assertEquals("文件下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openFileDownloadsThenViewsIt() throws Exception {
        // Downloads c.pdf first, then expects a view intent whose content URI comes from the app's
        // file provider and whose type follows the .pdf extension.
        custom.openFile(base(server) + "/files/c.pdf", result);
        assertEquals("success", answer());
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.vallatix.zbt.fileprovider/external/zbt/file/c.pdf", view.getDataString());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void openBrowserAddsTheScheme() {
        custom.openBrowser("");
        assertNull(nextStarted());
        custom.openBrowser("www.example.com");
        assertEquals("http://www.example.com", nextStarted().getDataString());
        custom.openBrowser("https://example.com/a");
        assertEquals("https://example.com/a", nextStarted().getDataString());
    }

    @Test
    public void clearCacheShrinksTheAppCache() throws Exception {
        // setLength extends the file to 3 MiB without writing data; 3 * 1024 * 1024 bytes is what
        // the module reports as 3.00M.
        try (RandomAccessFile file = new RandomAccessFile(new File(activity.getExternalCacheDir(), "big"), "rw")) {
            file.setLength(3 * 1024 * 1024);
        }
        // The download directory is made before measuring and clearing, and afterwards the test
        // expects the whole app path to be removed.
        new File(FileUtil.DIR_FILE).mkdirs();
        custom.getAppCache(result);
        assertEquals("3.00M", result.last());
        custom.clearCache();
        custom.getAppCache(result);
        assertEquals("0.00M", result.last());
        assertFalse(new File(FileUtil.APP_PATH).exists());
    }

    @Test
    public void callPhoneDialsAndFinishAnyViewClosesThePage() {
        custom.callPhone("10086");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        custom.finishAnyView();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void statusBarHeightIsScaledTo750AndCached() {
        // The height is scaled to a width of 750 with integer division; for example, 63 px on a
        // 1080 px screen gives 63 * 750 / 1080 = 43.
        int expected = ScreenUtils.getStatusBarHeight(activity) * 750 / ScreenUtils.getScreenWith(activity);
        custom.getStatusBarHeight(result);
        custom.getStatusBarHeight(result);
        assertEquals(expected, result.data.get(0));
        assertEquals(expected, result.data.get(1));
    }

    @Test
    public void logoutOpensLoginUnlessThere() throws Exception {
        // On the home page, logout finishes the activity and opens the login script with a light
        // status bar; on the login page, it starts nothing and the page stays open.
        custom.logout();
        assertTrue(activity.isFinishing());
        Intent login = nextStarted();
        assertEquals("file://assets/js/login.js", login.getDataString());
        assertTrue(login.getBooleanExtra("lightStatusBar", false));
        WeexActivity loginPage = open(login);
        // The module comes from a second activity opened by page name, while the check below looks
        // at the activity opened from the login intent.
        WXCustomModule onLogin = module(openPage("login"), "custom");
        onLogin.logout();
        assertNull(nextStarted());
        assertFalse(loginPage.isFinishing());
    }

    @Test
    public void notificationsStateAndSettings() {
        custom.areNotificationsEnabled(result);
        assertEquals(true, result.last());
        shadowOf(activity.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        custom.areNotificationsEnabled(result);
        assertEquals(false, result.last());
        custom.jumpToNotificationsSetting();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.vallatix.zbt", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void openVideoPlaysTheUrlUnderItsTitle() {
        custom.openVideo("课程", "http://localhost/v.mp4");
        assertEquals(R.anim.in_from_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        // The started intent is run as a real VideoActivity to check its title and the URI given
        // to its VideoView.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, nextStarted()).setup().get();
        assertEquals("课程", video.getTitle().toString());
        assertEquals("http://localhost/v.mp4", shadowOf((android.widget.VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void showVersionDownloadsAndOpensTheApk() throws Exception {
        custom.showVersion("{\"code\":\"1\",\"name\":\"v1.1\",\"content\":\"修复\",\"url\":\"\"}");
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        // Code 2 with a download URL must give a version dialog that neither back nor an outside
        // touch can close, showing the name and content it was given.
        custom.showVersion("{\"code\":\"2\",\"name\":\"v2.0\",\"content\":\"新功能\",\"url\":\"" + base(server) + "/files/app.apk\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomVersionDialog);
        assertFalse(shadowOf(dialog).isCancelable() || shadowOf(dialog).isCancelableOnTouchOutside());
        assertEquals("v2.0", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("新功能", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The update downloads app.apk off the main thread, so the looper is run until an activity
        // start appears, and that intent must carry the package-archive type.
        dialog.findViewById(R.id.btn_update).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
    }
}
