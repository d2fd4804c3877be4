/*
 * Holder for one designer card. It caches its child views once at construction. On each bind it
 * fills the avatar, name, price, extra text, up to two images and the contact text from the item
 * at the given position. Each bind also installs two listeners:
 * HorizDesignerNormalItemViewHolder$1 on the container for link-click logging, and
 * HorizDesignerNormalItemViewHolder$2 on the contact view for the link action. recycle runs the
 * base hook and then resetViews.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.DesignerSectionHelper;
import com.ss.android.homed.pm_im.image.ImageDisplayHelper;
import com.evsaria.android.uikit.view.AvatarView;

import java.util.List;

public class HorizDesignerNormalItemViewHolder extends HorizDesignerItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout container;
    private AvatarView avatarView;
    private TextView nameView;
    private TextView positionView;
    private TextView companyView;
    private SimpleDraweeView firstImage;
    private SimpleDraweeView secondImage;
    private TextView contactView;
    /**
     * Last item that was fully bound; a bind that returns early leaves it unchanged.
     */
    private DesignerSectionHelper.DesignerItem currentItem;
    public HorizDesignerNormalItemViewHolder(ViewGroup parent, ChatMessageListener listener) {
        super(parent, R.layout.im_chat_layout_card_designer_for_agent_item_normal, listener);
        initViews();
    }

    /**
     * Runs from the constructor after the base class has inflated itemView, so these lookups
     * search the inflated layout.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45859).isSupported) return;

        container = itemView.findViewById(R.id.im_chat_designer_card_item_normal_container);
        avatarView = itemView.findViewById(R.id.im_chat_designer_card_item_avatar);
        nameView = itemView.findViewById(R.id.im_chat_designer_card_item_name);
        positionView = itemView.findViewById(R.id.im_chat_designer_card_item_position);
        companyView = itemView.findViewById(R.id.im_chat_designer_card_item_company);
        firstImage = itemView.findViewById(R.id.im_chat_designer_card_item_image_left);
        secondImage = itemView.findViewById(R.id.im_chat_designer_card_item_image_right);
        contactView = itemView.findViewById(R.id.im_chat_designer_card_item_contact);
    }

    @Override
    public void recycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45861).isSupported) return;

        super.recycle();
        resetViews();
    }

    @Override
    public void bindData(List<DesignerSectionHelper.DesignerItem> items, int position) {
        if (PatchProxy.proxy(new Object[]{items, new Integer(position)}, this, changeQuickRedirect, false, 45860).isSupported) {
            return;
        }

        // Invalid input leaves the previous content and listeners in place. For example, position
        // 3 with a 3-item list returns before any view is touched.
        if (items == null) return;
        if (position < 0 || position >= items.size()) return;
        DesignerSectionHelper.DesignerItem item = items.get(position);
        if (item == null) return;

        currentItem = item;

        avatarView.setAvatarImage(item.avatar);
        avatarView.setVipImage(item.vipSmall);
        nameView.setText(item.name);
        positionView.setText(item.price);
        companyView.setText(item.extra);

        // Only the first two images are shown. A null entry hides its slot but keeps its space
        // (INVISIBLE). With a single image, the second slot is hidden (INVISIBLE).
        List<Image> imageList = item.images;
        if (imageList != null && !imageList.isEmpty()) {
            if (imageList.size() < 2) secondImage.setVisibility(View.INVISIBLE);
            // Example: images [a, null, c] shows a in the first slot, hides the second slot with
            // INVISIBLE and ignores c.
            for (int i=0; i<imageList.size() && i<2; i++) {
                Image img = imageList.get(i);
                if (i == 0) {
                    if (img != null) {
                        firstImage.setVisibility(View.VISIBLE);
                        ImageDisplayHelper.displayImage(firstImage, img, null);
                    } else {
                        firstImage.setVisibility(View.INVISIBLE);
                    }
                } else if (i == 1) {
                    if (img != null) {
                        secondImage.setVisibility(View.VISIBLE);
                        ImageDisplayHelper.displayImage(secondImage, imageList.get(i), null);
                    } else {
                        secondImage.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            // With a null or empty list both slots are hidden but keep their space.
            firstImage.setVisibility(View.INVISIBLE);
            secondImage.setVisibility(View.INVISIBLE);
        }

        contactView.setText(item.desc);

        // Fresh listeners replace the old ones on each bind, so a reused holder reports the item
        // it now shows.
        container.setOnClickListener(new HorizDesignerNormalItemViewHolder$1(this, item));

        contactView.setOnClickListener(new HorizDesignerNormalItemViewHolder$2(this, item));
    }
}
