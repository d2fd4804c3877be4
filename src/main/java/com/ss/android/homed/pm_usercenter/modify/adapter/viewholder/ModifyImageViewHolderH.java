/*
 * Shows a titled row of two side-by-side images. The constructor sizes both image views once from
 * the available width. bindData fills the title and images from an ImageRowItem and attaches a
 * click listener to each visible image. That listener reports the side's id through the shared
 * ModifyListener.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyDataSource;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyListener;
import com.evsaria.android.uikit.image.FrescoImageLoader;

import java.util.List;

public class ModifyImageViewHolderH extends BaseModifyViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private SimpleDraweeView leftImageView;
    private SimpleDraweeView rightImageView;

    public ModifyImageViewHolderH(ViewGroup parent, int availableWidth, ModifyListener listener) {
        super(parent, R.layout.pu_usercenter_h_item_modify_image_h, availableWidth, listener);
        initViews();
    }

    private void initViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56781).isSupported) {
            return;
        }
        // The two images share the width left after 118dp; example, 1080px at density 3 leaves
        // 1080 - 354 = 726, so each image is 363px wide.
        int itemWidth = (int) ((availableWidth - DimenUtils.dip2Px(itemView.getContext(), 118.0f)) / 2.0f);
        // Height keeps a 1.361 width-to-height ratio: 363 / 1.361 is about 266.7, truncated to
        // 266.
        int itemHeight = (int) (itemWidth / 1.361f);
        titleView = itemView.findViewById(R.id.title);
        leftImageView = itemView.findViewById(R.id.left_image);
        rightImageView = itemView.findViewById(R.id.right_image);
        leftImageView.getLayoutParams().width = itemWidth;
        leftImageView.getLayoutParams().height = itemHeight;
        rightImageView.getLayoutParams().width = itemWidth;
        rightImageView.getLayoutParams().height = itemHeight;
    }

    @Override
    public void bindData(int position, ModifyDataSource dataSource, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource, payloads}, this, changeQuickRedirect, false, 56782).isSupported) {
            return;
        }

        // The item at this position must be an ImageRowItem, or the assignment throws
        // ClassCastException.
        ModifyDataSource.ImageRowItem imageRowItem = dataSource.getItem(position);
        if (!TextUtils.isEmpty(imageRowItem.title)) {
            titleView.setText(imageRowItem.title);
        } else {
            // Clearing with null matters because a recycled holder would otherwise keep the
            // previous row's title.
            titleView.setText(null);
        }

        if (imageRowItem.leftImage != null) {
            leftImageView.setVisibility(View.VISIBLE);
            FrescoImageLoader.displayImage(leftImageView, imageRowItem.leftImage);
            // A fresh listener on each bind captures the current row, so a recycled view never
            // reports an old row's id.
            leftImageView.setOnClickListener(new ModifyImageLeftClickListener(this, imageRowItem));
        } else {
            // INVISIBLE keeps the view's space so the other image does not shift; dropping the
            // listener stops taps on the hidden slot.
            leftImageView.setVisibility(View.INVISIBLE);
            leftImageView.setOnClickListener(null);
        }

        if (imageRowItem.rightImage != null) {
            rightImageView.setVisibility(View.VISIBLE);
            FrescoImageLoader.displayImage(rightImageView, imageRowItem.rightImage);
            // Same rule as the left side: a new listener per bind, reporting rightId.
            rightImageView.setOnClickListener(new ModifyImageRightClickListener(this, imageRowItem));
        } else {
            rightImageView.setVisibility(View.INVISIBLE);
            rightImageView.setOnClickListener(null);
        }
    }

}
