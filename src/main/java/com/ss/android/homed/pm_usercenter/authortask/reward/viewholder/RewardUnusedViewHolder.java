/*
 * Displays a reward that has not been used yet. The constructor inflates the unused layout and
 * caches its views. bindData fetches the item at a position, colors two texts by the item's
 * highlight flag, fills the icon, the texts and the button label, and attaches an
 * UnusedItemClickListener to the button. A tap then reports through rewardListener.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardLogListener;

public class RewardUnusedViewHolder extends RewardBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SimpleDraweeView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView actionView;
    private FrameLayout containerLayout;
    /**
     * UnusedItemClickListener reads this from the holder when the button is tapped; if it is null,
     * taps report nothing.
     */
    public RewardLogListener rewardListener;

    public RewardUnusedViewHolder(ViewGroup parent, RewardLogListener rewardListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_item_reward_unused, parent, false));
        this.rewardListener = rewardListener;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51958).isSupported) {
            return;
        }
        // Field names differ from the ids: titleView holds the expiry-time text, subtitleView the
        // prize name, and actionView the prize value or button text.
        imageView = itemView.findViewById(R.id.img_action);
        titleView = itemView.findViewById(R.id.tv_prize_expire_time);
        actionView = itemView.findViewById(R.id.tv_prize_value);
        subtitleView = itemView.findViewById(R.id.tv_prize_name);
        containerLayout = itemView.findViewById(R.id.fl_card);
    }

    @Override
    public void bindData(RewardDataHelper dataHelper, int position) {
        if (PatchProxy.proxy(new Object[]{dataHelper, new Integer(position)}, this, changeQuickRedirect, false, 51959).isSupported) {
            return;
        }
        if (dataHelper == null) {
            return;
        }
        RewardDataHelper.RewardItem item = dataHelper.getItem(position);
        if (item == null) {
            return;
        }

        // Both branches set both colors on every bind because rows are recycled; without the else
        // branch, a highlight color would stay on a later item that has no highlight.
        if (item.highlight) {
            titleView.setTextColor(Color.parseColor("#FFFF6155"));
            subtitleView.setTextColor(Color.parseColor("#FFFF6155"));
        } else {
            titleView.setTextColor(Color.parseColor("#FF999999"));
            subtitleView.setTextColor(Color.parseColor("#FF333333"));
        }

        subtitleView.setText(item.prizeName);
        imageView.setImageURI(item.iconUrl);
        titleView.setText(item.prizeDesc);

        // When buttonText is empty, the label keeps its previous text, which comes from the layout
        // or from an earlier item in a recycled row.
        if (!TextUtils.isEmpty(item.buttonText)) {
            actionView.setText(item.buttonText);
        }

        // A new listener is created on each bind and captures this item, so a recycled row reports
        // the item it currently shows.
        actionView.setOnClickListener(new UnusedItemClickListener(this, item));
    }

}
