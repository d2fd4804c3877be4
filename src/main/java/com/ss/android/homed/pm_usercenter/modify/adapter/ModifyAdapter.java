/*
 * Feeds one vlayout DelegateAdapter section from a ModifyDataSource. onData stores the source,
 * getItemCount makes it rebuild its rows lazily, and getItemViewType reads each row's type from
 * it. ModifyViewHolderFactory builds a holder per type, and each holder binds itself from that
 * same source. All rows share one LinearLayoutHelper, so they stack vertically, and every holder
 * gets the screen width as its available width.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.modify.adapter.viewholder.BaseModifyViewHolder;
import com.ss.android.homed.pm_usercenter.modify.adapter.viewholder.ModifyViewHolderFactory;

import java.util.List;

public class ModifyAdapter extends DelegateAdapter.Adapter implements DataCallback<ModifyDataSource>, com.ss.android.homed.pi_basemodel.data.IDataBinder<ModifyDataSource> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ModifyListener listener;
    private ModifyDataSource dataSource;
    private LinearLayoutHelper layoutHelper;
    /**
     * The screen width is read once at construction and passed to each holder as its available
     * width.
     */
    private int contentWidth;

    public ModifyAdapter(Context context, ModifyListener listener) {
        this.contentWidth = DimenUtils.getScreenWidth(context);
        this.listener = listener;
        this.layoutHelper = new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binding work lives in the payloads overload; this path forwards to onBindItem, which
        // does nothing.
        onBindItem((BaseModifyViewHolder) holder, position);
    }

    /**
     * Empty hook for subclasses; the base class binds nothing here.
     */
    public void onBindItem(BaseModifyViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView calls this three-argument form, so every bind, with or without payloads,
        // reaches the holder's bindData from here.
        bindViewHolderWithPayloads((BaseModifyViewHolder) holder, position, payloads);
    }

    public BaseModifyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 56764);
        if (result.isSupported) {
            return (BaseModifyViewHolder) result.result;
        }
        // The holder must extend BaseModifyViewHolder, because both bind paths cast to it.
        return ModifyViewHolderFactory.createViewHolder(viewType, parent, contentWidth, listener);
    }

    public void bindViewHolderWithPayloads(BaseModifyViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 56763).isSupported) {
            return;
        }
        holder.bindData(position, dataSource, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 56761);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // This is not null-guarded, but with no source getItemCount returns 0, so RecyclerView
        // asks for no view types.
        return dataSource.getViewType(position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56762);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Counting is also what triggers the rebuild: example, after a new bindUserInfo the next
        // getItemCount rebuilds the lists and returns 1 when a user is bound, and later calls
        // return the cached count.
        return dataSource == null ? 0 : dataSource.rebuildAndCount();
    }

    @Override
    public void onData(ModifyDataSource dataSource) {
        // Only the reference is stored; the adapter is not notified of the change here.
        this.dataSource = dataSource;
    }
}
