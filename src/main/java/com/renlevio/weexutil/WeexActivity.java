/*
 * Hosts a Weex page inside an activity. The page comes either from the intent's data URI or from a
 * "pageName" extra, and a WeexUtil renders it into the weex_group FrameLayout. Other intent extras
 * choose the title, toolbar visibility, light status bar, keyboard assist, page options parsed
 * from a JSON string, and whether Back exits the whole app. The single WeexUtil is shared by the
 * lifecycle callbacks, which forward back presses, resumes and activity results to the page and
 * destroy it with the container on teardown.
 */
package com.renlevio.weexutil;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renlevio.base.BaseActivity;
import com.renlevio.manager.AppManager;
import com.renlevio.statusbar.AndroidBug;
import com.renlevio.util.utils.LogUtil;
import com.renlevio.util.utils.SharedPreferenceUtil;
import com.renlevio.util.utils.ToastUtil;
import com.renlevio.util.utils.Utils;
import com.taobao.weex.ui.view.WXScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeexActivity extends BaseActivity {
    private String pageName;// Weex页面的名字

    private String pageTitle;// Weex页面的标题
    private String optionsJsonString;// 传给Weex页面的参数,Json字符串格式,最后转成Map
    private Map<String, Object> options;
    private WeexUtil weexUtil;
    private FrameLayout viewGroup;
    private long lastEventTime;
    private boolean showToolBar;
    private boolean lightStatusBar;
    private boolean needFinishApp;
    /**
     * Double-back window in milliseconds: a press at 10000 shows the toast, and a press at 12500
     * differs by 2500, which is not over 3000, so the app exits.
     */
    private static int TIME_TO_WAIT = 3000;
    private boolean needAssist;
    private WXScrollView scrollView;

    @Override
    protected void bindView() {

        uri=getIntent().getData();
        // A data URI takes precedence over the "pageName" extra, and the full URI string is what
        // WeexUtil loads.
        if (uri != null) {
            LogUtil.e("---------->"+uri.toString());
            pageName = getPageNameFromUrl(uri.toString());

            weexUtil = new WeexUtil(uri.toString(), viewGroup, this);
        } else {
            pageName = getIntent().getStringExtra("pageName");
            // Returning here leaves weexUtil null and skips setToolBar, so the later callbacks
            // skip their forwarding to the page.
            if (TextUtils.isEmpty(pageName)) {
                ToastUtil.showMessage("页面路劲不能为空");
                return;
            }
            weexUtil = new WeexUtil(pageName, options, viewGroup, this);
        }
        setToolBar();
    }
    public String getPageNameFromUrl(String url) {
        // The prefix comes from the "prefix_weex_url" preference. Every occurrence of it and of
        // ".js" is removed, so prefix P and url P + "home.js" give "home".
        String prefix= (String) SharedPreferenceUtil.get("prefix_weex_url","");
        if (TextUtils.isEmpty(prefix))return "";
            return url.replace(prefix,"").replace(".js","");
    }
    Uri  uri;
    public String getPageName() {
        return pageName;
    }

    /**
     * 设置标题栏
     */
    private void setToolBar() {
        pageTitle = getIntent().getStringExtra("pageTitle");

        // Title precedence is the pageTitle extra, then pageName, then the URI's last path
        // segment. uri is non-null when pageName is empty, because the extra route returns early
        // on an empty name.
        setTitle(TextUtils.isEmpty(pageTitle) ? (TextUtils.isEmpty(pageName) ? uri.getLastPathSegment():pageName) : pageTitle);
        showToolBar = getIntent().getBooleanExtra("showToolBar", true);
        if (getToolbar() != null) {
            getToolbar().setVisibility(showToolBar ? View.VISIBLE : View.GONE);
        }
        lightStatusBar = getIntent().getBooleanExtra("lightStatusBar", false);
        needFinishApp = getIntent().getBooleanExtra("needFinishApp", false);
        if (lightStatusBar) {
            setStatusBarLightModel();
        }
    }

    @Override
    protected void initView() {
        viewGroup = findViewById(R.id.weex_group);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Keyboard assist is on unless the extra explicitly passes false.
        needAssist = getIntent().getBooleanExtra("needAssist", true);
        if (needAssist) {
            AndroidBug.assistActivity(this, this);
        }
        optionsJsonString = getIntent().getStringExtra("optionsJsonString");
        // options stays null when the extra is absent.
        if (optionsJsonString != null) {
            options = Utils.jsonToMap(optionsJsonString);
        }
    }

    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.activity_weex;
    }

    @Override
    public void onBackKeyClick() {
        // The page gets the back event on every press, before the activity decides whether to
        // close or exit.
        if (weexUtil != null) {
            weexUtil.fireGlobalEvent("back", "androidback", false);
        }
        if (needFinishApp) {
            long currentTime = System.currentTimeMillis();
            // lastEventTime starts at 0, so the first press always exceeds the window and only
            // shows the toast.
            if (currentTime - lastEventTime > TIME_TO_WAIT) {
                ToastUtil.showMessage("请再按一次Back键退出!");
                lastEventTime = currentTime;
            } else {
                // Every tracked activity is finished before the process is killed.
                AppManager.getAppManager().finishAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
                Runtime.getRuntime().gc();
            }
        } else {
            super.onBackKeyClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (weexUtil != null) {
            weexUtil.fireGlobalEvent("onresume", "onResume", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Weex instance is destroyed before its container's views are removed and the
        // reference dropped.
        if (weexUtil != null) {
            weexUtil.destroy();
        }
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        viewGroup = null;
    }

    @Override
    public void call(Object object) {
        super.call(object);
    }




    private void getScrollerView(View viewGroup) {
        List<View> list = getAllChildViews(viewGroup);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof WXScrollView){
                scrollView = (WXScrollView) list.get(i);
                break;
            }
        }
    }

    /**
     * Collects descendants depth-first in pre-order, each child followed by its own subtree. A
     * view that is not a ViewGroup yields an empty list.
     */
    private List<View> getAllChildViews(View view) {

        List<View> allChildren=new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp=(ViewGroup) view;
            for (int i=0;i< vp.getChildCount();i++){
                View viewChild=vp.getChildAt(i);
                allChildren.add(viewChild);
                //递归
                allChildren.addAll(getAllChildViews(viewChild));
            }
        }
        return allChildren;
    }
    private void finishOtherWeexActivity(Uri uri) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (weexUtil != null) {
            // Results are passed on so modules of the Weex page can receive them.
            weexUtil.onActivityResult(requestCode,resultCode,data);
        }
    }
}
