/*
 * Row holder that looks up child views of its row by id.
 */
package com.vallatix.zbt.widgets.pullview.widget;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * Searches on every call and casts the result, unchecked, to the caller's type.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }
}
