/*
 * Supplies the rows of a followed-topic list as one section of a vlayout DelegateAdapter, stacked
 * linearly. The FollowTopicModel handed in through onData owns all row data. Row count and view
 * types come from that model, and holders come from FollowTopicViewHolderFactory using the screen
 * width and action listener captured at construction. Binding passes the model and the position to
 * the holder's bind, and until onData runs the adapter reports no rows.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.viewholder.FollowTopicListViewHolder;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.viewholder.FollowTopicViewHolderFactory;

import java.util.List;

public class FollowTopicListAdapter extends DelegateAdapter.Adapter implements DataCallback<FollowTopicModel> {
    public static ChangeQuickRedirect redirector;
    private int screenWidth;
    private TopicActionListener listener;
    private FollowTopicModel topicModel;
    private LinearLayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((FollowTopicListViewHolder) viewHolder, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        // RecyclerView calls this payload overload for each bind, passing an empty list for a full
        // bind, so all real binding goes through here to the holder.
        bindViewHolderWithPayloads((FollowTopicListViewHolder) viewHolder, i, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public int getItemViewType(int i) {
        // Each PatchProxy.proxy call comes first; when its result reports isSupported, that result
        // is returned and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, redirector, false, 55430);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Types come from the list the model builds inside its getItemCount. Every built row has
        // type 1, which the factory maps to the simple holder.
        return topicModel.getItemType(i);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same LinearLayoutHelper instance, created once in the constructor, is returned on
        // every call.
        return layoutHelper;
    }

    public FollowTopicListAdapter(Context context, TopicActionListener topicActionListener) {
        // Screen width is read once here and handed to each holder the factory builds.
        this.screenWidth = DimenUtils.getScreenWidth(context);
        this.listener = topicActionListener;
        this.layoutHelper = new LinearLayoutHelper();
    }

    public FollowTopicListViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, redirector, false, 55429);
        if (result.isSupported) {
            return (FollowTopicListViewHolder) result.result;
        }
        return FollowTopicViewHolderFactory.createViewHolder(i, viewGroup, this.screenWidth, this.listener);
    }

    public void bindViewHolderWithPayloads(FollowTopicListViewHolder followTopicListViewHolder, int i, List<Object> list) {
        if (!PatchProxy.proxy(new Object[]{followTopicListViewHolder, new Integer(i), list}, this, redirector, false, 55432).isSupported) {
            // The holder looks up its TopicItem in the model by position, and the payload list
            // decides between a full rebind and a follow-state-only rebind.
            followTopicListViewHolder.bind(topicModel, i, list);
        }
    }

    public void bindItem(FollowTopicListViewHolder followTopicListViewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, 55431);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.topicModel == null) {
            // No model yet means no rows.
            return 0;
        } else {
            // Asking the model for its count also rebuilds the model's rows when its data changed
            // since the last build.
            return this.topicModel.getItemCount();
        }
    }

    public void onData(FollowTopicModel followTopicModel) {
        // Only stores the reference and sends no change notification.
        this.topicModel = followTopicModel;
    }
}
