/*
 * Backs a plain RecyclerView with one item per history tag. setTagList swaps the list without
 * notifying, and getItemCount and bindViewHolder read the current list. Each
 * HistoryKeywordItemViewHolder gets the listener at creation and, on bind, the full list plus its
 * position, from which the holder picks its own tag.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;
import com.ss.android.homed.pm_app_base.web.search.recommend.viewholder.HistoryKeywordItemViewHolder;

public class HoriHistoryKeywordListAdapter extends RecyclerView.Adapter{
    public static ChangeQuickRedirect patchRedirect;

    private RecommendKeywordsListener listener;
    /**
     * Null means the adapter reports zero items.
     */
    private RecommendKeywordsDataHelper.UITagList tagList;

    public HoriHistoryKeywordListAdapter(RecommendKeywordsListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the reference and does not call any notify method.
     */
    public void setTagList(RecommendKeywordsDataHelper.UITagList tagList) {
        this.tagList = tagList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((HistoryKeywordItemViewHolder)holder, position);
    }

    public HistoryKeywordItemViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 43102);
        if(proxy.isSupported) {
            return (HistoryKeywordItemViewHolder) proxy.result;
        }
        HistoryKeywordItemViewHolder viewHolder = new HistoryKeywordItemViewHolder(parent, listener);
        return viewHolder;
    }

    public void bindViewHolder(HistoryKeywordItemViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 43101).isSupported) {
            return;
        }
        // Binding happens only for positions below getItemCount, so tagList was non-null when the
        // count was taken.
        holder.bind(tagList, position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 43100);
        if(proxy.isSupported) {
            return (int) proxy.result;
        }
        // For example, a list of 3 tags yields holders bound at positions 0, 1 and 2.
        return tagList != null ? tagList.size() : 0;
    }
}
