/*
 * Launch screen that at once opens the "login" Weex page in a WeexActivity with its extras, then
 * finishes so that back does not return to it.
 */
package com.vallatix.zbt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlevio.weexutil.WeexActivity;

/**
 * 启动页: 打开登录页
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, WeexActivity.class);
        intent.putExtra("pageName", "login");
        intent.putExtra("lightStatusBar", true);
        intent.putExtra("needFinishApp", true);
        startActivity(intent);
        finish();
    }
}
