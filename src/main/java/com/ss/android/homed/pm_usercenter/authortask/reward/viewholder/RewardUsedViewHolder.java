/*
 * Displays a used reward coupon. The constructor inflates the used-coupon layout, caches its views
 * and converts 12 dp and 14 dp into pixel sizes. bindData fetches the item and lets bindBasicInfo
 * fill the title, the price and the optional secondary line. It then sets the icon, the card
 * background and enabled state from the item's status, the button color and label, and a click
 * listener on the whole card. Taps go to UsedItemClickListener, which reports through
 * rewardListener.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward.viewholder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardDataHelper;
import com.ss.android.homed.pm_usercenter.authortask.reward.RewardLogListener;

public class RewardUsedViewHolder extends RewardBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SimpleDraweeView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    private TextView secondaryView;
    private TextView actionView;
    private FrameLayout containerLayout;
    /**
     * Pixel sizes for 12 dp and 14 dp, computed once in initViews from the item view's context.
     */
    private int smallTextSizePx;
    private int largeTextSizePx;
    /**
     * UsedItemClickListener reads this from the holder at click time; if it is null, clicks report
     * nothing.
     */
    public RewardLogListener rewardListener;

    public RewardUsedViewHolder(ViewGroup parent, RewardLogListener rewardListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_item_reward_used_coupon, parent, false));
        this.rewardListener = rewardListener;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51964).isSupported) {
            return;
        }
        // The (int) cast drops any fractional part that the dp-to-pixel conversion returns.
        smallTextSizePx = (int) DimenUtils.dip2Px(itemView.getContext(), 12);
        largeTextSizePx = (int) DimenUtils.dip2Px(itemView.getContext(), 14);
        imageView = itemView.findViewById(R.id.img_actor);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        priceView = itemView.findViewById(R.id.tv_price);
        secondaryView = itemView.findViewById(R.id.tv_secondary_price);
        actionView = itemView.findViewById(R.id.tv_prize_value);
        containerLayout = itemView.findViewById(R.id.fl_card);
    }

    @Override
    public void bindData(RewardDataHelper dataHelper, int position) {
        if (PatchProxy.proxy(new Object[]{dataHelper, new Integer(position)}, this, changeQuickRedirect, false, 51965).isSupported) {
            return;
        }
        if (dataHelper == null) {
            return;
        }
        RewardDataHelper.RewardItem item = dataHelper.getItem(position);
        if (item == null) {
            return;
        }

        bindBasicInfo(item);
        imageView.setImageURI(item.iconUrl);

        // Only status 5 gets the used-card background and an enabled container. Any other status
        // clears the background and disables the container, and Android does not deliver taps from
        // a disabled view to the listener set below. Both branches set both values, so a recycled
        // row never keeps the previous state.
        if (item.status == 5) {
            containerLayout.setBackground(itemView.getResources().getDrawable(R.drawable.usercenter_reward_card_bg_used));
            containerLayout.setEnabled(true);
        } else {
            containerLayout.setBackground(null);
            containerLayout.setEnabled(false);
        }

        // The color is applied on every bind, but the label changes only when buttonText is
        // non-empty, so an empty value keeps the earlier text.
        actionView.setTextColor(item.buttonTextColor);
        if (!TextUtils.isEmpty(item.buttonText)) {
            actionView.setText(item.buttonText);
        }

        // A new listener is created on each bind and captures the current item, so taps on a
        // recycled card report the item now shown.
        containerLayout.setOnClickListener(new UsedItemClickListener(this, item));
    }

    /**
     * Hides the subtitle and secondary price first, so a recycled row shows them again only when
     * the current item has showSecondary set. A null item leaves every view as it was.
     */
    private void bindBasicInfo(RewardDataHelper.RewardItem info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 51966).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }

        subtitleView.setVisibility(View.GONE);
        secondaryView.setVisibility(View.GONE);

        priceView.setTextColor(info.priceTextColor);
        // priceTextSize is applied in raw pixels, not in sp or dp, so the item must already hold a
        // pixel value.
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, info.priceTextSize);

        titleView.setText(info.title);
        priceView.setText(info.price);

        if (info.showSecondary) {
            subtitleView.setVisibility(View.VISIBLE);
            secondaryView.setVisibility(View.VISIBLE);

            subtitleView.setText(info.subtitle);
            secondaryView.setText(info.secondaryPrice);
        }
    }

}
