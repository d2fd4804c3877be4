/*
 * RecyclerView adapter that forwards item counts and view types to an ApkInfoAdapter data source
 * and builds holders through ApkViewHolderFactory. Each BaseViewHolder then binds itself from the
 * data source, the CIViewModel and its position. Both collaborators arrive through setters, and
 * until a data source is set the list is empty.
 */
package com.ss.android.homed.project.download;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.project.download.adapter.BaseViewHolder;
import com.ss.android.homed.project.download.adapter.ApkInfoAdapter;
import com.ss.android.homed.project.download.fragment.CIViewModel;

public class ApkAdapter extends RecyclerView.Adapter {
    private ApkInfoAdapter dataSource;
    private CIViewModel viewModel;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 64659);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Without a data source every position reports type 0.
        if (dataSource != null) {
            return dataSource.getItemViewType(position);
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory returns an ApkInfoViewHolder whatever the view type, so viewType does not
        // change the holder built.
        return createApkViewHolder(parent, viewType);
    }

    public BaseViewHolder createApkViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 64660);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        return ApkViewHolderFactory.createHolder(viewType, parent);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createApkViewHolder, which returns a
        // BaseViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 64658).isSupported) {
            return;
        }
        // viewModel is passed as is, so it is null if setViewModel was never called.
        viewHolder.bind(dataSource, viewModel, position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64661);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returning 0 with no data source keeps RecyclerView from asking for any holder.
        if (dataSource != null)
            return dataSource.getItemCount();

        return 0;
    }

    /**
     * 保存viewModel
     */
    public void setViewModel(CIViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 设置数据源
     */
    public void setDataSource(ApkInfoAdapter dataSource) {
        // Neither setter notifies RecyclerView, so a caller that swaps the view model or data
        // source after items are shown must request a refresh itself.
        this.dataSource = dataSource;
    }
}
