/*
 * View holder for a row with a title and up to two images side by side. The constructor inflates
 * usercenter_item_modify_image_v and sizes both images once from availableWidth. bindData then
 * fills the title and, per side, either shows the image with a fresh click listener or hides it
 * with no listener. The left side's listener reports leftId and the right side's reports rightId.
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
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyDataSource;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyListener;

import java.util.List;

public class ModifyImageViewHolderV extends BaseModifyViewHolder {

    public static ChangeQuickRedirect quickRedirect;

    private TextView titleView;
    private SimpleDraweeView leftImageView;
    private SimpleDraweeView rightImageView;

    public ModifyImageViewHolderV(ViewGroup parent, int availableWidth, ModifyListener listener) {
        super(parent, R.layout.usercenter_item_modify_image_v, availableWidth, listener);

        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 56791).isSupported) {
            return;
        }
        // Two images side by side, each with a 3:4 width-to-height ratio
        int width = (int) ((availableWidth - DimenUtils.dip2Px(itemView.getContext(), 118.0F)) / 2.0F);
        // Truncation to int happens after each division. Example: availableWidth 1080 px at
        // density 3 turns 118 dp into 354 px, so width = (1080 - 354) / 2 = 363 and height = 363 /
        // 0.75 = 484.
        int height = (int) (width / 0.75f);

        titleView = itemView.findViewById(R.id.tv_title);
        leftImageView = itemView.findViewById(R.id.iv_left_image);
        rightImageView = itemView.findViewById(R.id.iv_right_image);

        // Both images get the same size, computed once here; later binds never change it.
        leftImageView.getLayoutParams().width = width;
        leftImageView.getLayoutParams().height = height;
        rightImageView.getLayoutParams().width = width;
        rightImageView.getLayoutParams().height = height;
    }

    @Override
    public void bindData(int index, ModifyDataSource dataSource, List<Object> payloads) {

        if (PatchProxy.proxy(new Object[]{new Integer(index), dataSource, payloads}, this, quickRedirect, false, 56792).isSupported) {
            return;
        }
        // The row at index must be an ImageRowItem or the cast throws. payloads are ignored, so
        // every bind redraws the whole row.
        ModifyDataSource.ImageRowItem item = (ModifyDataSource.ImageRowItem) dataSource.getItem(index);
        // An empty or null title still calls setText(null), so a recycled holder never keeps the
        // previous row's title.
        if (!TextUtils.isEmpty(item.title)) {
            titleView.setText(item.title);
        } else {
            titleView.setText(null);
        }

        if (item.leftImage != null) {
            leftImageView.setVisibility(View.VISIBLE);
            FrescoImageLoader.displayImage(leftImageView, item.leftImage);

            // A new listener per bind captures this row's item, so the click reports this row's
            // leftId.
            leftImageView.setOnClickListener(new ModifyImageViewHolderV$1(this, item));
        } else {
            // INVISIBLE keeps the image's space, so the other image stays in its column. Clearing
            // the listener stops a recycled view from reporting an earlier row's id.
            leftImageView.setVisibility(View.INVISIBLE);
            leftImageView.setOnClickListener(null);
        }

        if (item.rightImage != null) {
            rightImageView.setVisibility(View.VISIBLE);
            FrescoImageLoader.displayImage(rightImageView, item.rightImage);

            // Same pattern for the right side, reporting this row's rightId.
            rightImageView.setOnClickListener(new ModifyImageViewHolderV$2(this, item));
        } else {
            rightImageView.setVisibility(View.INVISIBLE);
            rightImageView.setOnClickListener(null);
        }

    }
}
