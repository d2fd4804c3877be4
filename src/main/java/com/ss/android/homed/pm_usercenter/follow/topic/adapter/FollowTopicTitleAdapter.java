/*
 * Supplies a single title row for the followed-topic list as its own vlayout section. The row
 * appears only when the shared FollowTopicModel, set through onData, yields at least one topic
 * row. The row carries no data, so creating its holder just inflates a fixed layout and binding
 * does nothing.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

public class FollowTopicTitleAdapter extends DelegateAdapter.Adapter implements DataCallback<FollowTopicModel> {
    public static ChangeQuickRedirect redirector;
    private FollowTopicModel topicModel;
    /**
     * A SingleLayoutHelper lays out one item. It is created once and returned on every
     * onCreateLayoutHelper call.
     */
    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((TitleViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createTitleViewHolder(viewGroup, i);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    public TitleViewHolder createTitleViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, redirector, false, 55442);
        if (result.isSupported) {
            return (TitleViewHolder) result.result;
        }
        return new TitleViewHolder(viewGroup);
    }

    public void bindItem(TitleViewHolder titleViewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, 55443);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.topicModel == null) {
            return 0;
        } else {
            // Asking for the model's count also rebuilds its rows when stale. For example, 3 topic
            // rows gives 1 title row, and 0 topic rows gives none.
            return this.topicModel.getItemCount() > 0 ? 1 : 0;
        }
    }

    public void onData(FollowTopicModel followTopicModel) {
        // Stores the model without any change notification.
        this.topicModel = followTopicModel;
    }

    public static class TitleViewHolder extends VBaseViewHolder {
        public TitleViewHolder(ViewGroup viewGroup) {
            // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(2131493540, viewGroup, false));
        }
    }
}
