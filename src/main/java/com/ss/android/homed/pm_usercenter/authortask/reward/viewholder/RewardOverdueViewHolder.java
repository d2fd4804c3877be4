/*
 * Displays an overdue reward card. The constructor inflates the overdue layout, keeps the listener
 * and looks up the icon, name and description views once through initViews. bindData later fetches
 * the item at a position from the helper and copies its icon URL, prize name and prize description
 * into those views.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardLogListener;

public class RewardOverdueViewHolder extends RewardBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SimpleDraweeView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private RewardLogListener rewardListener;

    public RewardOverdueViewHolder(ViewGroup parent, RewardLogListener rewardListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_item_reward_overdue, parent, false));
        this.rewardListener = rewardListener;
        // Must run after super has set itemView, because every lookup searches inside it.
        initViews();
    }

    private void initViews() {
        // When PatchProxy reports the call as supported, the lookups are skipped and the view
        // fields stay null, so a later bindData would fail on them.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51952).isSupported) {
            return;
        }
        imageView = itemView.findViewById(R.id.img_icon);
        titleView = itemView.findViewById(R.id.tv_prize_name);
        subtitleView = itemView.findViewById(R.id.tv_prize_desc);
    }

    @Override
    public void bindData(RewardDataHelper dataHelper, int position) {
        if (PatchProxy.proxy(new Object[]{dataHelper, new Integer(position)}, this, changeQuickRedirect, false, 51953).isSupported) {
            return;
        }
        // A null helper or a position with no item returns early without clearing anything, so a
        // recycled row keeps showing the item it was last bound to.
        if (dataHelper == null) {
            return;
        }
        RewardDataHelper.RewardItem item = dataHelper.getItem(position);
        if (item == null) {
            return;
        }

        imageView.setImageURI(item.iconUrl);
        titleView.setText(item.prizeName);
        subtitleView.setText(item.prizeDesc);
    }
}
