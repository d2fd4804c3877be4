// Stand-in for the vlayout LayoutHelper (outside code): describes how a sub-adapter's items are laid out; here every helper is a plain vertical list.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    private int itemCount;

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }
}
