/*
 * Weex component whose host view is a plain Android EditText; it adds no attributes or events of
 * its own.
 */
package com.renlevio.components;

import android.content.Context;
import android.widget.EditText;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.WXComponent;

/**
 * 自定义输入框组件 renleVioInput
 */
public class RenlevioInput extends WXComponent<EditText> {
    public RenlevioInput(WXSDKInstance instance) {
        super(instance);
    }

    @Override
    protected EditText initComponentHostView(Context context) {
        return new EditText(context);
    }
}
