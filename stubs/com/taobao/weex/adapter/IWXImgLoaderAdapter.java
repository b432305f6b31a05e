/* Stand-in for the Weex SDK's image loader adapter: the app loads a page's image URL into a view. */
package com.taobao.weex.adapter;

import android.widget.ImageView;

public interface IWXImgLoaderAdapter {
    void setImage(String url, ImageView view);
}
