// Stand-in for the xelement picker's time picker view (outside code): keeps the config it is built from; shows nothing
package com.bytedance.ies.xelement.picker.view;

import com.bytedance.ies.xelement.picker.config.DatePickerConfig;

public class TimePickerView {
    private final DatePickerConfig config;

    public TimePickerView(DatePickerConfig config) {
        this.config = config;
    }
}
