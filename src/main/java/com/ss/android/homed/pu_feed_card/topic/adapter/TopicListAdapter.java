/*
 * Feeds topic rows into a vlayout DelegateAdapter as one linear section. A TaskItemProvider handed
 * in through onData supplies the row count and each row's view type. That type goes to
 * TopicViewHolderFactory along with a content width and the selection listener fixed at
 * construction. Each created holder then binds itself from the same provider and position.
 */
package com.ss.android.homed.pu_feed_card.topic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pu_feed_card.topic.source.TaskItemProvider;
import com.ss.android.homed.pu_feed_card.topic.viewholder.TopicBaseListViewHolder;
import com.ss.android.homed.pu_feed_card.topic.viewholder.TopicViewHolderFactory;

import java.util.List;

public class TopicListAdapter extends DelegateAdapter.Adapter implements DataCallback<TaskItemProvider> {

    public static ChangeQuickRedirect redirect;

    /**
     * Null until onData runs; getItemCount reports 0 while it is null, so RecyclerView asks for no
     * view types or binds before data exists.
     */
    private TaskItemProvider dataSource;
    private int contentWidth;
    private LinearLayoutHelper layoutHelper;
    private TopicListCallback listener;

    public TopicListAdapter(Context context, TopicListCallback listener) {

        // Computed once here and passed to every holder the factory creates; it is never
        // recomputed afterwards.
        this.contentWidth = com.bytedance.android.standard.tools.b.a.a(context);

        this.listener = listener;

        layoutHelper = new LinearLayoutHelper();

        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);

    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, redirect, false, 68629);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Needs dataSource to be set and its type list already built for this position.
        return dataSource.getItemType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public TopicBaseListViewHolder createTopicHolder(ViewGroup parent, int viewType) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, redirect, false, 68630);
        if (proxyResult.isSupported) {
            return (TopicBaseListViewHolder) proxyResult.result;
        }

        // The factory picks the holder class from viewType; its result is returned as is.
        TopicBaseListViewHolder holder = TopicViewHolderFactory.create(viewType, parent, contentWidth, listener);

        return holder;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        TopicBaseListViewHolder holder = createTopicHolder(parent, viewType);

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TopicBaseListViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolderWithPayloads((TopicBaseListViewHolder) holder, position, payloads);
    }

    public void bindHolder(TopicBaseListViewHolder holder, int position) {

    }

    public void bindHolderWithPayloads(TopicBaseListViewHolder holder, int position, List<Object> payloads) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder, position, payloads}, this, redirect, false, 68632);
        if (proxyResult.isSupported) {
            return;
        }

        // Passes the whole provider rather than a single item, so the holder looks up what it
        // shows by position.
        holder.bindData(dataSource, position, payloads);

    }

    @Override
    public int getItemCount() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, redirect, false, 68631);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        return dataSource == null ? 0 : dataSource.getCount();
    }

    @Override
    public void onData(TaskItemProvider data) {
        // Only stores the provider and makes no notify call, so the list does not redraw until the
        // caller notifies the adapter.
        this.dataSource = data;
    }

}
