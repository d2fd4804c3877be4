/*
 * Holder for a regular collection card with two display modes chosen per item. Gallery items show
 * a grid of up to four images under a caption. Other items show one cover image with rounded top
 * corners, an optional thumbnail, an optional title and a detail line. bind first sets the card
 * height by item kind, then fills the views for that mode, and last puts a click listener carrying
 * the current item on the card container. All child views are looked up once in initViews and
 * reused across binds.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.collection.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.CollectionItemList;
import com.ss.android.homed.pm_im.image.ImageDisplayHelper;

import java.util.List;

public class HorizCollectionItemNormalViewHolder extends HorizCollectionItemViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    private SimpleDraweeView coverImage;
    private SimpleDraweeView thumbnailImage;
    /**
     * cardLayout receives the click listener and also supplies the Context used for the corner
     * radii.
     */
    private LinearLayout cardLayout, singleImageLayout, multiImageLayout;
    private TextView titleText, detailText, summaryText;
    /**
     * Always four slots, one per image frame in the layout; a gallery with more images shows only
     * the first four.
     */
    private ImageSlot imageSlots[] = new ImageSlot[4];

    public HorizCollectionItemNormalViewHolder(ViewGroup parent, ChatMessageListener clickListener) {
        super(parent, R.layout.pm_im_collection_item_normal_layout, clickListener);

        // Runs after super so that itemView has already been inflated.
        initViews();
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45837).isSupported) {
            cardLayout = itemView.findViewById(R.id.ll_card_container);
            singleImageLayout = itemView.findViewById(R.id.ll_img_single_container);
            multiImageLayout = itemView.findViewById(R.id.ll_img_multi_container);

            coverImage = itemView.findViewById(2131296939);
            thumbnailImage = itemView.findViewById(R.id.iv_solution_thumb);

            titleText = itemView.findViewById(R.id.tv_desc);
            detailText = itemView.findViewById(R.id.tv_brand);
            summaryText = itemView.findViewById(R.id.tv_card_title);

            // Each slot wraps one image frame, and the frame's visibility is set apart from the
            // image inside it.
            imageSlots[0] = new ImageSlot(itemView.findViewById(R.id.fl_img1));
            imageSlots[1] = new ImageSlot(itemView.findViewById(R.id.fl_img2));
            imageSlots[2] = new ImageSlot(itemView.findViewById(R.id.fl_img3));
            imageSlots[3] = new ImageSlot(itemView.findViewById(R.id.fl_img4));
        }
    }

    @Override
    public void bind(List<CollectionItemList.CollectionItem> items, int index) {
        if (PatchProxy.proxy(new Object[]{items, new Integer(index)}, this, patchRedirect, false, 45838).isSupported) {
            return;
        }

        // A null list leaves the holder showing whatever it was last bound to.
        if (items == null) {
            return;
        }
        CollectionItemList.CollectionItem currentItem = items.get(index);

        // A null entry likewise keeps the old content and the old click listener.
        if (currentItem == null) {
            return;
        }
        if (itemView.getLayoutParams() != null) {
            // The card's width follows its content.
            itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Heights by kind: gallery 211dp, video-and-articles 219dp, otherwise 241dp. If both
            // flags are set, gallery wins.
            if (currentItem.isGallery) {
                itemView.getLayoutParams().height = (int) DimenUtils.dip2Px(itemView.getContext(), 211.0f);
            } else if (currentItem.isVideoAndArticles) {
                itemView.getLayoutParams().height = (int) DimenUtils.dip2Px(itemView.getContext(), 219.0f);
            } else {
                itemView.getLayoutParams().height = (int) DimenUtils.dip2Px(itemView.getContext(), 241.0f);
            }
            itemView.requestLayout();
        }
        // After this if/else, exactly one of the two image containers is visible.
        if (currentItem.isGallery) {
            singleImageLayout.setVisibility(View.GONE);
            multiImageLayout.setVisibility(View.VISIBLE);

            // In gallery mode, the itemCover text is shown as the caption in summaryText.
            summaryText.setText(currentItem.itemCover);
            List<Image> images = currentItem.images;
            int imageCount = images != null ? images.size() : 0;
            // For example, with 2 images, slots 0 and 1 are bound and shown, while slots 2 and 3
            // go INVISIBLE, so they keep their space and the grid keeps its shape.
            for (int i = 0; i < 4; i++) {
                if (i < imageCount) {
                    imageSlots[i].bindImage(images.get(i));
                    imageSlots[i].slotView.setVisibility(View.VISIBLE);
                } else {
                    // A hidden slot is not rebound and still holds its earlier image.
                    imageSlots[i].slotView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            singleImageLayout.setVisibility(View.VISIBLE);
            multiImageLayout.setVisibility(View.GONE);

            // Round only the top corners of the cover image.
            RoundingParams roundingParams = new RoundingParams();
            // setCornersRadii takes top-left, top-right, bottom-right, bottom-left in that order,
            // so the two dimension values go to the top corners and the bottom stays square.
            roundingParams.setCornersRadii(cardLayout.getContext().getResources().getDimensionPixelOffset(2131165505), cardLayout.getContext().getResources().getDimensionPixelOffset(2131165507), 0, 0);
            // A fresh hierarchy is built and set on every non-gallery bind.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(cardLayout.getContext().getResources()).build();
            hierarchy.setRoundingParams(roundingParams);
            coverImage.setHierarchy(hierarchy);
            // With no images, the cover keeps whatever it last displayed.
            if (currentItem.images != null && currentItem.images.size() > 0) {
                ImageDisplayHelper.displayImage(coverImage, currentItem.images.get(0), null);
            }
            if (!TextUtils.isEmpty(currentItem.itemName)) {
                thumbnailImage.setVisibility(View.VISIBLE);
                // itemName is parsed as a URI for the thumbnail; when it is null or empty, the
                // thumbnail is hidden instead.
                thumbnailImage.setImageURI(Uri.parse(currentItem.itemName));
            } else {
                thumbnailImage.setVisibility(View.GONE);
            }
            // The title is shown only when itemDesc has text and is collapsed otherwise.
            if (!TextUtils.isEmpty(currentItem.itemDesc)) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(currentItem.itemDesc);
            } else {
                titleText.setVisibility(View.GONE);
            }
            // In this mode, the same itemCover field fills detailText.
            detailText.setText(currentItem.itemCover);
        }

        // Replaced on every bind that reaches this point, so a click always reports the item
        // shown.
        cardLayout.setOnClickListener(new HorizCollectionItemNormalViewHolder$1(this, currentItem));
    }

    @Override
    public void recycle() {
        // Calls the base recycle and then afterRecycle. Both are empty in
        // HorizCollectionItemViewHolder, so this has no effect unless they are overridden.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45839).isSupported) {
            super.recycle();
            afterRecycle();
        }
    }

    /**
     * Wraps one image frame and the SimpleDraweeView inside it.
     */
    private static class ImageSlot {
        public static ChangeQuickRedirect patchRedirect;
        public View slotView;
        private SimpleDraweeView slotImage;

        public ImageSlot(View view) {
            slotView = view;
            slotImage = view.findViewById(2131296927);
        }

        public void bindImage(Image image) {
            if (!PatchProxy.proxy(new Object[]{image}, this, patchRedirect, false, 45836).isSupported) {
                // A null image leaves the slot's previous picture, although bind still makes the
                // slot visible.
                if (image == null) {
                    return;
                }
                ImageDisplayHelper.displayImage(slotImage, image, null);
            }
        }

    }
}
