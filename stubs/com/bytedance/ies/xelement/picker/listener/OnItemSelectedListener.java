// Stand-in for the xelement picker's wheel selection listener (outside code)
package com.bytedance.ies.xelement.picker.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
