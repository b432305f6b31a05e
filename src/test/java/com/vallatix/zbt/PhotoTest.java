/*
 * Checks the photo features of a Weex page: permission requests, picking or shooting a photo and
 * handing it to a crop app, turning image files into base64, and choosing or previewing several
 * photos. Activity results are fed back through the page's ShadowActivity, and replies reach one
 * Result callback. Native graphics mode makes Bitmap encode real pixels, and both the test images
 * and the compression check rely on that.
 */
package com.vallatix.zbt;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.renlevio.weexutil.WeexActivity;
import com.vallatix.zbt.activity.PreviewPhotosActivity;
import com.vallatix.zbt.module.WXCustomModule;
import com.vallatix.zbt.module.WXPickPhotoModule;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest extends PageTest {
    private ShadowActivity page;
    private WXCustomModule custom;
    private WXPickPhotoModule pickPhoto;
    private final Result result = new Result();

    @Before
    public void openPage() throws Exception {
        WeexActivity activity = openPage("photo");
        page = shadowOf(activity);
        custom = module(activity, "custom");
        pickPhoto = module(activity, "pickPhoto");
    }

    /** A PNG of size x size noisy pixels. */
    private static File image(String name, int size) throws Exception {
        // Pixels come from a Random seeded with the size, so each size gives the same noise on
        // every run, and the noise keeps the PNG large; a size of 300 gives 90000 pixels.
        int[] pixels = new int[size * size];
        Random random = new Random(size);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = random.nextInt();
        }
        // Written to the app's internal files directory; for PNG, the quality argument 100 has no
        // effect.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void getPermissionsAnswersWhetherAllAreGranted() {
        // While ungranted, the call answers false and requests permissions that include CAMERA;
        // once camera and both storage permissions are granted, it answers true.
        String all = "[\"camera\",\"write\",\"read\"]";
        custom.getPermissions(all, result);
        assertEquals(false, result.last());
        assertTrue(Arrays.asList(page.getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        custom.getPermissions(all, result);
        assertEquals(true, result.last());
    }

    /** The crop app writes its output; the cropped file's path reaches the page. */
    private void crop(Uri expected) {
        // The crop request must carry the photo's URI as its data, and a RESULT_OK with no data is
        // enough for the page to receive the path of the EXTRA_OUTPUT URI.
        Intent crop = page.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(expected, crop.getData());
        page.receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), result.last());
    }

    @Test
    public void albumPicAndTakePicSendTheCroppedPhoto() throws Exception {
        custom.albumPic(result);
        Intent pick = page.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick starts no crop, while a picked file URI goes to the crop app unchanged.
        page.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(page.getNextStartedActivityForResult());
        custom.albumPic(result);
        Uri photo = Uri.fromFile(image("album.png", 8));
        page.receiveResult(page.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        crop(photo);

        custom.takePic(result);
        Intent camera = page.getNextStartedActivityForResult().intent;
        // The camera writes to a file-provider URI ending in temp.jpg, and that same URI is the
        // one cropped.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.toString().startsWith("content://com.vallatix.zbt.fileprovider/") && output.toString().endsWith("/temp.jpg"));
        page.receiveResult(camera, Activity.RESULT_OK, null);
        crop(output);
    }

    @Test
    public void base64ImageListByJsonCompressesTheImages() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The list mixes a 300 px noisy PNG, an empty path, a text file and an 8 px PNG, and the
        // test expects only the two images back, in order.
        File big = image("big.png", 300), small = image("small.png", 8), text = new File(big.getParent(), "a.txt");
        Files.write(text.toPath(), "not an image".getBytes());
        custom.base64ImageListByJson("[{\"path\":\"" + big + "\"},{\"path\":\"\"},{\"path\":\"" + text + "\"},{\"path\":\"" + small + "\"}]", result);
        JSONArray images = (JSONArray) result.last();
        assertEquals(2, images.size());
        byte[] compressed = Base64.decode(images.getString(0), Base64.DEFAULT);
        // 0xFF 0xD8 begins every JPEG file, so the large image must come back as JPEG and smaller
        // than its PNG, while the small one is returned byte for byte.
        assertTrue(compressed[0] == (byte) 0xFF && compressed[1] == (byte) 0xD8 && compressed.length < big.length());
        assertArrayEquals(Files.readAllBytes(small.toPath()), Base64.decode(images.getString(1), Base64.DEFAULT));
    }

    @Test
    public void choosePhotoSetListSendsThePickedPaths() throws Exception {
        // The picker must ask for images with multiple selection allowed.
        pickPhoto.choosePhotoSetList(0, null, result);
        Intent picker = page.getNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Two file URIs arrive as ClipData, and the page must receive each URI's path, in order,
        // as a path object.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(new File("/sdcard/a.jpg")));
        picked.addItem(new ClipData.Item(Uri.fromFile(new File("/sdcard/b.jpg"))));
        Intent data = new Intent();
        data.setClipData(picked);
        page.receiveResult(picker, Activity.RESULT_OK, data);
        assertEquals("[{\"path\":\"/sdcard/a.jpg\"},{\"path\":\"/sdcard/b.jpg\"}]", result.last().toString());
    }

    @Test
    public void previewPhotoListOpensTheChosenEntry() {
        // A list whose only entry is empty starts nothing.
        pickPhoto.previewPhotoList(0, "[{\"path\":\"\"}]", "");
        assertNull(nextStarted());
        // With four entries of which the first is empty, index 2 must open the preview on the
        // three real paths at position 1, so the empty entry is dropped and the index moves back
        // by one.
        pickPhoto.previewPhotoList(2, "[{\"path\":\"\"},{\"path\":\"/a.jpg\"},{\"path\":\"/b.jpg\"},{\"path\":\"/c.jpg\"}]", "");
        Intent intent = nextStarted();
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg"), intent.getStringArrayListExtra("path"));
        PreviewPhotosActivity preview = Robolectric.buildActivity(PreviewPhotosActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void pickPhotoShowsAToast() {
        // pickPhoto is checked only for its toast text.
        pickPhoto.pickPhoto();
        assertEquals("--pickPhoto--", ShadowToast.getTextOfLatestToast());
    }
}
