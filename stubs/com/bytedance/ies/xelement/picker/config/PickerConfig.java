// Stand-in for the xelement picker's config (outside code): the options every picker builder writes
package com.bytedance.ies.xelement.picker.config;

import android.content.Context;

import com.bytedance.ies.xelement.params.PickerCallback;
import com.bytedance.ies.xelement.picker.listener.ValueFormatter;

public class PickerConfig {
    public Context context;
    public ValueFormatter formatter;
    public int position;
    public int offset;
    public String title;
    public int lineSpacing;
    public int padding;
    public PickerCallback pickerCallback;
}
