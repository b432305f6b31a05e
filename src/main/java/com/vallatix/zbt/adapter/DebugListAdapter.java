/*
 * Adapter for a debug list that binds PageJsBean items to rows inflated from the item_debug
 * layout, showing each item's name in the row's tv text view.
 */
package com.vallatix.zbt.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.vallatix.zbt.R;
import com.vallatix.zbt.bean.PageJsBean;
import com.vallatix.zbt.widgets.pullview.widget.BaseQuickAdapter;
import com.vallatix.zbt.widgets.pullview.widget.BaseViewHolder;

import java.util.List;

public class DebugListAdapter extends BaseQuickAdapter<PageJsBean, BaseViewHolder> {
    public DebugListAdapter(@Nullable List<PageJsBean> data) {
        super(R.layout.item_debug, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageJsBean item, int position) {
        // Only the name is displayed, and the position argument is not used, so the row's text
        // depends solely on the item passed in.
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getName());
    }
}
