/*
 * Binds one mention-in-comment message card to the MessageItem at a given position. Each bind
 * first hides every optional section, then shows the unread dot, source, own-comment line, divider
 * and quote text or image only when the matching field is present. It styles the sender's name,
 * shortened if long, in bold and color ahead of a fixed mention suffix. It then attaches five
 * fresh listeners: taps on the avatar and name go to onItemAction with the user id, reply to
 * onMessageClick, content to onMessageRead and quote to onMessageAction. Each goes through the
 * double-click intercept aspect.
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

public class MessageAtPersonInCommentViewHolder4Mc extends BaseMessageCardViewHolder4Home {
    /**
     * Checked at the start of bindData; when PatchProxy reports the call as supported, nothing is
     * bound.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout contentLayout;
    private View unreadDot;
    private SuperAvatarView avatarView;
    private TextView nameView;
    private TextView messageTextView;
    private LinearLayout replyLayout;
    private TextView sourceTextView;
    private TextView myCommentView;
    private View myCommentDivider;
    private RelativeLayout quoteLayout;
    private SimpleDraweeView quoteImageView;
    private TextView quoteTextView;
    private View bottomDivider;

    protected MessageAtPersonInCommentViewHolder4Mc() {
        super(null, 0, 0, null);
    }

    @Override
    public void bindData(int position, ItemProvider provider, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), provider, payloads}, this, changeQuickRedirect, false, 48977).isSupported) {
            return;
        }

        // The item is read by position from the provider; every view state below comes from this
        // one item.
        MessageItem messageItem = (MessageItem) provider.getItem(position);

        // Only the last row hides its divider: with a count of 5, position 4 gets GONE and
        // positions 0 to 3 stay VISIBLE.
        if(position == provider.getCount()-1){
            this.bottomDivider.setVisibility(View.GONE);
        }else{
            this.bottomDivider.setVisibility(View.VISIBLE);
        }
        //红点显示，是未读
        unreadDot.setVisibility(View.INVISIBLE);
        // Only status 0 shows the dot; INVISIBLE rather than GONE keeps the dot's space in the
        // layout either way.
        if (messageItem.getReadStatus() == 0) {
            unreadDot.setVisibility(View.VISIBLE);
        }
        // Every optional view starts hidden on each bind, so a section shown for an earlier item
        // bound to this holder does not stay visible; the checks below only ever turn sections on.
        sourceTextView.setVisibility(View.GONE);
        myCommentView.setVisibility(View.GONE);
        myCommentDivider.setVisibility(View.GONE);
        quoteLayout.setVisibility(View.GONE);
        quoteTextView.setVisibility(View.GONE);
        quoteImageView.setVisibility(View.GONE);


        avatarView.setAvatarImage(messageItem.getAvatarImage().mUri);
        avatarView.setVipImage(messageItem.getVipImage().mUri);

        String userName = messageItem.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            // Names over six characters keep the first six plus "...": "abcdefgh" becomes
            // "abcdef..." (9 chars).
            if (userName.length() > 6) {
                userName = userName.substring(0, 6) + "...";
            }
            SpannableStringBuilder spannableSb = new SpannableStringBuilder();
            spannableSb.append(userName);
            spannableSb.append("  @了你");
            // The spans end at the shortened name's length, so the color and bold cover the name
            // and its dots but not the suffix; EXCLUSIVE_INCLUSIVE would also style text later
            // inserted at the span's end.
            spannableSb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0D112F")), 0,
                    userName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableSb.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    userName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // An empty name clears nameView in the else branch below.
            nameView.setText(spannableSb);
        } else {
            nameView.setText("");
        }

        if (!TextUtils.isEmpty(messageItem.getSource())) {
            sourceTextView.setText(messageItem.getSource());
            sourceTextView.setVisibility(View.VISIBLE);
        }

        messageTextView.setText(messageItem.getContent());
        // The own-comment line is keyed on the comment id, not on the comment text.
        if (!TextUtils.isEmpty(messageItem.getMyCommentId())) {
            myCommentView.setText("我的评论：" + messageItem.getMyCommentContent());
            myCommentView.setVisibility(View.VISIBLE);
            // The divider between the own comment and the quote appears only when both are
            // present.
            if (!TextUtils.isEmpty(messageItem.getQuoteText())) {
                myCommentDivider.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(messageItem.getQuoteText())) {
            quoteTextView.setText(messageItem.getQuoteText());
            quoteTextView.setVisibility(View.VISIBLE);
            quoteLayout.setVisibility(View.VISIBLE);
            // The quote image can show only inside a non-empty quote; an image with no quote text
            // leaves the whole quote block hidden.
            if (messageItem.getQuoteImage() != null) {
                FrescoImageLoader.displayImage(quoteImageView, messageItem.getQuoteImage());
                quoteImageView.setVisibility(View.VISIBLE);
                quoteLayout.setVisibility(View.VISIBLE);
            }
        }
        // New listeners replace those from the previous bind, so each tap reports the item
        // currently bound; avatar and name both lead to onItemAction.
        avatarView.setOnClickListener(new MessageAtPersonInCommentViewHolder4Mc$1(this, messageItem));
        nameView.setOnClickListener(new MessageAtPersonInCommentViewHolder4Mc$2(this, messageItem));

        this.replyLayout.setOnClickListener(new MessageAtPersonInCommentViewHolder4Mc$3(this, messageItem));

        contentLayout.setOnClickListener(new MessageAtPersonInCommentViewHolder4Mc$4(this, messageItem));

        // The quote layout gets its listener even when it is hidden, so only a visible quote can
        // be tapped.
        quoteLayout.setOnClickListener(new MessageAtPersonInCommentViewHolder4Mc$5(this, messageItem));

    }

}
