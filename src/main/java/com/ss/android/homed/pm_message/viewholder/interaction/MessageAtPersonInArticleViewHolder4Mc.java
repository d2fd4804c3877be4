/*
 * Binds an at-mention message card. It shows an unread badge, a title of the sender's name plus a
 * fixed mention suffix, the content, and optional extra text with an image, and it hides the
 * divider after the last row. Each bind sets four new click listeners: the avatar and title send
 * the item's jump URL, while the action row and whole container send the item as a message action.
 * Visibilities the bind may change are reset first, so a recycled holder doesn't keep an earlier
 * item's state.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class MessageAtPersonInArticleViewHolder4Mc extends BaseMessageCardViewHolder4Home {
    public static ChangeQuickRedirect patchRedirect;
    private LinearLayout container;
    private View lineView;
    private View badgeView;
    private SuperAvatarView avatarView;
    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private SimpleDraweeView imageView;
    private TextView extraView;
    private LinearLayout actionLayout;

    protected MessageAtPersonInArticleViewHolder4Mc() {
        super(null, 0, 0, null);
    }

    @Override
    public void bindData(int position, ItemProvider items, List<Object> payloads) {
        if (!PatchProxy.proxy(new Object[]{position, items, payloads}, this, patchRedirect, false, 48933).isSupported) {
            this.badgeView.setVisibility(View.INVISIBLE);
            this.timeView.setVisibility(View.GONE);
            this.imageView.setVisibility(View.GONE);
            this.extraView.setVisibility(View.GONE);
            MessageItem item = (MessageItem)items.getItem(position);
            // Only the last row, at position count - 1, hides its divider; with 5 items, the row
            // at 4 has none and rows 0 to 3 keep theirs.
            if (position == items.getCount() - 1) {
                this.lineView.setVisibility(View.GONE);
            } else {
                this.lineView.setVisibility(View.VISIBLE);
            }

            this.badgeView.setVisibility(View.INVISIBLE);
            // Status 0 shows the badge; any other status leaves it invisible, which keeps its
            // space in the layout.
            if (item.getStatus() == 0) {
                this.badgeView.setVisibility(View.VISIBLE);
            }

            this.imageView.setVisibility(View.GONE);
            this.extraView.setVisibility(View.GONE);
            this.avatarView.setAvatarImage(item.getAvatar().mUri);
            this.avatarView.setVipImage(item.getVipAvatar().mUri);
            String name = item.getName();
            if (!TextUtils.isEmpty(name)) {
                // Names over six characters are cut to six plus three dots, so a nine-character
                // name becomes nine characters again: six of the name and the dots; the spans
                // below then cover all nine.
                if (name.length() > 6) {
                    name = name.substring(0, 6) + "...";
                }

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(name);
                builder.append("  @了你");
                // The span covers only the name; being inclusive at its end, text typed there
                // would take the style.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0D112F")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                this.titleView.setText(builder);
            } else {
                this.titleView.setText("");
            }

            this.timeView.setText(item.getTime());
            this.timeView.setVisibility(View.GONE);
            this.contentView.setText(item.getContent());
            // The image appears only alongside extra text; an extra image without text stays
            // hidden by the earlier reset.
            if (!TextUtils.isEmpty(item.getExtraText())) {
                this.extraView.setVisibility(View.VISIBLE);
                this.extraView.setText(item.getExtraText());
                if (item.getExtraImage() != null) {
                    FrescoImageLoader.displayImage(this.imageView, item.getExtraImage());
                    this.imageView.setVisibility(View.VISIBLE);
                }
            }

            // New listeners on each bind carry the current item and replace those from any earlier
            // bind.
            this.avatarView.setOnClickListener(new MessageAtPersonInArticleViewHolder4Mc$1(this, item));
            this.titleView.setOnClickListener(new MessageAtPersonInArticleViewHolder4Mc$2(this, item));
            this.actionLayout.setOnClickListener(new MessageAtPersonInArticleViewHolder4Mc$3(this, item));
            this.container.setOnClickListener(new MessageAtPersonInArticleViewHolder4Mc$4(this, item));
        }
    }
}
