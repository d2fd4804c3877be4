/*
 * Feeds a vlayout DelegateAdapter section with blacklist rows stacked by a LinearLayoutHelper. The
 * item count, the view types and both bind paths read from the BlackListCache last passed to
 * onData, and until then the section reports zero items. Every holder it builds is a
 * BlackListViewHolder sharing the listener given at construction. Most methods first ask
 * PatchProxy whether a patch handles the call, and if one does, its result is returned instead of
 * running the body.
 */
package com.ss.android.homed.pm_usercenter.blacklist.adapter;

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
import com.ss.android.homed.pm_usercenter.blacklist.BlackListCache;

import java.util.List;

public class BlackListAdapter extends DelegateAdapter.Adapter implements DataCallback<BlackListCache> {
    public static ChangeQuickRedirect patchRedirect;
    private BlackListCache blackListData;
    private BlackItemListener listener;
    private LinearLayoutHelper layoutHelper;

    /**
     * The context is not kept. Only the listener and one LinearLayoutHelper are stored, and
     * onCreateLayoutHelper hands back that same helper on every call.
     */
    public BlackListAdapter(Context context, BlackItemListener listener) {
        this.listener = listener;
        layoutHelper = new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 52672);
        if (result.isSupported)
            return (Integer) result.result;
        // With no cache yet, every position reports view type 0.
        if (blackListData == null) {
            return 0;
        }
        return blackListData.getItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BlackBaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 52675);
        if (result.isSupported)
            return (BlackBaseViewHolder) result.result;
        // viewType is ignored, so every type gets the same row holder.
        return new BlackListViewHolder(parent, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BlackBaseViewHolder) holder, position);
    }

    public void bindItemViewHolder(BlackBaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 52676).isSupported)
            return;
        // A null payload list means a full bind. The holder looks its entry up by position in the
        // cache.
        holder.bindData(blackListData, position, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemViewHolder((BlackBaseViewHolder) holder, position, payloads);
    }

    public void bindItemViewHolder(BlackBaseViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, patchRedirect, false, 52673).isSupported)
            return;
        holder.bindData(blackListData, position, payloads);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 52674);
        if (result.isSupported)
            return (Integer) result.result;
        if (blackListData == null)
            return 0;
        return blackListData.getItemCount();
    }

    /**
     * Stores the cache reference that getItemCount, getItemViewType and both bind paths read from.
     */
    public void onData(BlackListCache data) {
        this.blackListData = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

}
