/*
 * Weex module for picking and previewing photos from script. choosePhotoSetList stores the script
 * callback, then opens the Matisse picker on the current activity with request code 1001.
 * onActivityResult later turns the chosen file paths into a JSON array of objects with a "path"
 * key and sends it through the stored callback. previewPhotoList opens PreviewPhotosActivity on a
 * JSON list of images, and pickPhoto only shows a toast.
 */
package com.vallatix.zbt.module;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renlevio.manager.AppManager;
import com.vallatix.zbt.R;
import com.vallatix.zbt.activity.PreviewPhotosActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class WXPickPhotoModule extends WXModule {

    /**
     * Set by choosePhotoSetList and read in onActivityResult; it holds only the latest call's
     * callback, so a newer pick replaces an earlier one.
     */
    private JSCallback selectPhotosCallback;

    @JavascriptInterface
    @JSMethod(uiThread = true)
    public void choosePhotoSetList(int index, List<String> paths, final JSCallback callback) {
        selectPhotosCallback = callback;
        AppCompatActivity currentActivity = AppManager.getAppManager().currentActivity();
        Log.e("AAA", "choosePhotoSetList: ");
        try {
            // Picker settings: images only, up to 3 selectable, camera capture stored through the
            // "com.vallatix.zbt.fileprovider" authority, portrait orientation, started for result
            // with code 1001, the same code onActivityResult checks.
            Matisse.from(currentActivity)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true,"com.vallatix.zbt.fileprovider","test"))
                    .maxSelectable(3)
                    .gridExpectedSize(currentActivity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .setOnSelectedListener((uriList, pathList) -> {
                    })
                    .showSingleMediaType(true)
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .autoHideToolbarOnSingleTap(true)
                    .setOnCheckedListener(isChecked -> {
                        Log.e("AAA", "choosePhotoSetList: isChecked="+isChecked );
                    })
                    .forResult(1001);
        }catch (Exception e){
            Log.e("AAA", "choosePhotoSetList: e"+e.getMessage() );
            e.printStackTrace();
        }
    }

    @JSMethod
    public void previewPhotoList(int position, String image, String path) {
        AppCompatActivity currentActivity = AppManager.getAppManager().currentActivity();
        ArrayList<String> imgList = new ArrayList<>();
        // image must be JSON array text whose elements are objects with a "path" key.
        JSONArray array = JSONArray.parseArray(image);
        // If position is beyond the last entry, index keeps that original value.
        int index = position;
        for (int i = 0; i < array.size(); i++) {
            String url = array.getJSONObject(i).getString("path");
            // index is taken before the add, so it is the place this entry gets in imgList.
            // Example: paths ["a", "", "c"] with position 2 keep ["a", "c"], and index becomes 1.
            // If the entry at position has an empty path, index instead points at the next kept
            // entry, or one past the end.
            if (i == position) {
                index = imgList.size();
            }
            // Entries with a null or empty path are left out of the preview list.
            if (url != null && url.length() != 0 && url != "") {
                imgList.add(url);
            }
        }
        // Nothing opens if no entry had a usable path. position counts every entry, so it is
        // mapped to that entry's place in the filtered list.
        if (imgList.size() != 0) {
            Intent intent = new Intent(currentActivity, PreviewPhotosActivity.class);
            intent.putStringArrayListExtra("path", imgList);
            intent.putExtra("index", index);
            currentActivity.startActivity(intent);
        }


    }

    @JSMethod
    public void pickPhoto() {
        AppCompatActivity currentActivity = AppManager.getAppManager().currentActivity();
        // Shows only a fixed toast; nothing is picked or returned.
        Toast.makeText(currentActivity, "--pickPhoto--", Toast.LENGTH_LONG).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only request code 1001 with a non-null result intent is handled.
            if (requestCode == 1001 && data != null) {
                Matisse.obtainResult(data);
                List<String> pathList = Matisse.obtainPathResult(data);
                JSONArray jsonArray = new JSONArray();
                // An empty or null path list leaves the callback uncalled.
                if (pathList != null && pathList.size() > 0) {
                    for (int i = 0; i < pathList.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("path", pathList.get(i));
                        jsonArray.add(jsonObject);
                    }
                    // invokeAndKeepAlive keeps the callback usable, so the same callback can
                    // receive later results.
                    selectPhotosCallback.invokeAndKeepAlive(jsonArray);
                }
            }
    }

}
