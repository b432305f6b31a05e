/*
 * Stand-in for Luban, an image compressor (not served here): each image over ignoreBy KB is
 * down-sampled and saved as a JPEG in the target directory; smaller ones are passed through.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class Luban {
    private List<File> mFiles;
    private int mIgnoreBy = 100;
    private String mTargetDir;
    private OnCompressListener mListener;

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(List<File> files) {
        mFiles = files;
        return this;
    }

    public Luban ignoreBy(int size) {
        mIgnoreBy = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        mTargetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Runs on the calling thread; Luban compresses in the background and reports on the main
     * thread.
     */
    public void launch() {
        mListener.onStart();
        for (File file : mFiles) {
            try {
                mListener.onSuccess(file.length() > mIgnoreBy * 1024L ? compress(file) : file);
            } catch (IOException e) {
                mListener.onError(e);
            }
        }
    }

    /**
     * Always halves each side and saves at quality 60; Luban scales by image size.
     */
    private File compress(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        File out = new File(mTargetDir, System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        return out;
    }
}
