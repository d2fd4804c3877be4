// Stand-in for the Winnow list library's holder record (outside code): a holder class, the item class it binds, its layout and the item last typed for it.
package com.bytedance.android.winnow;

public class HolderInfo {
    private final Class<? extends WinnowHolder> holderClass;
    private final Class dataClass;
    private int layoutRes;
    private boolean multiBound;
    private boolean layoutLookedUp;
    private Object data;

    HolderInfo(Class<? extends WinnowHolder> holderClass, Class dataClass) {
        this.holderClass = holderClass;
        this.dataClass = dataClass;
    }

    public Class<? extends WinnowHolder> getHolderClass() {
        return holderClass;
    }

    public Class getDataClass() {
        return dataClass;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    boolean isLayoutLookedUp() {
        return layoutLookedUp;
    }

    void setLayoutLookedUp(boolean layoutLookedUp) {
        this.layoutLookedUp = layoutLookedUp;
    }

    public boolean isMultiBound() {
        return multiBound;
    }

    public void setMultiBound(boolean multiBound) {
        this.multiBound = multiBound;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
