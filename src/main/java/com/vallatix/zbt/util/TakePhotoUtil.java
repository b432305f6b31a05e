/*
 * Two-step image capture. selectFromAlbumCrop or takePhotoCrop starts the picker or the camera,
 * and the host activity passes its results to onActivityResult. That method launches the system
 * crop on the returned image and, when the crop returns, calls the listener. The state is static,
 * so only one flow runs at a time, and takePhotoCrop must come before its camera result.
 */
package com.vallatix.zbt.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 相册选图或拍照, 然后裁剪; 裁剪好的图片路径由 getFileName() 给出
 */
public class TakePhotoUtil {
    private static final int REQUEST_ALBUM = 101;
    private static final int REQUEST_CAMERA = 102;
    private static final int REQUEST_CROP = 103;
    private static final String AUTHORITY = "com.vallatix.zbt.fileprovider";
    private static File cameraFile;
    private static String fileName;

    public interface SelectImageListener {
        void selectPic();
    }

    public static String getFileName() {
        return fileName;
    }

    public static void selectFromAlbumCrop(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void takePhotoCrop(Activity activity, String name) {
        // The camera writes into this file in the external cache, and the later REQUEST_CAMERA
        // result reads it back.
        cameraFile = new File(activity.getExternalCacheDir(), name);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, AUTHORITY, cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, SelectImageListener listener) {
        // A cancelled or failed step ends the flow without calling the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM && data != null) {
            crop(activity, data.getData());
        } else if (requestCode == REQUEST_CAMERA) {
            // The same FileProvider uri is built again from cameraFile, which must still be set
            // from takePhotoCrop.
            crop(activity, FileProvider.getUriForFile(activity, AUTHORITY, cameraFile));
        } else if (requestCode == REQUEST_CROP) {
            listener.selectPic();
        }
    }

    private static void crop(Activity activity, Uri uri) {
        File out = new File(activity.getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        // The path is recorded before cropping starts, so getFileName returns it once the listener
        // fires.
        fileName = out.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With return-data false, the cropper writes the 1:1 image to EXTRA_OUTPUT instead of
        // returning it in the intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
