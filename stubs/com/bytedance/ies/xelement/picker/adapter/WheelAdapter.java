// Stand-in for the xelement picker's wheel adapter contract (outside code): the items a wheel column shows.
package com.bytedance.ies.xelement.picker.adapter;

public interface WheelAdapter {
    Object getItemAt(int index);

    int getItemsCount();
}
