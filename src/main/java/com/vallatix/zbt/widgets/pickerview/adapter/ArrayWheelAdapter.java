/*
 * Holds the item list for a WheelView, which shows each item's string form; the list is kept by
 * reference, not copied.
 */
package com.vallatix.zbt.widgets.pickerview.adapter;

import java.util.List;

/**
 * 滚轮的数据, 每项显示其 toString()
 */
public class ArrayWheelAdapter {
    private final List items;

    public ArrayWheelAdapter(List items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
