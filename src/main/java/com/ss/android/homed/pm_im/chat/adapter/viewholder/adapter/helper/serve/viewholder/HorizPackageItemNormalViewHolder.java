/*
 * Normal card of the horizontal package list. Its views are looked up once at construction.
 * bindData fills the image and four text views from the item at the given position and installs a
 * click listener capturing that item. recycle runs the base cleanup and then clearState. Binding
 * is skipped when the list or the element is null, which leaves the previous contents in place.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.ServeSectionHelper;
import com.ss.android.homed.pm_im.image.ImageDisplayHelper;

import java.util.List;

public class HorizPackageItemNormalViewHolder extends HorizPackageItemViewHolder {

    public static ChangeQuickRedirect quickRedirect;
    private RelativeLayout rootLayout;
    private SimpleDraweeView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    private TextView labelView;

    public HorizPackageItemNormalViewHolder(ViewGroup parent, ChatMessageListener clickListener) {
        super(parent, R.layout.chat_item_chat_serve_auto_horizpackage_content_layout, clickListener);
        // Must run before any bind, since bindData writes to the fields it sets.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45974).isSupported) {
            return;
        }
        rootLayout = itemView.findViewById(R.id.layout_root);
        imageView = itemView.findViewById(R.id.image_view);
        titleView = itemView.findViewById(R.id.text_view_title);
        subtitleView = itemView.findViewById(R.id.text_view_subtail);
        priceView = itemView.findViewById(R.id.text_view_price);
        labelView = itemView.findViewById(R.id.text_view_label);
    }

    @Override
    public void bindData(final List<ServeSectionHelper.ServeItem> items, final int position) {
        if (PatchProxy.proxy(new Object[]{items, new Integer(position)}, this, quickRedirect, false, 45975).isSupported) {
            return;
        }

        if (items == null) {
            return;
        }
        // The position must index into items, since get throws for anything outside 0 to size
        // minus one.
        ServeSectionHelper.ServeItem item = items.get(position);
        if (item == null) {
            return;
        }

        // When the image is null the previous image is cleared so a reused holder does not keep
        // showing an earlier item's picture.
        if (item.image != null) {
            ImageDisplayHelper.displayImage(imageView, item.image, null);
        } else {
            imageView.setImageURI((Uri) null);
        }
        titleView.setText(item.title);
        subtitleView.setText(item.subtitle);
        // The price view shows item.label and the label view shows item.tag.
        priceView.setText(item.label);
        labelView.setText(item.tag);

        // A new listener per bind captures this item, so a reused holder opens the link of its
        // latest item.
        rootLayout.setOnClickListener(new HorizPackageItemNormalViewHolder$1(this, item));
    }

    @Override
    public void recycle() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45976).isSupported) {
            return;
        }
        super.recycle();
        // Runs after super.recycle; in the shown classes clearState has an empty body.
        clearState();
    }
}
