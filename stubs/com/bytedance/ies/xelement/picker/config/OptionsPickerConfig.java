// Stand-in for the xelement picker's options config (outside code): the columns, the selected indexes, the label formatter and the pick listener
package com.bytedance.ies.xelement.picker.config;

import com.bytedance.ies.xelement.picker.listener.LabelFormatter;
import com.bytedance.ies.xelement.picker.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerConfig extends PickerConfig {
    public LabelFormatter labelFormatter;
    public List<List<String>> options;
    public List<Integer> selectedIndexes;
    public OnOptionsSelectListener onPickListener;
}
