/*
 * Supplies a vlayout linear section whose rows can have different holder types. The data helper
 * arrives through onData, and it drives the row count, each row's view type and the binding.
 * createHolder asks ViewHolderFactory for a holder matching the type, and bindViewHolder gives it
 * the helper and position. Attach and detach events reach the holder only after the
 * DelegateAdapter superclass has handled them. Every public step first defers to PatchProxy when
 * it reports support.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;
import com.ss.android.homed.pm_app_base.web.search.recommend.viewholder.BaseRecommendViewHolder;
import com.ss.android.homed.pm_app_base.web.search.recommend.viewholder.ViewHolderFactory;

public class RecommendKeywordsAdapter extends DelegateAdapter.Adapter implements DataCallback<RecommendKeywordsDataHelper> {
    public static ChangeQuickRedirect patchRedirect;

    private RecommendKeywordsListener listener;
    /**
     * Built once in the constructor, so every onCreateLayoutHelper call returns the same linear
     * helper.
     */
    private LinearLayoutHelper layoutHelper;
    private RecommendKeywordsDataHelper dataHelper;

    public RecommendKeywordsAdapter(RecommendKeywordsListener listener) {
        this.listener = listener;
        layoutHelper = new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * The value dataHelper.getItemPosition returns for a position is used as the view type and
     * later reaches ViewHolderFactory.createViewHolder, so both must use the same numbering.
     */
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 43109);
        if(proxy.isSupported)
            return (int) proxy.result;

        if(dataHelper != null) {
            return dataHelper.getItemPosition(position);
        }

        // Returned only when there is no helper, and in that case getItemCount is 0, so no row
        // asks for a type.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseRecommendViewHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachViewHolder((BaseRecommendViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachViewHolder((BaseRecommendViewHolder) holder);
    }

    public BaseRecommendViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 43110);
        if(proxy.isSupported) {
            return (BaseRecommendViewHolder) proxy.result;
        }

        BaseRecommendViewHolder viewHolder = ViewHolderFactory.createViewHolder(viewType, parent, listener);
        return viewHolder;
    }

    public void bindViewHolder(BaseRecommendViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 43108).isSupported) {
            return;
        }
        // The helper is passed without a null check, since a row is bound only while getItemCount,
        // which needs a non-null helper, was above zero.
        holder.bind(dataHelper, position);
    }
    
    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 43112);
        if(proxy.isSupported)
            return (int) proxy.result;
        // One row per tag the helper counts, or none before any data arrives.
        return dataHelper == null ? 0 : dataHelper.getTagCount();
    }

    @Override
    public void onData(RecommendKeywordsDataHelper dataHelper) {
        this.dataHelper = dataHelper;
    }

    public void detachViewHolder(BaseRecommendViewHolder holder) {
        if(PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 43111).isSupported) {
            return;
        }
        // The superclass runs first, then the holder's own hook, and a null holder skips only the
        // hook.
        super.onViewDetachedFromWindow(holder);
        if(holder != null){
            holder.onViewDetachedFromWindow();
        }
    }

    public void attachViewHolder(BaseRecommendViewHolder holder) {
        if(PatchProxy.proxy(new Object[]{holder}, this, patchRedirect, false, 43113).isSupported) {
            return;
        }
        // Same order as detach: superclass handling, then the holder's attach hook if there is a
        // holder.
        super.onViewAttachedToWindow(holder);
        if(holder != null){
            holder.onViewAttachedToWindow();
        }
    }

}
