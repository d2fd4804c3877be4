/*
 * A debug-panel row with a title and an Android Switch; the switch starts at a given value and
 * reports changes to a caller-supplied listener.
 */
package com.bytedance.flutter.vessel.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

public class SwitchItem implements EntryItem {
    String text;
    /**
     * Only the initial checked state; later toggles are not written back to this field.
     */
    boolean defaultValue;
    CompoundButton.OnCheckedChangeListener listener;

    public SwitchItem(String text, boolean defaultValue,
                         CompoundButton.OnCheckedChangeListener listener) {
        this.text = text;
        this.defaultValue = defaultValue;
        this.listener = listener;
    }

    @Override
    public View makeItemView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.debug_item_single_switch, null);
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(text);
        Switch aSwitch = (Switch) view.findViewById(R.id.switcher);
        // The checked state is set before the listener is attached, so setting the initial value
        // does not fire the callback.
        aSwitch.setChecked(defaultValue);
        aSwitch.setOnCheckedChangeListener(listener);
        return view;
    }
}
