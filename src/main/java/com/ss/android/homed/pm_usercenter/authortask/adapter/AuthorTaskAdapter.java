/*
 * Turns one AuthorLevelDataHelper into a vlayout DelegateAdapter section, laid out by a single
 * SingleLayoutHelper. The helper arrives through onData and is the only data source. getItemCount
 * asks it to build its items, getItemViewType asks it for each position's type, and binding passes
 * the whole helper plus the position to the view holder. View holders come from ViewHolderFactory,
 * keyed by view type, and receive the TaskActionListener for clicks. Until onData is called, the
 * section reports zero items.
 */
package com.ss.android.homed.pm_usercenter.authortask.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.viewholder.LevelBaseViewHolder;
import com.ss.android.homed.pm_usercenter.authortask.viewholder.ViewHolderFactory;

public class AuthorTaskAdapter extends DelegateAdapter.Adapter implements DataCallback<AuthorLevelDataHelper> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onData runs, and every lookup below checks it before use.
     */
    private AuthorLevelDataHelper levelDataHelper;

    private SingleLayoutHelper layoutHelper;
    private TaskActionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches createLevelViewHolder, which is declared to return LevelBaseViewHolder.
        bindLevelViewHolder((LevelBaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLevelViewHolder(parent, viewType);
    }

    public AuthorTaskAdapter(Context context, TaskActionListener listener) {
        this.listener = listener;
        // One SingleLayoutHelper is made here and returned by every onCreateLayoutHelper call.
        layoutHelper = new SingleLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public LevelBaseViewHolder createLevelViewHolder(ViewGroup parent, int viewType) {
        ChangeQuickRedirect changeQuickRedirect = AuthorTaskAdapter.changeQuickRedirect;
        // When the proxy reports the call as supported, its result is returned in place of the
        // normal body; the same guard opens the other methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 51735);
        if (result.isSupported) {
            return (LevelBaseViewHolder) result.result;
        }
        return ViewHolderFactory.createViewHolder(viewType, parent, listener);
    }

    public void bindLevelViewHolder(LevelBaseViewHolder holder, int position) {
        ChangeQuickRedirect changeQuickRedirect = AuthorTaskAdapter.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 51732).isSupported) return;
        // With no data yet the holder is left unbound, though getItemCount is 0 in that state.
        if (levelDataHelper != null) {
            holder.bind(levelDataHelper, position);
        }
    }

    @Override
    public void onData(AuthorLevelDataHelper data) {
        // This only stores the reference and issues no notify call, so the new helper shows only
        // once the adapter is refreshed.
        this.levelDataHelper = data;
    }

    @Override
    public int getItemViewType(int position) {
        ChangeQuickRedirect changeQuickRedirect = AuthorTaskAdapter.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 51733);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (levelDataHelper != null) {
            return levelDataHelper.getItemType(position);
        } else {
            // With no data the count is 0, so RecyclerView asks for no position and this fallback
            // type is not used for layout.
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        ChangeQuickRedirect changeQuickRedirect = AuthorTaskAdapter.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51734);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (levelDataHelper != null) {
            // buildItems runs on every count query, and its return value is taken as the item
            // count.
            return levelDataHelper.buildItems();
        } else {
            return 0;
        }
    }
}
