/*
 * Wheel built on NumberPicker that shows adapter items as displayed strings and reports the
 * selected index through OnItemSelectedListener. During a fling, value changes are not reported
 * and isStop is false. When scrolling goes idle, the final index is reported once.
 */
package com.vallatix.zbt.widgets.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.vallatix.zbt.widgets.pickerview.adapter.ArrayWheelAdapter;
import com.vallatix.zbt.widgets.pickerview.listener.OnItemSelectedListener;

import java.util.Arrays;

/**
 * 滚轮: 停下时通知 OnItemSelectedListener; 滚动中 isStop() 为 false, 并禁用 setWv 关联的滚轮
 */
public class WheelView extends NumberPicker implements NumberPicker.OnScrollListener {
    private ArrayWheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label = "";
    private boolean isStop = true;
    private WheelView[] linkedWheels = {};

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps NumberPicker's inner text field from taking focus and
        // opening the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnScrollListener(this);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            // While a scroll is running, the values in between are skipped; onScrollStateChange
            // reports the final one.
            if (isStop) {
                setCurrentItem(newVal);
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        // The array has at least one entry, so an empty adapter shows a single blank item and the
        // range 0 to length-1 stays valid.
        String[] values = new String[Math.max(1, adapter.getItemsCount())];
        Arrays.fill(values, "");
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            values[i] = adapter.getItem(i) + label;
        }
        // The displayed values are cleared before the range changes, because NumberPicker needs
        // its displayed array to cover the range at every step.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }

    public void setLabel(String label, String sample) {
        this.label = label;
        // Rebuilds the item texts with the new label; an adapter must already be set.
        setAdapter(adapter);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setHide(boolean hide) {
        setVisibility(hide ? GONE : VISIBLE);
    }

    public void setWv(WheelView first, WheelView second) {
        linkedWheels = new WheelView[]{first, second};
    }

    public boolean isStop() {
        return isStop;
    }

    public void setIsStop(boolean isStop) {
        this.isStop = isStop;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
        if (onItemSelectedListener != null) {
            // The listener gets getValue() rather than index, so it sees the value after
            // NumberPicker has bounded it.
            onItemSelectedListener.onItemSelected(getValue());
        }
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        isStop = scrollState == SCROLL_STATE_IDLE;
        if (isStop) {
            setCurrentItem(getValue());
        } else {
            for (WheelView wheel : linkedWheels) {
                // linkedWheels defaults to an empty array, so a wheel without setWv skips this
                // loop.
                wheel.setEnabled(false);
            }
        }
    }
}
