/*
 * Supplies the reward rows of the creator reward list as one child of a vlayout DelegateAdapter,
 * laid out as a single linear column. Its data comes from a RewardDataHelper set through onData:
 * the item count is read from it, and each bound holder reads its row from it by position. View
 * holders are built by RewardViewHolderFactory from the view type and receive the label and
 * RewardLogListener given to the constructor, so their clicks can reach the fragment.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

import android.content.Context;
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
import com.ss.android.homed.pi_basemodel.data.IDataBinder;
import com.ss.android.homed.pm_usercenter.authortask.reward.viewholder.RewardBaseViewHolder;
import com.ss.android.homed.pm_usercenter.authortask.reward.viewholder.RewardViewHolderFactory;

public class RewardListAdapter extends DelegateAdapter.Adapter implements DataCallback<RewardDataHelper> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private RewardDataHelper dataHelper;

    private RewardLogListener listener;

    private LayoutHelper layoutHelper;

    private String fromId;

    private Context context;

    public RewardListAdapter(Context context, RewardLogListener rewardLogListener, String label) {
        this.context = context;
        listener = rewardLogListener;
        // RewardFragment fills this label from the bundle_type argument; it is passed to every
        // view holder the factory creates.
        fromId = label;
        // Created once and returned by every onCreateLayoutHelper call.
        layoutHelper = new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RewardBaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 51923);
        if (proxyResult.isSupported) {
            return (RewardBaseViewHolder) proxyResult.result;
        }

        // viewType selects the holder kind; the factory also receives the label and the listener.
        RewardBaseViewHolder viewHolder = RewardViewHolderFactory.create(parent, viewType, fromId, listener);

        return viewHolder;
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires each holder to be a RewardBaseViewHolder, which holds as long as
        // onCreateViewHolder is their only source.
        bindViewHolder((RewardBaseViewHolder) holder, position);
    }


    public void bindViewHolder(@NonNull RewardBaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 51925).isSupported) {
            return;
        }
        // Each holder pulls its own row from the shared helper using the position.
        holder.bindData(dataHelper, position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51924);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Zero until onData has delivered a helper, so a layout pass before that binds nothing.
        return dataHelper == null ? 0 : dataHelper.getCount();
    }

    @Override
    public void onData(RewardDataHelper data) {
        // Only swaps the reference and sends no notification; the fragment's list observer
        // dispatches the diff to this adapter separately.
        dataHelper = data;
    }

}
