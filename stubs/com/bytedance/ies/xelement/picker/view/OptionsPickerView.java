// Stand-in for the xelement picker's options picker view (outside code): keeps the config it is built from; shows nothing
package com.bytedance.ies.xelement.picker.view;

import com.bytedance.ies.xelement.picker.config.OptionsPickerConfig;

public class OptionsPickerView {
    private final OptionsPickerConfig config;

    public OptionsPickerView(OptionsPickerConfig config) {
        this.config = config;
    }
}
