/*
 * Single-section adapter for a vlayout DelegateAdapter that lays its rows out linearly. Rows come
 * from a MyPageDataHelper delivered through the onData callback. The helper decides each row's
 * view type and the row count, and the factory builds a holder for each type. Each holder then
 * binds itself by reading the helper at its position.
 */
package com.ss.android.homed.pm_usercenter.my.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.my.datahelper.MyPageDataHelper;
import com.ss.android.homed.pm_usercenter.my.viewholder.BaseMyViewHolder;
import com.ss.android.homed.pm_usercenter.my.viewholder.MyViewHolderFactory;

public class MyAdapter extends DelegateAdapter.Adapter implements DataCallback<MyPageDataHelper> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor and returned on each onCreateLayoutHelper call, so the
     * delegate always sees the same helper instance.
     */
    private LinearLayoutHelper layoutHelper;
    private int viewMode;
    private FavorActionListener listener;
    private MyPageDataHelper dataSource;

    public MyAdapter(FavorActionListener listener) {
        this.listener = listener;
        layoutHelper = new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 57074);
        if (result.isSupported) {
            return (int) result.result;
        }
        // No null check is needed here. While dataSource is null, getItemCount returns 0, and
        // RecyclerView asks for view types only at positions below the count.
        return dataSource.getItemViewType(position);
    }

    @NonNull
    public BaseMyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 57075);
        if (result.isSupported) {
            return (BaseMyViewHolder) result.result;
        }
        // The factory picks the holder class from viewType; viewMode and the listener are passed
        // through to it.
        return MyViewHolderFactory.createViewHolder(viewType, parent, viewMode, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseMyViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull BaseMyViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 57073).isSupported) {
            return;
        }
        // The holder pulls its own row data from the shared helper by position.
        holder.bindData(position, dataSource);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 57076);
        if (result.isSupported) {
            return (int) result.result;
        }
        if (dataSource == null) {
            return 0;
        }
        return dataSource.getItemCount();
    }

    @Override
    public void onData(MyPageDataHelper data) {
        // Only replaces the reference. No notification is sent here, so rows update only when the
        // adapter is next notified.
        dataSource = data;
    }
}
