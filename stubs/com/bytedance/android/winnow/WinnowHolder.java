// Stand-in for the Winnow list library's view holder (outside code): a RecyclerView holder that knows its layout, binds its item and reaches the adapter's typed data.
package com.bytedance.android.winnow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class WinnowHolder<T> extends RecyclerView.ViewHolder {
    private WinnowAdapter adapter;
    private T data;

    public WinnowHolder(View itemView) {
        super(itemView);
        // Built on the adapter's probe view (tagged with its HolderInfo): this holder names its layout.
        Object tag = itemView.getTag();
        if (tag instanceof HolderInfo && !((HolderInfo) tag).isLayoutLookedUp()) {
            ((HolderInfo) tag).setLayoutRes(getLayoutRes());
        }
    }

    protected abstract int getLayoutRes();

    protected abstract void onBindData(T data);

    protected void onPreBind(T data) {
    }

    protected void onAfterBind(T data) {
    }

    protected void onHolderAttached() {
    }

    protected void onHolderDetached() {
    }

    protected void onHolderRecycled() {
    }

    /** Holders that report their create/bind times name themselves here; null reports nothing. */
    public String getMonitorName() {
        return null;
    }

    void setAdapter(WinnowAdapter adapter) {
        this.adapter = adapter;
    }

    public WinnowAdapter getAdapter() {
        return adapter;
    }

    void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /** The implementation of cls that the list's owner put into the adapter (putTypedData), or null. */
    public <I> I getInterfaceImpl(Class<I> cls) {
        return adapter == null ? null : adapter.getTypedData(cls);
    }
}
