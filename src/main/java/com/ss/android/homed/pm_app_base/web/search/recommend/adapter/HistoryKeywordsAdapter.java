/*
 * Supplies a vlayout section that holds at most one row, the search-history tag block. onData
 * stores the data helper and triggers no refresh itself, so later calls to getItemCount and
 * bindViewHolder read whatever helper was stored last. createHolder builds one
 * HistoryKeyWordsViewHolder wired to the listener, and bindViewHolder passes it the whole tag
 * list. Each public step first asks PatchProxy, and when it reports the call as supported, its
 * result replaces the method body.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;
import com.ss.android.homed.pm_app_base.web.search.recommend.viewholder.HistoryKeyWordsViewHolder;

public class HistoryKeywordsAdapter extends DelegateAdapter.Adapter implements DataCallback<RecommendKeywordsDataHelper> {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect patchRedirect;

    private RecommendKeywordsListener listener;
    /**
     * Created once in the constructor and returned on every onCreateLayoutHelper call, so the
     * section lays out as a single cell.
     */
    private SingleLayoutHelper layoutHelper;
    private RecommendKeywordsDataHelper dataHelper;

    public HistoryKeywordsAdapter(RecommendKeywordsListener listener) {
        this.listener = listener;
        layoutHelper = new SingleLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever builds HistoryKeyWordsViewHolder
        // instances.
        bindViewHolder((HistoryKeyWordsViewHolder)holder, position);
    }

    public HistoryKeyWordsViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 43099);
        if (proxy.isSupported) {
            return (HistoryKeyWordsViewHolder) proxy.result;
        }
        HistoryKeyWordsViewHolder holder = new HistoryKeyWordsViewHolder(parent, listener);
        return holder;
    }

    public void bindViewHolder(HistoryKeyWordsViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 43098).isSupported) {
            return;
        }
        // With no helper yet, the holder is left unbound and keeps whatever it showed before.
        if (dataHelper != null) {
            holder.bind(dataHelper.getTags(), position);
        }
    }
    
    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 43097);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (dataHelper != null) {
            RecommendKeywordsDataHelper.UITagList tagList = dataHelper.getTags();
            // Five tags still give a count of 1, because the one holder renders every tag; a null
            // or empty list gives 0, which hides the section.
            return tagList == null || tagList.isEmpty() ? 0 : 1;
        }
        return 0;
    }

    @Override
    public void onData(RecommendKeywordsDataHelper dataHelper) {
        this.dataHelper = dataHelper;
    }
}
