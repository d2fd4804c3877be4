/*
 * Binds a chat message shown as a single card, in one of two layouts chosen by layoutType. One is
 * a cover image with name, description, price and an optional image from hint; the other is a
 * caption over up to four image tiles. bind reads the UIRichMessage from the
 * ChatMessageListBuilder. On a full bind, renderItem runs bindSupplement and bindCard, makes the
 * whole row clickable through ChatSingleCardViewHolder$1, and reports state to the listener. The
 * title and subtitle lines use lambdas that call onPrimaryClick and onSecondaryClick, which build
 * log parameters from the message and call the listener.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIRichMessage;
import com.ss.android.homed.pm_im.chat.adapter.viewholder.BaseChatViewHolder;
import com.ss.android.homed.pm_im.chat.datahelper.ChatMessageListBuilder;
import com.ss.android.homed.pm_im.image.ImageDisplayHelper;
import com.evsaria.android.uikit.view.adapter.AdapterItem;

import java.util.List;

public class ChatSingleCardViewHolder extends BaseChatViewHolder {

    public static ChangeQuickRedirect quickRedirect;
    private TextView titleView;
    private SimpleDraweeView pictureView;
    private TextView subtitleView;
    private ViewGroup container;

    private LinearLayout singleImageLayout;

    private SimpleDraweeView coverImage;
    private TextView nameView;
    private TextView descView;
    private TextView priceView;

    private LinearLayout multiImageLayout;
    private TextView multiTextView;

    /**
     * The array has exactly four slots, filled in initViews, so bindCard never shows more than
     * four images.
     */
    private ImageItemHolder[] imageItems = new ImageItemHolder[4];

    public ChatSingleCardViewHolder(ViewGroup parent, int viewSrc, ChatMessageListener listener) {
        super(parent, R.layout.pm_im_chat_single_card_layout, viewSrc, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45755).isSupported) {
            return;
        }

        container = itemView.findViewById(R.id.root_container);
        titleView = itemView.findViewById(R.id.tv_title);
        pictureView = itemView.findViewById(R.id.iv_price);
        subtitleView = itemView.findViewById(R.id.tv_desc);

        singleImageLayout = itemView.findViewById(R.id.ll_single_image);
        multiImageLayout = itemView.findViewById(R.id.ll_multi_image);
        nameView = itemView.findViewById(R.id.tv_name);
        descView = itemView.findViewById(R.id.tv_summary);
        coverImage = itemView.findViewById(R.id.iv_cover);
        priceView = itemView.findViewById(R.id.tv_price);
        multiTextView  = itemView.findViewById(R.id.tv_image_text);

        // Each tile layout must contain an iv_cover view, which ImageItemHolder looks up inside
        // that tile rather than in the whole row.
        imageItems[0] = new ImageItemHolder(itemView.findViewById(R.id.cl_image_1));
        imageItems[1] = new ImageItemHolder(itemView.findViewById(R.id.cl_image_2));
        imageItems[2] = new ImageItemHolder(itemView.findViewById(R.id.cl_image_3));
        imageItems[3] = new ImageItemHolder(itemView.findViewById(R.id.cl_image_4));
    }


    @Override
    public void bind(int position, ChatMessageListBuilder builder, List<Object> payloads, AdapterItem data) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), builder, payloads, data}, this, quickRedirect, false, 45756).isSupported) {
            return;
        }

        // Any throwable is swallowed, including a failed cast when the position holds another
        // message type.
        try {
            UIRichMessage item = (UIRichMessage) builder.getItemGeneric(position);
            // Empty payloads mean a full bind. Otherwise only an "AccountSupplement" first payload
            // is handled, and it reaches only bindSupplement.
            if (payloads.isEmpty()) {
                renderItem(builder, item, data);
            } else {
                Object object = payloads.get(0);
                if ("AccountSupplement".equals(object)) {
                    bindSupplement(builder, item);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    private void renderItem(ChatMessageListBuilder builder, UIRichMessage item, AdapterItem data) {
        if (PatchProxy.proxy(new Object[]{builder, item, data}, this, quickRedirect, false, 45758).isSupported) {
            return;
        }

        bindSupplement(builder, item);
        bindCard(item, data);
        // A new listener is set on each full bind, so a row click reports the message just bound.
        itemView.setOnClickListener(new ChatSingleCardViewHolder$1(this, item));
        if (listener != null) {
            try {
                LogParams logParams = null;
                // A configJson parse failure skips onToggleState, because both calls sit in one
                // try.
                if (item.configJson != null) {
                    logParams = LogParams.create(item.configJson);
                }
                listener.onToggleState(false, false, true, logParams);
            } catch (Throwable ignored) {
            }
        }
    }

    private void bindSupplement(ChatMessageListBuilder builder, UIRichMessage item) {
    }

    public void bindCard(UIRichMessage item, final AdapterItem data) {
        if (PatchProxy.proxy(new Object[]{item, data}, this, quickRedirect, false, 45759).isSupported) {
            return;
        }

        if (item == null) {
            return;
        }

        // The whole row is reset to wrap content first, so a recycled row is measured for this
        // card's content.
        if (itemView.getLayoutParams() != null) {
            itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.requestLayout();
        }

        String title = item.title;
        // An empty title hides the container as a whole, not only the title text.
        if (!TextUtils.isEmpty(title)) {
            if (titleView.getLayoutParams() != null) {
                titleView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                titleView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                titleView.requestLayout();
            }
            titleView.setText(title);
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }

        String titleUrl = item.subtitle;
        if (!TextUtils.isEmpty(titleUrl)) {
            // The lambda captures item and titleUrl from this bind; the next bind replaces it, and
            // an empty subtitle removes it.
            titleView.setOnClickListener(v -> onPrimaryClick(item, titleUrl, v));
        } else {
            titleView.setOnClickListener(null);
        }

        // layout type 0 shows a single image card, 1 shows up to four images
        if (item.layoutType == 0) {
            singleImageLayout.setVisibility(View.VISIBLE);
            multiImageLayout.setVisibility(View.GONE);

            String name = item.cardTitle;
            // An empty name clears the text on a recycled row.
            if (!TextUtils.isEmpty(name)) {
                nameView.setText(name);
            } else {
                nameView.setText("");
            }

            String desc = item.cardSubtitle;
            if (!TextUtils.isEmpty(desc)) {
                descView.setText(desc);
                descView.setVisibility(View.VISIBLE);
            } else {
                descView.setVisibility(View.GONE);
            }

            String price = item.note;
            if (!TextUtils.isEmpty(price)) {
                priceView.setVisibility(View.VISIBLE);
                priceView.setText(price);
            } else {
                priceView.setVisibility(View.GONE);
            }

            // With no images the cover is not touched, so a recycled row keeps the previous
            // message's cover.
            if (item.images != null && item.images.size() > 0) {
                ImageDisplayHelper.displayImage(coverImage, item.images.get(0), null);
            }

            String hint = item.hint;
            if (TextUtils.isEmpty(hint)) {
                pictureView.setVisibility(View.GONE);
            } else {
                // The hint text is used directly as the image URI.
                pictureView.setImageURI(Uri.parse(hint));
                pictureView.setVisibility(View.VISIBLE);
            }
        } else if (item.layoutType == 1) {
            singleImageLayout.setVisibility(View.GONE);
            multiImageLayout.setVisibility(View.VISIBLE);

            // A null cardTitle shows empty text.
            multiTextView.setText(item.cardTitle);
            List<Image> images = item.images;
            // A null list counts as 0 images. With 2 images, tiles 0 and 1 are filled and tiles 2
            // and 3 become INVISIBLE, which keeps their space in the layout; with 6 images all
            // four tiles are filled and the last two images are not shown.
            int count = images != null ? images.size() : 0;
            for (int i=0; i<4; i++) {
                if (i < count) {
                    imageItems[i].bindImage(images.get(i));
                    imageItems[i].itemView.setVisibility(View.VISIBLE);
                } else {
                    imageItems[i].itemView.setVisibility(View.INVISIBLE);
                }
            }
        }

        // This runs for every layout type. For a layoutType other than 0 or 1, the two image
        // layouts keep their earlier visibility and content.
        String content = item.description;
        if (!TextUtils.isEmpty(content)) {
            if (subtitleView.getLayoutParams() != null) {
                subtitleView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                subtitleView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                subtitleView.requestLayout();
            }
            subtitleView.setText(content);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        String link = item.label;
        // The subtitle's URL comes from label, and onSecondaryClick may turn it into a share
        // request.
        if (!TextUtils.isEmpty(link)) {
            subtitleView.setOnClickListener(v -> onSecondaryClick(item, link, v));
        } else {
            subtitleView.setOnClickListener(null);
        }
    }

    private void onPrimaryClick(UIRichMessage item, String titleUrl, View v) {
        if (PatchProxy.proxy(new Object[]{item, titleUrl, v}, this, quickRedirect, false, 45760).isSupported) {
            return;
        }

        // A missing listener drops the click. A bodyJson parse failure only leaves the log
        // parameters null, and the URL still opens.
        if (listener != null) {
            LogParams logParams = null;
            try {
                if (item.bodyJson != null) {
                    logParams = LogParams.create(item.bodyJson);
                }
            } catch (Throwable ignored) {
            }
            listener.onUrlClickWithLog(titleUrl, logParams);
        }
    }

    private void onSecondaryClick(UIRichMessage item, String titleUrl, View v) {
        if (PatchProxy.proxy(new Object[]{item, titleUrl, v}, this, quickRedirect, false, 45757).isSupported) {
            return;
        }

        // The listener calls share the try with LogParams.create, so a moreJson parse failure
        // skips both the share and the URL call.
        if (listener != null) {
            LogParams logParams = null;
            try {
                if (item.moreJson != null) {
                    logParams = LogParams.create(item.moreJson);
                }
                // Only this exact URL requests a share, with the message's cover, actionUrl and
                // ext; any other label is opened as a URL.
                if (TextUtils.equals(titleUrl, "homed://page_helper_deco_info")) {
                    listener.onShareRequested(item.cover, item.actionUrl, item.ext, logParams);
                } else {
                    listener.onUrlClickWithLog(titleUrl, logParams);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Holds one image tile: the tile root, whose visibility bindCard sets, and the cover view
     * inside it, which bindImage fills.
     */
    private static class ImageItemHolder {

        public static ChangeQuickRedirect quickRedirect;
        private SimpleDraweeView imageView;


        public View itemView;

        public ImageItemHolder(View itemView) {
            this.itemView = itemView;
            this.imageView = itemView.findViewById(R.id.iv_cover);
        }

        public void bindImage(Image image) {
            if (PatchProxy.proxy(new Object[]{image}, this, quickRedirect, false, 45754).isSupported) {
                return;
            }

            // A null image leaves the tile showing whatever it showed before.
            if (image != null) {
                ImageDisplayHelper.displayImage(imageView, image, null);
            }
        }
    }

}
