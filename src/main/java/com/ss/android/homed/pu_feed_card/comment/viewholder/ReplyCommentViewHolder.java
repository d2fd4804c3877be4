/*
 * Binds one reply row in a comment list. The row shows a header naming the author and the person
 * replied to, with each name and tag as a clickable span, then the rich-text reply body, the time,
 * the like count and the like icon, plus a one-time background flash for highlighted replies.
 * bindData delegates to bindItem, which reads a CommentItemInfo from the data source, builds the
 * header with buildContent and attaches click listeners that call the CommentActionListener held
 * by the base class. buildContent reuses one SpannableBuilder and one shared tag style across
 * binds. A Lottie animation listener swaps the static like icon for the animation while it plays.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.data.CommentDataSource;
import com.ss.android.homed.pu_feed_card.comment.data.CommentItemInfo;
import com.evsaria.android.uikit.callback.GlobalListenerHolder;
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder;
import com.evsaria.android.uikit.callback.mention.TextRange;
import com.evsaria.android.uikit.richtext.LinkParser;
import com.evsaria.android.uikit.richtext.ReplyIconCache;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.evsaria.android.utils.FontUtil;
import com.evsaria.android.utils.common.AppContext2;

import java.util.List;

public class ReplyCommentViewHolder extends BaseCommentViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 18dp converted to pixels once at class load from the application context; used as bottom
     * padding on every row except the last.
     */
    private static final int textPadding = (int) DimenUtils.dip2Px(AppContext2.getApplication2(), 18.0f);

    private LinearLayout highlightLayout;
    private TextView contentText;
    private TextView replyText;
    private TextView timeText;
    private LinearLayout itemLayout;
    /**
     * Public, like likeIcon and lottieView below, because the separate row-click listener reads
     * them.
     */
    public TextView contentView;
    public ImageView likeIcon;
    public LottieAnimationView lottieView;

    private Context context;
    /**
     * Created lazily by buildContent and cleared on each later call, so every bind returns this
     * same instance.
     */
    private SpannableBuilder spanBuilder;
    /**
     * Shared by both tag images; its text is overwritten right before each createTagBitmap call,
     * so the text must be set just before the bitmap is made.
     */
    private ReplyIconCache.TagStyle imageStyle;

    /**
     * Attached once in bindViews. While the Lottie animation runs, the static like icon is hidden,
     * and when it ends the icon comes back in the selected state. Cancel and repeat change
     * nothing.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 66238).isSupported) {
                return;
            }
            likeIcon.setVisibility(View.GONE);
            lottieView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 66239).isSupported) {
                return;
            }
            likeIcon.setVisibility(View.VISIBLE);
            // Marked selected whatever its state was before the animation.
            likeIcon.setSelected(true);
            lottieView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    // Lets the separate click listener classes reach the private adapter item factory
    static CommentActionListener.Marker accessCreateAdapterItem(ReplyCommentViewHolder holder,
            CommentItemInfo commentItem, TextView contentView, ImageView iconView) {
        // Returns the hotfix result when supported; otherwise delegates to createAdapterItem on
        // the given holder.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder, commentItem, contentView, iconView}, null, changeQuickRedirect, true, 66254);
        if (proxyResult.isSupported) {
            return (CommentActionListener.Marker) proxyResult.result;
        }
        return holder.createAdapterItem(commentItem, contentView, iconView);
    }

    public ReplyCommentViewHolder(ViewGroup parent, CommentActionListener listener) {
        super(parent, R.layout.card_list_comment_reply_item, listener);
        // Kept for building ImageSpans in buildContent.
        context = parent.getContext();
        bindViews();
        // Runs after bindViews; imageStyle must exist before the first buildContent call in
        // bindItem.
        initStyle();
    }

    private void initStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66255).isSupported) {
            return;
        }
        imageStyle = new ReplyIconCache.TagStyle();
        imageStyle.setHeight(16)
                .setBackgroundColor(Color.parseColor(""))
                .setTextColor(Color.parseColor(""))
                .setTextSize(9)
                .setCornerRadius(8);
    }

    @Override
    public void bindData(int position, CommentDataSource dataSource, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource, payloads}, this, changeQuickRedirect, false, 66256).isSupported) {
            return;
        }
        // Payloads are ignored, so partial updates rebind the whole row.
        bindItem(position, dataSource);
    }
    private void bindItem(int position, CommentDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, changeQuickRedirect, false, 66251).isSupported) {
            return;
        }
        // On a null data source or item, the views keep whatever the previous bind left.
        if (dataSource == null || dataSource.getItem(position) == null) {
            return;
        }
        CommentItemInfo item = (CommentItemInfo) dataSource.getItem(position);
        // The animation view is hidden and the like count and selection are reset before the name
        // check, so these update even when the rest of the bind is skipped.
        lottieView.setVisibility(View.GONE);
        contentView.setText(item.getDiggCountText());
        likeIcon.setSelected(item.isUserDigg());
        String[] nameSpans = item.getNameSpans();
        // Exactly two name parts are required. Otherwise the header, body, time, padding,
        // listeners and highlight are not touched, and the listeners from the previous bind stay
        // attached.
        if (nameSpans.length != 2) {
            return;
        }
        //利用拼接的前后名字分别展示自己和回复对象
        String content = nameSpans[0];
        String replyContent = nameSpans[1];

        // Author name, id and tag come first, then the reply target's name, id and tag;
        // buildContent drops either half whose name or id is empty.
        SpannableBuilder contentSpan = buildContent(content, item.getUserId(), item.getUserStamp(), replyContent, item
                .getReplyToUserId(), item.getReplyToUserStamp());

        contentText.setText(contentSpan);

        // Tag and mention styles, both at size 14, for the LinkParser call that builds the reply
        // body.
        TextRange tagTextRange = new TextRange(Color.parseColor(""), 14);
        TextRange atTextRange = new TextRange(Color.parseColor(""), 14);
        SpanConfigBuilder spanConfigBuilder = new SpanConfigBuilder(tagTextRange, atTextRange);

        //回复的内容
        SpannableBuilder replySpanBulider = LinkParser.parseRichText(item.getText(), item.getContentRichSpan(), spanConfigBuilder, new GlobalListenerHolder());
        replyText.setText(replySpanBulider);
        timeText.setText(item.getCreateTime());

        // With 5 items, position 4 is last and gets no bottom padding, while positions 0 to 3 get
        // textPadding.
        if (position == dataSource.getItemCount() - 1) {
            itemLayout.setPadding(0, 0, 0, 0);
        } else {
            itemLayout.setPadding(0, 0, 0, textPadding);
        }
        // New listeners on every bind replace the old ones, so each captures the current item and
        // position. The container sends a reply request, while the reply text and the whole row
        // send onCommentAction.
        itemLayout.setOnClickListener(new ReplyCommentViewHolder$1(this, item));

        replyText.setOnClickListener(new ReplyCommentViewHolder$6(this, position, item));
        // Long press returns true even without a listener, consuming the event so no click
        // follows.
        replyText.setOnLongClickListener(new View.OnLongClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 66232);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                if (listener != null) {
                    listener.onReplyAction(item.getGroupId(), item.getId(), item.getUserId(), item.getRawText
                            (), item.getLevel(), item.getReplyToReplyId(), item.getParentCommentId(), item.getViewerUserId());
                }
                return true;
            }
        });
        itemView.setOnClickListener(new ReplyCommentViewHolder$8(this, position, item));
        // Same long-press action as the reply text, applied to the row as a whole.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 66237);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                if (listener != null) {
                    listener.onReplyAction(item.getGroupId(), item.getId(), item.getUserId(), item.getRawText
                            (), item.getLevel(), item.getReplyToReplyId(), item.getParentCommentId(), item.getViewerUserId());
                }
                return true;
            }
        });
        // Briefly flash the background of a highlighted reply
        if (item.isHighLight()) {
            // The flag is cleared first so the flash plays once per item, not on every rebind.
            item.setHighLight(false);
            AnimatorSet animatorSet = new AnimatorSet();

            // Both colors share the same RGB and differ only in the alpha byte, so the
            // ArgbEvaluator fades the tint in from fully transparent over 100 ms.
            ObjectAnimator backgroundAnimator1 = ObjectAnimator.ofInt(highlightLayout, "backgroundColor", 0x17315E, 0x0A17315E);
            backgroundAnimator1.setEvaluator(new ArgbEvaluator());
            backgroundAnimator1.setDuration(100);

            ObjectAnimator backgroundAnimator3 = ObjectAnimator.ofInt(highlightLayout, "backgroundColor", 0x0A17315E, 0x0A17315E);
            backgroundAnimator3.setDuration(1000);
            backgroundAnimator3.setEvaluator(new ArgbEvaluator());

            // Fades the tint back to fully transparent over 2000 ms.
            ObjectAnimator backgroundAnimator2 = ObjectAnimator.ofInt(highlightLayout, "backgroundColor", 0x0A17315E, 0x17315E);
            backgroundAnimator2.setDuration(2000);
            backgroundAnimator2.setEvaluator(new ArgbEvaluator());

            // after(1000) adds a 1000 ms delay node alongside backgroundAnimator1, so the fade-out
            // starts at max(100, 1000) = 1000 ms and the whole flash ends near 3000 ms.
            animatorSet.play(backgroundAnimator2).after(backgroundAnimator1).after(1000);
            animatorSet.start();
        }

    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66250).isSupported) {
            return;
        }
        highlightLayout = (LinearLayout) itemView.findViewById(R.id.highlight_layout);
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
        // LinkMovementMethod lets the clickable spans in the header and body receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        replyText = (TextView) itemView.findViewById(R.id.tv_reply_content);
        replyText.setMovementMethod(LinkMovementMethod.getInstance());
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.layout_container);
        likeIcon = (ImageView) itemView.findViewById(R.id.like_icon);
        contentView = (TextView) itemView.findViewById(R.id.like_number);
        FontUtil.applyAvenirHeavy(contentView);
        lottieView = (LottieAnimationView) itemView.findViewById(R.id.lottie_view);
        // The animation listener is added once here; rebinding does not add more.
        lottieView.addAnimatorListener(animatorListener);
        lottieView.setVisibility(View.GONE);
    }

    /**
     * Returns a new, empty Marker on each call; it holds no state.
     */
    private CommentActionListener.Marker createAdapterItem(CommentItemInfo commentItem, TextView contentView, ImageView iconView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{commentItem, contentView, iconView}, this, changeQuickRedirect, false, 66252);
        if (proxyResult.isSupported) {
            return (CommentActionListener.Marker) proxyResult.result;
        }
        CommentActionListener.Marker adapterItem = new CommentActionListener.Marker() {
        };
        return adapterItem;
    }

    private SpannableBuilder buildContent(String content, String uid, String tag, String replyContent, String replyUid, String replyTag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, uid, tag, replyContent, replyUid, replyTag}, this, changeQuickRedirect, false, 66253);
        if (result.isSupported) {
            return (SpannableBuilder) result.result;
        }
        int color = Color.parseColor("");
        // The first call allocates the builder; later calls clear the text and spans on the same
        // object, so a previous bind's spans do not carry into this header.
        if (spanBuilder == null) {
            spanBuilder = new SpannableBuilder();
        } else {
            spanBuilder.clear();
            spanBuilder.clearSpans();
        }

        // The author part is added only when both name and id are non-empty; if both halves are
        // empty, the result is an empty builder.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(uid)) {
            // Taps on the name span report the author's id through ReplyCommentViewHolder$12.
            SpanUtils.appendClickableStyledText(spanBuilder, content, 14, color, true, new ReplyCommentViewHolder$12(this, uid));
            if(!TextUtils.isEmpty(tag)){
                // Tag part: a clickable span that reports the author's id, followed by an image of
                // the tag drawn with imageStyle.
                SpanUtils.appendClickableStyledText(spanBuilder, "", 14, color, true, new ReplyCommentViewHolder$13(this, uid));

                imageStyle.setText(tag);

                spanBuilder.appendSpan("", new ImageSpan(context, ReplyIconCache.getInstance()
                        .createTagBitmap(context, imageStyle)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);            }

        }
        // Reply-target part: a clickable span, the reply icon image, another clickable span, then
        // the target's name; every clickable span here reports replyUid.
        if (!TextUtils.isEmpty(replyContent) && !TextUtils.isEmpty(replyUid)) {
            SpanUtils.appendClickableStyledText(spanBuilder, "", 14, color, true, new ReplyCommentViewHolder$2(this, replyUid));
            spanBuilder.appendSpan("", new ImageSpan(context, ReplyIconCache.getInstance()
                    .getReplyIcon(context)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpanUtils.appendClickableStyledText(spanBuilder, "", 14, color, true, new ReplyCommentViewHolder$3(this, replyUid));
            SpanUtils.appendClickableStyledText(spanBuilder, replyContent, 14, color, true, new ReplyCommentViewHolder$4(this, replyUid));

            // Optional tag image for the reply target, built the same way as the author's tag.
            if(!TextUtils.isEmpty(replyTag)){
                SpanUtils.appendClickableStyledText(spanBuilder, "", 14, color, true, new ReplyCommentViewHolder$5(this, replyUid));

                imageStyle.setText(replyTag);

                spanBuilder.appendSpan("", new ImageSpan(context, ReplyIconCache.getInstance()
                        .createTagBitmap(context, imageStyle)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Returns the shared field, not a copy; a later call rebuilds it in place.
        return spanBuilder;
    }
}
