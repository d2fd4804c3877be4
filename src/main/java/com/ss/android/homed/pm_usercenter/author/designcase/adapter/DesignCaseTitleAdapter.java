/*
 * Shows a single header row above the design case list, with a title, a total count and an
 * optional filter entry. The row count comes from the shared DesignCaseListDataHelper set through
 * setData. bindTitle rebuilds the label from that helper on every bind and hands it to
 * TitleViewHolder. With showCount on, the title follows the helper's current category name, and
 * the filter container is visible only when the helper has sift tags. With it off, the stored
 * title is used and the container is hidden.
 */
package com.ss.android.homed.pm_usercenter.author.designcase.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.adapter.IDataAdapter;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.author.designcase.datahelper.DesignCaseListDataHelper;

public class DesignCaseTitleAdapter extends DelegateAdapter.Adapter implements IDataAdapter<DesignCaseListDataHelper> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * A SingleLayoutHelper holds at most one item, which matches the 0 or 1 count returned below.
     */
    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    private DesignCaseListDataHelper dataHelper;
    private DesignCaseCallback listener;
    /**
     * Switches between a category-driven title with a filter entry and a fixed title without one.
     */
    private boolean showCount;
    private String title;

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51420);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Without a helper no header is shown.
        if (dataHelper == null) {
            return 0;
        }
        if (showCount) {
            String categoryId = dataHelper.getCategoryId();
            // With no category or the "all" category, the header appears only once the list has
            // items; a specific category keeps the header even when its list is empty. For
            // example, "all" with count 0 gives 0 rows, while another id with count 0 gives 1.
            if (TextUtils.isEmpty(categoryId) || TextUtils.equals(categoryId, "all")) {
                return dataHelper.getCount() > 0 ? 1 : 0;
            }

            return 1;
        }

        // With showCount off, the header follows the list and stays hidden while the helper has no
        // items.
        return dataHelper.getCount() > 0 ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    /**
     * Finds its views once at construction and keeps the helper and listener from the latest
     * bindData call.
     */
    public static class TitleViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect quickRedirect;
        private DesignCaseCallback listener;
        private LinearLayout moreContainer;
        private TextView titleView;
        private DesignCaseListDataHelper dataHelper;
        private ImageView arrowView;

        public TitleViewHolder(ViewGroup parent) {
            // Inflates with attachToRoot set to false because RecyclerView attaches the row
            // itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_design_case_title, parent, false));
            initViews();
        }

        private void initViews() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51416).isSupported) {
                return;
            }
            titleView = itemView.findViewById(R.id.title);
            moreContainer = itemView.findViewById(R.id.more_container);
            arrowView = itemView.findViewById(R.id.arrow);
        }

        private void bindData(String title, boolean showCount, DesignCaseListDataHelper dataHelper, DesignCaseCallback listener) {
            if (PatchProxy.proxy(new Object[]{title, Byte.valueOf(showCount ? (byte) 1 : 0), dataHelper, listener}, this, quickRedirect, false, 51417).isSupported) {
                return;
            }
            // Each bind replaces the helper and listener kept from any previous bind of this
            // reused holder.
            this.dataHelper = dataHelper;
            this.listener = listener;
            titleView.setText(title);
            if (showCount) {
                // The filter entry is shown only when sift tags are available
                if (dataHelper == null || dataHelper.getSiftTags() == null) {
                    moreContainer.setVisibility(View.GONE);
                    moreContainer.setOnClickListener(null);
                    return;
                }
                moreContainer.setVisibility(View.VISIBLE);

                return;
            }
            // Hides the container and drops its click listener, so a recycled holder does not keep
            // a filter entry from an earlier bind.
            moreContainer.setVisibility(View.GONE);
            moreContainer.setOnClickListener(null);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTitle((TitleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTitleViewHolder(parent, viewType);
    }

    public TitleViewHolder createTitleViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, Integer.valueOf(viewType)}, this, quickRedirect, false, 51418);
        if (proxy.isSupported) {
            return (TitleViewHolder) proxy.result;
        }
        return new TitleViewHolder(parent);
    }

    public void bindTitle(TitleViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(position)}, this, quickRedirect, false, 51419).isSupported) {
            return;
        }
        // Relies on dataHelper being non-null, which holds because getItemCount reports no row
        // without it; the stored title is overwritten on each bind, so it follows setCategory
        // changes.
        if (showCount) {
            title = dataHelper.getCategoryName();
            // An empty or null category name falls back to a fixed default label.
            if (TextUtils.isEmpty(title)) {
                title = "全部作品";
            }
        }
        String bindTitle = title;
        // A positive total is appended after three spaces with a unit suffix: title "Cases" with
        // total 12 gives "Cases   12个". A total of zero or less leaves the title bare.
        if (dataHelper.getTotalCount() > 0) {
            bindTitle = bindTitle + "   " + dataHelper.getTotalCount() + "个";
        }
        holder.bindData(bindTitle, showCount, dataHelper, listener);
    }

    public void setData(DesignCaseListDataHelper dataHelper) {
        // Only stores the helper; the header row changes on screen only after the list is
        // notified.
        this.dataHelper = dataHelper;
    }
}
