/*
 * View holder for a compact comment row. bindData renders the author name and the comment text
 * into one expandable span, shows the like count and the user's like state, and attaches three
 * click listeners: $1 on the name span, $2 on the like area and $3 on the comment text. Each
 * listener carries this holder and the bound item. $2 reads the public contentText, animationView
 * and likeIcon fields and calls accessCreateClickHandler, so those members must stay reachable
 * from the package.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.data.CommentDataSource;
import com.ss.android.homed.pu_feed_card.comment.data.CommentItemInfo;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.evsaria.android.uikit.view.OverTextView;

import java.util.List;

public class SimpleDetailListCommentViewHolder extends BaseCommentViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    private LinearLayout likeLayout;
    private OverTextView commentTextView;
    public TextView contentText;
    public LottieAnimationView animationView;

    public ImageView likeIcon;

    // Lets the separate click listener classes reach the private handler factory.
    static CommentActionListener.Marker accessCreateClickHandler(SimpleDetailListCommentViewHolder holder, CommentItemInfo iteminfo,
            TextView textView, ImageView imageView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder, iteminfo, textView, imageView}, null, patchRedirect, true, 66283);
        if (proxy.isSupported) {
            return (CommentActionListener.Marker) proxy.result;
        }
        // Builds the Marker through the instance method; a hotfix redirect can supply a different
        // Marker instead.
        return holder.createClickHandler(iteminfo, textView, imageView);
    }

    private CommentActionListener.Marker createClickHandler(final CommentItemInfo iteminfo, final TextView textView, final ImageView imageView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iteminfo, textView, imageView}, this, patchRedirect, false, 66284);
        if (proxy.isSupported) {
            return (CommentActionListener.Marker) proxy.result;
        }
        return new CommentActionListener.Marker() {
        };
    }

    @Override
    public void bindData(int position, CommentDataSource dataSource, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource, payloads}, this, patchRedirect, false, 66285).isSupported) {
            return;
        }
        // payloads are ignored, so every bind, full or partial, redraws the whole row. Note that
        // the private overload takes its arguments in (dataSource, position) order.
        bindData(dataSource, position);
    }

    private void bindData(CommentDataSource dataSource, int position) {
        // If the source is null or has no item at position, the row keeps whatever it showed last,
        // including its old listeners.
        if (PatchProxy.proxy(new Object[]{dataSource, new Integer(position)}, this, patchRedirect, false, 66281).isSupported || dataSource == null || dataSource.getItem(position) == null) {
            return;
        }
        final CommentItemInfo iteminfo = (CommentItemInfo) dataSource.getItem(position);
        // The like animation view is hidden on every bind, whatever state the recycled view was
        // left in.
        this.animationView.setVisibility(View.GONE);
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        // The name span is size 14 and clickable through listener $1. Joining the name with ""
        // always yields a String, so a null name shows as the text "null".
        SpanUtils.appendClickableStyledText(spannableBuilder, iteminfo.getUserName() + "", 14, Color.parseColor(""), true,
                new SimpleDetailListCommentViewHolder$1(this, iteminfo));
        // The comment text follows at size 14 with no span listener; taps on the text view as a
        // whole go to $3.
        SpanUtils.appendClickableStyledText(spannableBuilder, iteminfo.getText(), 14, Color.parseColor(""), false, null);
        // Sets the combined name-and-text span on the expandable view, with "..." as its second
        // argument.
        this.commentTextView.setTextWithExpand(spannableBuilder, "...");
        this.contentText.setText(iteminfo.getDiggCountText());
        this.likeIcon.setSelected(iteminfo.isUserDigg());
        // Listeners are replaced on every bind, so each click reports the item currently bound,
        // not one from an earlier position.
        this.likeLayout.setOnClickListener(new SimpleDetailListCommentViewHolder$2(this, iteminfo));
        this.commentTextView.setOnClickListener(new SimpleDetailListCommentViewHolder$3(this, iteminfo));
    }

    protected SimpleDetailListCommentViewHolder() {
        // Builds the holder with null for the parent and the action listener, and 0 for the layout
        // argument of the base constructor.
        super(null, 0, null);
    }
}
