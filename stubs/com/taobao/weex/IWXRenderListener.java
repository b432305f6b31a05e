/* Stand-in for the Weex SDK's render listener: told of the page's root view. */
package com.taobao.weex;

import android.view.View;

public interface IWXRenderListener {
    void onViewCreated(WXSDKInstance instance, View view);
}
