/*
 * Weex module for WeChat login and sharing through ShareSDK. Every method first calls
 * isWeixinAvilible, which scans the installed packages, and shows a toast instead when WeChat is
 * missing. wechatLogin removes any existing authorization, then requests the user's info and
 * passes avatar, nickname and openid to script. wechatShare and wechatMShare post a web page to
 * WeChat chats or to Moments and report "complete", "error" or "cancel" through the script
 * callback.
 */
package com.vallatix.zbt.module;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renlevio.manager.AppManager;
import com.renlevio.util.utils.ToastUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.List;

public class WXShareSDKModule extends WXModule {

    @JavascriptInterface
    @JSMethod(uiThread = true)
    public void wechatLogin(@NonNull final JSCallback callback) {
        // The activity serves only as the Context for the package check.
        final AppCompatActivity activity = AppManager.getAppManager().currentActivity();
        boolean isInstall = isWeixinAvilible(activity);
        if (isInstall) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            // A still-valid authorization is removed first, so each login call starts from an
            // unauthorized platform.
            if (wechat.isAuthValid()) {
                wechat.removeAccount(true);
            }
            // The listener is attached before showUser so it is in place when the result arrives.
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // WeChat's headimgurl, nickname and openid fields are renamed to headImg,
                    // nickName and thirdId for script; a missing key puts null under its name.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("headImg", (String) hashMap.get("headimgurl"));
                    map.put("nickName", (String) hashMap.get("nickname"));
                    map.put("thirdId", (String) hashMap.get("openid"));
                    callback.invokeAndKeepAlive(map);
                }

                // On error or cancel the script callback is not invoked, so script receives
                // nothing in those cases.
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            // A null account asks for the authorized user's own info, which arrives in onComplete.
            wechat.showUser(null);
        } else {
            ToastUtil.showMessage("手机未安装微信应用");
        }
    }


    @JavascriptInterface
    @JSMethod(uiThread = true)
    public void wechatShare(String title, String text, String image_url, String url, @NonNull final JSCallback downCallback) {
        final AppCompatActivity activity = AppManager.getAppManager().currentActivity();
        boolean isInstall = isWeixinAvilible(activity);
        if (isInstall) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            Platform.ShareParams shareParams = new Platform.ShareParams();
            // Web-page share type: WeChat shows a link card built from the title, text and image
            // URL, and opens url when tapped.
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setTitle(title);
            shareParams.setText(text);
            shareParams.setImageUrl(image_url);
            shareParams.setUrl(url);
            wechat.SSOSetting(true); // 设置客户端执行分享
            wechat.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    // Each outcome sends one of three fixed strings, and keeping the callback
                    // alive lets script reuse it for further shares.
                    downCallback.invokeAndKeepAlive("complete");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    downCallback.invokeAndKeepAlive("error");

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    downCallback.invokeAndKeepAlive("cancel");
                }
            });
            wechat.share(shareParams);
        } else {
            ToastUtil.showMessage("手机未安装微信应用");
        }
    }

    @JavascriptInterface
    @JSMethod(uiThread = true)
    public void wechatMShare(String title, String text, String image_url, String url, @NonNull final JSCallback downCallback) {
        final AppCompatActivity activity = AppManager.getAppManager().currentActivity();
        boolean isInstall = isWeixinAvilible(activity);
        if (isInstall) {
            // Same flow as wechatShare except the platform is WechatMoments, so the page is posted
            // to Moments rather than to a chat.
            Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
            Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setTitle(title);
            shareParams.setText(text);
            shareParams.setImageUrl(image_url);
            shareParams.setUrl(url);
            wechat.SSOSetting(true); // 设置客户端执行分享
            wechat.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    downCallback.invokeAndKeepAlive("complete");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    downCallback.invokeAndKeepAlive("error");

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    downCallback.invokeAndKeepAlive("cancel");
                }
            });
            // The share reports its outcome asynchronously through the listener set just above.
            wechat.share(shareParams);
        } else {
            ToastUtil.showMessage("手机未安装微信应用");
        }
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // A null package list is treated as WeChat not installed.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Match is by exact package name, and the scan stops at the first hit, returning
                // false only after every package is checked.
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

}
