/* Stand-in for the Weex SDK's scroller view. */
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.ScrollView;

public class WXScrollView extends ScrollView {
    public WXScrollView(Context context) {
        super(context);
    }
}
