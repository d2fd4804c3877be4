// Stand-in for the xelement picker's time change listener (outside code)
package com.bytedance.ies.xelement.picker.listener;

public interface OnTimeChangeListener {
    void onTimeChanged();
}
