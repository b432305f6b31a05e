/*
 * Callback that receives the index of a picked item.
 */
package com.vallatix.zbt.widgets.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
