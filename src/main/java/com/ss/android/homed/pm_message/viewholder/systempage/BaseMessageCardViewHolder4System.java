package com.ss.android.homed.pm_message.viewholder.systempage;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_message.adapter.listener.SettingListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;

/**
 * 基础类，给各个消息页面的卡片viewholder继承，设置一些重要的参数
 */
public class BaseMessageCardViewHolder4System extends VBaseViewHolder {

    /**
     * The listener is notified by each subclass's bind with the bound item.
     */
    protected SettingListener adapter;
    /**
     * This holds the mode value that the creators pass in, not an adapter position.
     */
    protected int position;

    public BaseMessageCardViewHolder4System(ViewGroup parent, int resId, int position, SettingListener adapter) {
        // The view is inflated with attachToRoot set to false, so the RecyclerView attaches it
        // later.
        super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));

        this.adapter = adapter;
        this.position = position;
    }

    /**
     * 绑定自身和数据：该方法在各个子类当中实现
     */
    public void bind(int subPosition, ItemProvider itemProvider) {}

    /**
     * Called by the adapter when the card's view is attached to the window; nothing by default.
     */
    public void onViewAttachedToWindow() {
    }

    /**
     * Called by the adapter when the card's view is detached from the window; nothing by default.
     */
    public void onViewDetachedFromWindow() {
    }
}
