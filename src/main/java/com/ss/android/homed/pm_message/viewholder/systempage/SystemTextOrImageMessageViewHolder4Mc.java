/*
 * Card for data type 3004 that shows either an image layout or a text layout for a system message,
 * never both. initViews finds and hides the views once, and bind hides them again so a recycled
 * holder starts clean. bind then takes the image branch when the item has an image and the text
 * branch otherwise. Both branches end by updating the badge and time line and calling the
 * SettingListener.
 */
package com.ss.android.homed.pm_message.viewholder.systempage;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_message.R;
import com.ss.android.homed.pm_message.adapter.listener.SettingListener;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.system.SystemMessageItem2;
import com.evsaria.android.uikit.image.FrescoImageLoader;

/**
 * 图文一体的viewholder，图片为顶部圆角的样式
 */
public class SystemTextOrImageMessageViewHolder4Mc extends BaseMessageCardViewHolder4System {

    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout container;
    private TextView textTitle, textContent, imageTitle, time, badge;
    private SimpleDraweeView image;

    public SystemTextOrImageMessageViewHolder4Mc(ViewGroup parent, boolean isDark, int position, SettingListener adapter) {
        super(parent, 2131493889, position, adapter);

        initViews();
    }

    private void initViews() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 49224);
        if (result.isSupported) return;

        container = (LinearLayout) itemView.findViewById(R.id.message_system_item_4mc_content_layout);
        textTitle = (TextView) itemView.findViewById(R.id.message_system_item_4mc_text_title);
        // Each optional view is hidden at creation, matching the reset in bind, so a holder that
        // appears before its first bind shows neither variant.
        textTitle.setVisibility(View.GONE);
        textContent = (TextView) itemView.findViewById(R.id.message_system_item_4mc_text_content);
        textContent.setVisibility(View.GONE);
        image = (SimpleDraweeView) itemView.findViewById(R.id.message_system_item_4mc_image_view);
        image.setVisibility(View.GONE);
        imageTitle = (TextView) itemView.findViewById(R.id.message_system_item_4mc_image_title);
        imageTitle.setVisibility(View.GONE);
        time = (TextView) itemView.findViewById(R.id.message_system_item_4mc_time);
        badge = (TextView) itemView.findViewById(R.id.message_system_item_4mc_all_badge);
        // INVISIBLE keeps the badge's space so the layout does not move when the badge turns on.
        badge.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bind(int subPosition, ItemProvider itemProvider) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{subPosition, itemProvider}, this, changeQuickRedirect, false, 49225);
        if (result.isSupported) return;

        // All optional views are reset because bind may run on a holder last used for the other
        // variant. Without this, an image card could still show the text views from an earlier
        // item.
        textTitle.setVisibility(View.GONE);
        textContent.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        imageTitle.setVisibility(View.GONE);
        badge.setVisibility(View.INVISIBLE);

        SystemMessageItem2 item = (SystemMessageItem2) itemProvider.getItem(subPosition);

        // For example, an item with a non-null image shows the image and imageTitle with the
        // description. An item with a null image shows textTitle with the description and
        // textContent with the summary, and the image stays GONE.
        if (item.getImage() != null) {
            image.setVisibility(View.VISIBLE);
            imageTitle.setText(item.getDescription());
            imageTitle.setVisibility(View.VISIBLE);

            // Only the top-left and top-right corners get radii from dimension resources; the
            // bottom corners are square, the same as on the image-only card.
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(
                    container.getContext().getResources().getDimensionPixelOffset(2131165506),
                    container.getContext().getResources().getDimensionPixelOffset(2131165508),
                    0,
                    0);
            // A fresh hierarchy per bind discards any rounding or placeholder left on the reused
            // drawee view.
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(container.getContext().getResources());
            GenericDraweeHierarchy hierarchy = builder.build();
            hierarchy.setRoundingParams(roundingParams);
            hierarchy.setPlaceholderImage(itemView.getContext().getResources().getDrawable(2131232741));
            image.setHierarchy(hierarchy);

            FrescoImageLoader.displayImage(image, item.getImage());

        } else {
            textTitle.setText(item.getDescription());
            textTitle.setVisibility(View.VISIBLE);
            textContent.setText(item.getSummary());
            textContent.setVisibility(View.VISIBLE);
        }
        // A non-empty time shows the badge; null or "" keeps it INVISIBLE from the reset above.
        if (!TextUtils.isEmpty(item.getTime())) {
            badge.setVisibility(View.VISIBLE);
        }
        // The time view shows getAuthor(), in both branches.
        time.setText(item.getAuthor());
        adapter.onSettingChanged(item);
    }
}
