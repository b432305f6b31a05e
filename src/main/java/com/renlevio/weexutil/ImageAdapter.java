/*
 * Image loader that Weex calls for its image views; Glide fetches the url and sets the image into
 * the view.
 */
package com.renlevio.weexutil;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/**
 * Weex页面的图片加载
 */
public class ImageAdapter implements IWXImgLoaderAdapter {
    @Override
    public void setImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
