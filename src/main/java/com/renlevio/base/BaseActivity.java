/*
 * Base screen for the app's activities: onCreate puts the activity on the shared AppManager stack,
 * inflates the subclass layout, sets an optional toolbar as the action bar, then runs the
 * initView, initData and bindView hooks in that order. onDestroy takes the activity off the stack
 * again. Back presses go through onBackKeyClick, and call(Object) is the default receiver of the
 * keyboard-state reports from AndroidBug.
 */
package com.renlevio.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.renlevio.manager.AppManager;
import com.renlevio.util.utils.LogUtil;
import com.renlevio.weexutil.R;

public abstract class BaseActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The layout is inflated before any hook runs, so every hook can already look up views.
        setContentView(getContentViewLayoutResId());
        // The layout need not contain R.id.toolbar; when it does not, toolbar stays null and no
        // action bar is set.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        initView();
        initData(savedInstanceState);
        bindView();
    }

    protected abstract int getContentViewLayoutResId();

    protected void initView() {
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    protected void bindView() {
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 白色状态栏,深色图标
     */
    public void setStatusBarLightModel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void onBackKeyClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackKeyClick();
    }

    public void call(Object object) {
        LogUtil.e("call:" + object);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
