// Stand-in for the zyyoona7 WheelView library (outside code): a vertical picker wheel over a data list, built on the platform NumberPicker (selection, cyclic scrolling); the look settings are kept but the platform wheel draws in its own style.
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends NumberPicker {

    private List<T> data = new ArrayList<>();
    private boolean curved;
    private float lineSpacing;
    private float textSize;
    private int selectedItemTextColor;
    private int normalItemTextColor;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        // The displayed values must be cleared before the range shrinks below their length.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        if (!data.isEmpty()) {
            String[] labels = new String[data.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(data.get(i));
            }
            setDisplayedValues(labels);
        }
    }

    public List<T> getData() {
        return data;
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    /** Line spacing between items (in dp when isDp). */
    public void c(float spacing, boolean isDp) {
        lineSpacing = isDp ? spacing * getResources().getDisplayMetrics().density : spacing;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
    }

    public void setNormalItemTextColor(int color) {
        normalItemTextColor = color;
    }

    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        setValue(Math.max(0, Math.min(position, data.size() - 1)));
    }

    public int getSelectedItemPosition() {
        return data.isEmpty() ? -1 : getValue();
    }

    public T getSelectedItemData() {
        int position = getSelectedItemPosition();
        return position < 0 ? null : data.get(position);
    }
}
