/*
 * Card for system messages of data type 3001 that show an image with a title and a time line. bind
 * reads the SystemMessageItem2 at the sub-position and sets the title and time text. It then
 * builds a fresh Fresco drawee hierarchy with rounded top corners and a placeholder before loading
 * the image, and finally reports the item to the SettingListener.
 */
package com.ss.android.homed.pm_message.viewholder.systempage;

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
 * 含有图片的系统消息卡片
 */
public class SystemImageMessageViewHolder4Mc extends BaseMessageCardViewHolder4System {

    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout container;
    private TextView title,time;
    private SimpleDraweeView image;

    public SystemImageMessageViewHolder4Mc(ViewGroup parent, boolean isDark, int position, SettingListener adapter) {
        // The base constructor inflates this layout resource, so initViews can look up children in
        // itemView as soon as super returns.
        super(parent, 2131493886, position, adapter);

        initViews();
    }

    private void initViews() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 49218);
        if (result.isSupported) return;

        // The views are looked up once here; bind relies on all four being present in the inflated
        // layout.
        container = (LinearLayout) itemView.findViewById(R.id.message_system_item_4mc_content_layout);
        image = (SimpleDraweeView) itemView.findViewById(R.id.message_system_item_4mc_image_view);
        title = (TextView) itemView.findViewById(R.id.message_system_item_4mc_image_title);
        time = (TextView) itemView.findViewById(R.id.message_system_item_4mc_time);
    }

    @Override
    public void bind(int subPosition, ItemProvider itemProvider) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{subPosition, itemProvider}, this, changeQuickRedirect, false, 49219);
        if (result.isSupported) return;

        SystemMessageItem2 item = (SystemMessageItem2) itemProvider.getItem(subPosition);
        title.setText(item.getDescription());
        // The time view is filled from getAuthor().
        time.setText(item.getAuthor());

        // Fresco takes the radii in the order top-left, top-right, bottom-right, bottom-left. Only
        // the two top corners are rounded, using two dimension resources, and the bottom corners
        // stay square.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadii(
                container.getContext().getResources().getDimensionPixelOffset(2131165506),
                container.getContext().getResources().getDimensionPixelOffset(2131165508),
                0,
                0);
        // A new hierarchy is built on every bind and replaces whatever a reused holder had. Apart
        // from the rounding and the placeholder, it keeps the builder's defaults.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(container.getContext().getResources());
        GenericDraweeHierarchy hierarchy = builder.build();
        hierarchy.setRoundingParams(roundingParams);
        hierarchy.setPlaceholderImage(itemView.getContext().getResources().getDrawable(2131232741));
        image.setHierarchy(hierarchy);

        // With a null image, only the placeholder from the new hierarchy is shown.
        if (item.getImage() != null) {
            FrescoImageLoader.displayImage(image, item.getImage());
        }
        adapter.onSettingChanged(item);
    }
}
