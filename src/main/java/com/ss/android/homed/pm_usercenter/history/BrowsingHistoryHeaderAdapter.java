/*
 * vlayout delegate adapter for a single header row on the browsing-history page. It shows one row
 * only when the history data source it was given holds at least one item. At each bind the row's
 * container is hidden if the user center reports a login; otherwise it is shown and made clickable
 * to start login. History data arrives through onData, and the source string set by setSource is
 * read by the click listener when it reports a click.
 */
package com.ss.android.homed.pm_usercenter.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;

public class BrowsingHistoryHeaderAdapter extends DelegateAdapter.Adapter implements DataCallback<FeedDataSource> {
    public static ChangeQuickRedirect redirector;
    /**
     * Set only by onData; until then it is null and getItemCount returns 0, so no header is shown.
     */
    private FeedDataSource historyData;
    private SingleLayoutHelper layoutHelper;
    /**
     * Starts as an empty string from the constructor; the click listener passes it as the source
     * when reporting a click.
     */
    public String source;

    public class HeaderViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect redirector;
        public LinearLayout historyContainer;
        private TextView historyTitle;

        public HeaderViewHolder(ViewGroup viewGroup) {
            // The row view is inflated with the parent for layout parameters but not attached,
            // since the recycler attaches it itself.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(2131493753, viewGroup, false));
            initViews();
        }

        // Gives the separate click listener class access to the owning adapter.
        BrowsingHistoryHeaderAdapter getAdapter() {
            return BrowsingHistoryHeaderAdapter.this;
        }

        private void initViews() {
            if (PatchProxy.proxy(new Object[0], this, redirector, false, 55611).isSupported) {
                return;
            }
            this.historyContainer = this.itemView.findViewById(2131297439);
            this.historyTitle = this.itemView.findViewById(2131298611);
        }

        public void updateVisibility() {
            if (PatchProxy.proxy(new Object[0], this, redirector, false, 55612).isSupported) {
                return;
            }
            // Logged-in users get the container hidden and no listener is attached, so
            // the view can be rebound either way.
            if (UserCenterManager.getInstance().isLoggedIn()) {
                this.historyContainer.setVisibility(View.GONE);
                return;
            }
            // The listener is reattached on every bind, replacing any earlier one.
            this.historyContainer.setVisibility(View.VISIBLE);
            this.historyContainer.setOnClickListener(new BrowsingHistoryHeaderAdapter$HeaderViewHolder$1(this));
        }
    }

    public BrowsingHistoryHeaderAdapter() {
        this.source = "";
        // One SingleLayoutHelper is created per adapter and returned by onCreateLayoutHelper on
        // every call.
        this.layoutHelper = new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHeaderViewHolder((HeaderViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHeaderViewHolder(viewGroup, i);
    }

    @Override // com.alibaba.android.vlayout.DelegateAdapter.Adapter
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        // When the redirector reports the call as supported, its result is used as the holder
        // instead of a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, redirector, false, 55613);
        if (result.isSupported) {
            return (HeaderViewHolder) result.result;
        }
        return new HeaderViewHolder(viewGroup);
    }

    public void bindHeaderViewHolder(HeaderViewHolder headerViewHolder, int i) {
        if (!PatchProxy.proxy(new Object[]{headerViewHolder, new Integer(i)}, this, redirector, false, 55615).isSupported) {
            // The header's whole bind is the visibility update; position i is not used.
            headerViewHolder.updateVisibility();
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, 55614);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        FeedDataSource feedDataSource = this.historyData;
        // Example: a null source or one with 0 items gives 0 rows, while a source with 5 items
        // still gives exactly 1 header row.
        if (feedDataSource == null || feedDataSource.getItemCount() <= 0) {
            return 0;
        }
        return 1;
    }

    public void onData(FeedDataSource feedDataSource) {
        // Only stores the reference; no change notification is sent from here.
        this.historyData = feedDataSource;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
