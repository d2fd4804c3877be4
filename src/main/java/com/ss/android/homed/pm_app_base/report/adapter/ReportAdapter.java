/*
 * Binds a ReportItemManager to a vlayout list as a single linear section. The manager arrives
 * through onData and only its reference is kept, so counts, view types and binding all read its
 * current item list. View holders come from ReportViewHolderFactory, which gets the screen width
 * measured at construction and the shared listener. Binding with payloads hands the whole manager
 * and the position to the holder, and each attach of a fill-blank holder resets its input.
 */
package com.ss.android.homed.pm_app_base.report.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_app_base.report.item.ReportItemManager;
import com.ss.android.homed.pm_app_base.report.viewholder.ReportBaseViewHolder;
import com.ss.android.homed.pm_app_base.report.viewholder.ReportFillBlankViewHolder;
import com.ss.android.homed.pm_app_base.report.viewholder.ReportViewHolderFactory;

import java.util.List;

/**
 * Renders the items of a ReportItemManager; until onData is called every count and type lookup
 * falls back to zero.
 */
public class ReportAdapter extends DelegateAdapter.Adapter implements DataCallback<ReportItemManager> {
    public static ChangeQuickRedirect quickRedirect;
    private int screenWidth;
    private ReportItemManager items;
    private ReportListener listener;
    private LinearLayoutHelper layoutHelper;

    public ReportAdapter(Context context, ReportListener listener) {
        // Measured once here; holders created later get this width even if the screen size changes
        // afterwards.
        this.screenWidth = DimenUtils.getScreenWidth(context);
        this.listener = listener;
        // This one helper instance is returned by every onCreateLayoutHelper call, so the section
        // keeps a single linear layout.
        this.layoutHelper = new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Each overridable method first asks PatchProxy; when it reports the call as supported,
        // its result replaces the normal body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 41399);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (items == null) {
            return 0;
        }
        // Delegates to the manager, which itself yields 0 for a position outside its list.
        return items.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createReportViewHolder(parent, viewType);
    }

    public ReportBaseViewHolder createReportViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, quickRedirect, false, 41398);
        if (proxyResult.isSupported) {
            return (ReportBaseViewHolder) proxyResult.result;
        }
        // viewType is the value an item's getType returned, so it selects the holder kind; every
        // holder shares the one listener.
        return ReportViewHolderFactory.create(viewType, parent, screenWidth, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from createReportViewHolder.
        bindItem((ReportBaseViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull ReportBaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, quickRedirect, false, 41401).isSupported) {
            return;
        }
        // The holder gets the whole manager plus its position and looks up its own item; payloads
        // pass through unchanged for partial rebinding.
        holder.bind(items, position, payloads);
    }

    public void bindItem(@NonNull ReportBaseViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // RecyclerView binds through this payload overload, so the holder's bind runs here, with
        // an empty payload list on a full bind.
        bindViewHolder((ReportBaseViewHolder) holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41402);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (items == null) {
            return 0;
        }
        return items.getItemCount();
    }

    @Override
    public void onData(@NonNull ReportItemManager info) {
        // Only the reference is stored and no change is notified, so the caller must trigger the
        // refresh; later swaps of the manager's list show up on the next count or bind.
        this.items = info;
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        onItemAttached((ReportBaseViewHolder) holder);
    }

    public void onItemAttached(@NonNull ReportBaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, quickRedirect, false, 41400).isSupported) {
            return;
        }
        // The base attach handling runs before the input reset.
        super.onViewAttachedToWindow(holder);
        // Only fill-blank holders have input to clear; every other holder type gets just the base
        // call.
        if (holder instanceof ReportFillBlankViewHolder) {
            ((ReportFillBlankViewHolder) holder).resetInput();
        }
    }
}
