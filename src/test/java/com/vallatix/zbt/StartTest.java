/*
 * Checks the app's start path: the splash activity finishes after starting WeexActivity, which is
 * expected to open the login page from the assets bundle with the lightStatusBar and needFinishApp
 * extras set, reach the custom, jpush, pickPhoto and shareSDK modules, and find WexInit holding
 * the test Application.
 */
package com.vallatix.zbt;

import android.content.Intent;

import com.renlevio.weexutil.WeexActivity;
import com.renlevio.weexutil.WexInit;
import com.vallatix.zbt.activity.SplashActivity;
import com.vallatix.zbt.module.WXCustomModule;
import com.vallatix.zbt.module.WXJPushModule;
import com.vallatix.zbt.module.WXPickPhotoModule;
import com.vallatix.zbt.module.WXShareSDKModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest extends PageTest {
    @Test
    public void splashOpensLoginPageWithTheFourModules() throws Exception {
        // setup() runs create, start and resume, so by then the splash must have started its next
        // activity and called finish.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent intent = nextStarted();
        assertEquals(WeexActivity.class.getName(), intent.getComponent().getClassName());
        WeexActivity activity = open(intent);
        System.out.println("opened page " + activity.getPageName() + ": " + page(activity).getBundleUrl());
        assertEquals("login", activity.getPageName());
        assertEquals("file://assets/js/login.js", page(activity).getBundleUrl());
        // Both extras must be true; a missing extra reads as false.
        assertTrue(intent.getBooleanExtra("lightStatusBar", false) && intent.getBooleanExtra("needFinishApp", false));
        assertTrue(module(activity, "custom") instanceof WXCustomModule);
        assertTrue(module(activity, "jpush") instanceof WXJPushModule);
        assertTrue(module(activity, "pickPhoto") instanceof WXPickPhotoModule);
        assertTrue(module(activity, "shareSDK") instanceof WXShareSDKModule);
        // The same Application object is required, not merely an equal context.
        assertSame(RuntimeEnvironment.getApplication(), WexInit.getContext());
    }
}
