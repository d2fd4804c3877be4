// Stand-in for the xelement pickview's wheel adapter contract (outside code): the items a wheel shows.
package com.bytedance.ies.xelement.pickview.adapter;

public interface WheelAdapter {
    Object getItem(int index);

    int getItemsCount();
}
