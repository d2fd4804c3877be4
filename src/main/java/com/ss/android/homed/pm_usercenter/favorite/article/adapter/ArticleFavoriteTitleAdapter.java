/*
 * Shows a single header row with a feed's total count inside a vlayout DelegateAdapter list.
 * onData stores the FeedDataSource, and getItemCount yields one row only when that source is set
 * and holds at least one item, so the header is hidden for a missing or empty feed.
 * onCreateViewHolder and onBindViewHolder forward to createTitleViewHolder and
 * bindTitleViewHolder, where TitleViewHolder writes the source's total number plus a fixed suffix
 * into its text view. Several methods first ask PatchProxy and return the patched result when it
 * reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.favorite.article.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;

/**
 * 图文收藏“n篇”标题适配器
 */
public class ArticleFavoriteTitleAdapter extends DelegateAdapter.Adapter implements DataCallback<FeedDataSource> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One SingleLayoutHelper is created per adapter and returned by every onCreateLayoutHelper
     * call, so the row is laid out as a single cell.
     */
    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();

    /**
     * Set only through onData; it stays null until then, which getItemCount treats as empty.
     */
    private FeedDataSource feedData;

    /**
     * Holds the inflated header view and fills its title from a FeedDataSource.
     */
    public static class TitleViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private TextView titleView;
        public TitleViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(2131493525, parent, false));
            initViews();
        }

        private void initViews() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53937).isSupported) {
                return;
            }
            titleView = itemView.findViewById(2131298423);
        }

        public void bind (FeedDataSource dataSource) {
            if (PatchProxy.proxy(new Object[]{dataSource}, this, patchRedirect, false, 53938).isSupported) {
                return;
            }
            // Shows getTotalNumber(), not the loaded item count, followed by a suffix; for
            // example, a total of 12 shows "12" plus the suffix even when fewer items are loaded.
            // dataSource is dereferenced without a check, so the row must only be bound while
            // getItemCount reports it.
            titleView.setText(dataSource.getTotalNumber() + "\u7bc7");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTitleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createTitleViewHolder is this adapter's only holder factory.
        bindTitleViewHolder((TitleViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53941);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (feedData == null) {
            return 0;
        }
        // Any non-empty feed gives exactly one header row, and zero items hide it.
        return feedData.getItemCount() > 0 ? 1 : 0;
    }

    @Override
    public void onData(FeedDataSource model) {
        this.feedData = model;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public TitleViewHolder createTitleViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 53940);
        if (result.isSupported) {
            return (TitleViewHolder) result.result;
        }
        return new TitleViewHolder(parent);
    }

    public void bindTitleViewHolder(TitleViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, patchRedirect, false, 53939).isSupported) {
            return;
        }
        viewHolder.bind(feedData);
    }
}
