// Stand-in for the xelement picker's date picker view (outside code): keeps the config it is built from; shows nothing
package com.bytedance.ies.xelement.picker.view;

import com.bytedance.ies.xelement.picker.config.DatePickerConfig;

public class DatePickerView {
    private final DatePickerConfig config;

    public DatePickerView(DatePickerConfig config) {
        this.config = config;
    }
}
