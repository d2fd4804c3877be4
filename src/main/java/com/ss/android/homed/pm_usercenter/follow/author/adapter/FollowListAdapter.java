/*
 * A vlayout sub-adapter that renders FollowListSource rows in a single linear column. The source
 * supplies both the row count and each row's view type. FollowListViewHolderFactory builds the
 * holders with the page type and listener. Every bind passes the whole source plus a position to
 * the holder. onData only swaps the source reference and issues no change notification. The
 * framework callbacks forward to public methods that carry the PatchProxy check. The attach and
 * detach callbacks run the base behaviour first, then tell the holder.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.follow.author.a.FollowListSource;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.viewholder.FollowListViewHolder;
import com.ss.android.homed.pm_usercenter.follow.author.adapter.viewholder.FollowListViewHolderFactory;

import java.util.Collections;
import java.util.List;

public class FollowListAdapter extends DelegateAdapter.Adapter implements DataCallback<FollowListSource> {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Null until onData is called. While it is null, getItemCount returns 0, so the other row
     * methods are not called.
     */
    private FollowListSource dataSource;
    /**
     * Passed unchanged to every holder the factory creates.
     */
    private int pageType;
    private FollowListListener listener;

    public FollowListAdapter(int pageType, FollowListListener l) {
        this.pageType = pageType;
        listener = l;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 55240);
        if(proxy.isSupported) {
            return (int) proxy.result;
        }
        // Returns the source's row type, which is 1 for each row built by FollowListSourceImpl.
        return dataSource.getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return buildViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because buildViewHolder is the only place holders are created, and the
        // factory returns FollowListViewHolder.
        bindViewHolder((FollowListViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolderWithPayloads((FollowListViewHolder) holder, position, payloads);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachViewHolder((FollowListViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachViewHolder((FollowListViewHolder) holder);
    }

    public FollowListViewHolder buildViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, viewType}, this, quickRedirect, false, 55246);
        if(proxy.isSupported) {
            return (FollowListViewHolder) proxy.result;
        }
        return FollowListViewHolderFactory.create(viewType, viewGroup, pageType, listener);
    }

    public void bindViewHolder(FollowListViewHolder holder, int position){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder, position}, this, quickRedirect, false, 55245);
        if(proxy.isSupported) {
            return;
        }
        // An empty payload list tells the holder to do a full rebind, so both bind paths share one
        // code path.
        bindViewHolderWithPayloads(holder, position, Collections.emptyList());
    }

    public void bindViewHolderWithPayloads(FollowListViewHolder viewHolder, int position, List<Object> payloads) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewHolder, position, payloads}, this, quickRedirect, false, 55241);
        if(proxy.isSupported) {
            return;
        }
        // The holder reads its own row from the source by position, so the position must be below
        // the source's current count.
        viewHolder.bind(dataSource, position, payloads);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 55242);
        if(proxy.isSupported) {
            return (int) proxy.result;
        }
        if (dataSource == null) {
            return 0;
        }
        return dataSource.getItemCount();
    }

    public void detachViewHolder(FollowListViewHolder holder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder}, this, quickRedirect, false, 55239);
        if(proxy.isSupported) {
            return;
        }
        // The base class runs before the holder hook, on both attach and detach.
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    public void attachViewHolder(FollowListViewHolder holder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder}, this, quickRedirect, false, 55243);
        if(proxy.isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onData(FollowListSource dataSource) {
        // This only stores the new reference; no change notification is issued here.
        this.dataSource = dataSource;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 55244);
        if(proxy.isSupported) {
            return (LayoutHelper) proxy.result;
        }
        // A plain LinearLayoutHelper lays out one row per line.
        return new LinearLayoutHelper();
    }
}
