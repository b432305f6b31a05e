/* Stand-in for BindingX, an animation plug-in of the Weex renderer (not served here): registers nothing. */
package com.alibaba.android.bindingx.plugin.weex;

import com.taobao.weex.common.WXException;

public class BindingX {
    public static void register() throws WXException {
    }
}
