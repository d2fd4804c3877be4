/*
 * Binds one message card for a mention in a secondary comment: bindData reads the MessageItem at a
 * position, resets every optional row to hidden, then shows the sender name with a styled suffix,
 * the content, the user's own comment and a quoted text and image only when their data is present.
 * It finally attaches five new click listeners that each capture the bound item and call the
 * holder's listener. Every bind starts from the hidden state, so a recycled view keeps nothing
 * from the item it showed before.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;

public class MessageAtPersonInSecondaryCommentViewHolder4Mc extends BaseMessageCardViewHolder4Home {
    public static ChangeQuickRedirect quickRedirect;

    private RelativeLayout container;
    private View unreadIndicator;
    private SuperAvatarView avatarView;
    private TextView nameText;
    private TextView timeText;
    private TextView contentText;
    private View myCommentDivider;
    private TextView myCommentText;
    private RelativeLayout quoteLayout;
    private SimpleDraweeView quoteImage;
    private TextView quoteText;
    private View bottomDivider;
    private LinearLayout infoLayout;

    @Override
    public void bindData(int pos, final ItemProvider provider, List<Object> payloads) {
        // A supported hotfix proxy result skips the whole bind, leaving the views as they were.
        if (PatchProxy.proxy(new Object[]{new Integer(pos), provider, payloads}, this, quickRedirect, false, 49021).isSupported) {
            return;
        }
        MessageItem data = (MessageItem) provider.getItem(pos);
        // Only the last item hides its divider; with 5 items, position 4 hides it and positions 0
        // to 3 show it.
        if (pos == provider.getCount() - 1) {
            this.bottomDivider.setVisibility(View.GONE);
        } else {
            this.bottomDivider.setVisibility(View.VISIBLE);
        }

        // The unread dot starts hidden and is shown only when getUnreadCount() is above zero.
        this.unreadIndicator.setVisibility(View.INVISIBLE);
        if (data.getUnreadCount() > 0) {
            this.unreadIndicator.setVisibility(View.VISIBLE);
        }

        // These resets are needed because holders are reused; without them a row shown for an
        // earlier item would remain visible.
        contentText.setVisibility(View.GONE);
        myCommentText.setVisibility(View.GONE);
        myCommentDivider.setVisibility(View.GONE);
        quoteLayout.setVisibility(View.GONE);
        quoteText.setVisibility(View.GONE);
        quoteImage.setVisibility(View.GONE);

        this.avatarView.setAvatarImage(data.getAvatar().mUri);
        this.avatarView.setVipImage(data.getVipImage().mUri);

        String userName = data.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            // Names longer than 6 characters are cut to 6 plus "...", e.g. a 9-character name
            // becomes 6 characters and an ellipsis. An empty name clears nameText.
            if (userName.length() > 6) {
                userName = userName.substring(0, 6) + "...";
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(userName);

            String prefix = "  @\u4e86\u4f60";
            builder.append(prefix);
            // Both spans cover only the name part, including any added ellipsis, so the appended
            // suffix keeps the default style; with EXCLUSIVE_INCLUSIVE, text inserted at the
            // span's end would take on the style.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0D112F")), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            this.nameText.setText(builder);
        } else {
            this.nameText.setText("");
        }
        if (!TextUtils.isEmpty(data.getContent())) {
            this.contentText.setText(data.getContent());
            this.contentText.setVisibility(View.VISIBLE);
        }
        timeText.setText(data.getTime());

        // Visibility depends on getMyComment while the text shown comes from getMyCommentContent.
        if (!TextUtils.isEmpty(data.getMyComment())) {
            String comment = "\u6211\u7684\u8bc4\u8bba\uff1a" + data.getMyCommentContent();
            this.myCommentText.setText(comment);
            this.myCommentText.setVisibility(View.VISIBLE);

            // The divider between my comment and the quote appears only when both are present.
            if (!TextUtils.isEmpty(data.getQuoteText())) {
                this.myCommentDivider.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(data.getQuoteText())) {
            this.quoteLayout.setVisibility(View.VISIBLE);
            this.quoteText.setText(data.getQuoteText());
            this.quoteText.setVisibility(View.VISIBLE);

            // The quote image is loaded only when there is quote text as well; an image alone is
            // not shown.
            if(data.getQuoteImage() != null){
                FrescoImageLoader.displayImage(this.quoteImage, data.getQuoteImage());
                this.quoteImage.setVisibility(View.VISIBLE);
                this.quoteLayout.setVisibility(View.VISIBLE);
            }
        }

        // New listeners replace the previous ones on each bind, so each click reports the item
        // bound last; avatar and name share the same item action.
        this.avatarView.setOnClickListener(new MessageAtPersonInSecondaryCommentViewHolder4Mc$1(this, data));
        this.nameText.setOnClickListener(new MessageAtPersonInSecondaryCommentViewHolder4Mc$2(this, data));

        // The info layout and the container both mark the message read; the quote layout triggers
        // the message action.
        this.infoLayout.setOnClickListener(new MessageAtPersonInSecondaryCommentViewHolder4Mc$3(this, data));

        this.container.setOnClickListener(new MessageAtPersonInSecondaryCommentViewHolder4Mc$4(this, data));
        this.quoteLayout.setOnClickListener(new MessageAtPersonInSecondaryCommentViewHolder4Mc$5(this, data));
    }

    protected MessageAtPersonInSecondaryCommentViewHolder4Mc() {
        // Passes null and zeros to the base constructor.
        super(null, 0, 0, null);
    }
}
