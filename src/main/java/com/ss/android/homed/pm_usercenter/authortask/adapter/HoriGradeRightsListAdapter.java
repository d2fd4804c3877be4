/*
 * Feeds a horizontal RecyclerView with the rows of one UIGradeRightsList, which is swapped in
 * through setGradeRightsList. Every row gets view type -1, so HoriRightsViewHolderFactory is
 * always asked for the same kind of holder. Each holder is bound with the whole list plus its
 * position. The count is the list size, or zero while no list is set.
 */
package com.ss.android.homed.pm_usercenter.authortask.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.viewholder.HoriRightsBaseViewHolder;
import com.ss.android.homed.pm_usercenter.authortask.viewholder.HoriRightsViewHolderFactory;

/**
 * 作者等级我的权益 - 权益列表
 */
public class HoriGradeRightsListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AuthorLevelDataHelper.UIGradeRightsList gradeRightsList;
    private AuthorLevelDataHelper levelDataHelper;
    private Context context;
    private TaskActionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRightsViewHolder((HoriRightsBaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRightsViewHolder(parent, viewType);
    }

    public HoriGradeRightsListAdapter(AuthorLevelDataHelper levelDataHelper, Context context, TaskActionListener listener) {
        this.levelDataHelper = levelDataHelper;
        this.context = context;
        this.listener = listener;
    }

    public void setGradeRightsList(AuthorLevelDataHelper.UIGradeRightsList gradeRightsList) {
        // This only replaces the reference, so the caller must notify the adapter before the new
        // rows appear.
        this.gradeRightsList = gradeRightsList;
    }

    public HoriRightsBaseViewHolder createRightsViewHolder(ViewGroup parent, int viewType) {
        ChangeQuickRedirect changeQuickRedirect = HoriGradeRightsListAdapter.changeQuickRedirect;
        // When the proxy reports the call as supported, its result is returned in place of the
        // factory call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 51738);
        if (result.isSupported) {
            return (HoriRightsBaseViewHolder) result.result;
        }
        // The listener is passed to each holder so that row taps reach the TaskActionListener.
        return HoriRightsViewHolderFactory.create(parent, viewType, listener);
    }

    public void bindRightsViewHolder(HoriRightsBaseViewHolder holder, int position) {
        ChangeQuickRedirect changeQuickRedirect = HoriGradeRightsListAdapter.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 51736).isSupported) return;
        // Binding only happens for positions below getItemCount, and that count is 0 while
        // gradeRightsList is null.
        holder.bind(gradeRightsList, position);
    }

    @Override
    public int getItemCount() {
        ChangeQuickRedirect changeQuickRedirect = HoriGradeRightsListAdapter.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51737);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The size comes from the list itself, so each call reflects the list last passed to
        // setGradeRightsList.
        return gradeRightsList != null ? gradeRightsList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed -1 for every position means onCreateViewHolder always receives -1 as its
        // viewType.
        return -1;
    }
}
