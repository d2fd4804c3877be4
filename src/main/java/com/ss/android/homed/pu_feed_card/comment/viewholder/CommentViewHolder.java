/*
 * Binds one comment from a CommentDataSource into the comment_item layout. It shows the author
 * name and avatar, rich body text, time, a reply label, the like state, an optional subtitle and
 * badge, a nested reply list and a "more replies" link. initViews looks up every view once, in the
 * constructor. bindComment then fills those views on each bind and attaches new click listeners
 * that capture the current comment and index, replacing the previous bind's listeners. Taps go to
 * the action listener held by the base class. One shared animator listener swaps likeIcon and
 * likeAnimation while a like animation plays. A comment flagged for highlight flashes its
 * background once, and the flag is then cleared.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.adapter.ReplyCommentListAdapter;
import com.ss.android.homed.pu_feed_card.comment.data.CommentDataSource;
import com.ss.android.homed.pu_feed_card.comment.data.CommentItemInfo;
import com.evsaria.android.uikit.callback.GlobalListenerHolder;
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder;
import com.evsaria.android.uikit.callback.mention.TextRange;
import com.evsaria.android.uikit.richtext.LinkParser;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;
import com.evsaria.android.utils.FontUtil;

import java.util.List;

public class CommentViewHolder extends BaseCommentViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    private final CommentActionListener actionListener;
    private final Context context;

    private TextView bodyText;
    private LinearLayout highlightLayout;
    private SuperAvatarView avatarView;
    private TextView subtitleText;
    private TextView nameText;
    private TextView timeText;
    private TextView replyCountText;
    private LinearLayout replyLayout;
    /**
     * Public because ReplyClickListener passes it, together with contentView (the like count
     * text), into the reply callback.
     */
    public ImageView likeIcon;
    public TextView contentView;
    /**
     * ReplyClickListener checks isAnimating on this view and ignores reply taps while it plays.
     */
    public LottieAnimationView likeAnimation;
    private LinearLayout repliesLayout;
    private RecyclerView repliesRecyclerView;
    private TextView moreRepliesText;
    private ImageView badgeImage;

    /**
     * Shared by every run of likeAnimation. While an animation plays, the static icon is hidden.
     * When it ends, the icon is shown again in the selected state, so a finished animation leaves
     * the comment displayed as liked.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 66177).isSupported) {
                return;
            }
            likeIcon.setVisibility(View.GONE);
            likeAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 66178).isSupported) {
                return;
            }
            likeIcon.setVisibility(View.VISIBLE);
            likeIcon.setSelected(true);
            likeAnimation.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    // Gives the click listeners access to createHolderCallback.
    static CommentActionListener.Marker accessCreateHolderCallback(CommentViewHolder holder, CommentItemInfo item,
            TextView contentTextView, ImageView likeIconView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder, item, contentTextView, likeIconView}, null, patchRedirect, true, 66206);
        if (proxyResult.isSupported) {
            return (CommentActionListener.Marker) proxyResult.result;
        }
        // Unless a patch supplies its own Marker, this delegates to the private
        // createHolderCallback.
        return holder.createHolderCallback(item, contentTextView, likeIconView);
    }

    /**
     * The listener goes both to the base class and to actionListener, which seeds every nested
     * ReplyCommentListAdapter. initViews must run here because bindComment uses every view it
     * looks up.
     */
    public CommentViewHolder(ViewGroup parent, CommentActionListener listener) {
        super(parent, R.layout.comment_item, listener);
        this.actionListener = listener;
        this.context = parent.getContext();
        initViews();
    }

    @Override
    public void bindData(int type, CommentDataSource source, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{type, source, payloads}, this, patchRedirect, false, 66207).isSupported) {
            return;
        }
        // The type argument is what bindComment uses as the item index into source.
        bindComment(source, type);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 66204).isSupported) {
            return;
        }
        highlightLayout = itemView.findViewById(R.id.hightlight_layout);
        avatarView = itemView.findViewById(R.id.comment_avatar);
        nameText = itemView.findViewById(R.id.comment_name);
        subtitleText = itemView.findViewById(R.id.comment_subtitle);
        badgeImage = itemView.findViewById(R.id.comment_firm);
        bodyText = itemView.findViewById(R.id.comment_body);
        // Without LinkMovementMethod, the clickable link and mention spans that bindComment sets
        // on the body would not react to taps.
        bodyText.setMovementMethod(LinkMovementMethod.getInstance());
        timeText = itemView.findViewById(R.id.comment_create_time);
        replyCountText = itemView.findViewById(R.id.comment_reply_count_text);
        replyLayout = itemView.findViewById(R.id.comment_reply_layout);
        likeIcon = itemView.findViewById(R.id.comment_like_icon);
        contentView = itemView.findViewById(R.id.comment_like_count_text);
        FontUtil.applyAvenirHeavy(contentView);
        likeAnimation = itemView.findViewById(R.id.comment_like_icon_animator);
        likeAnimation.addAnimatorListener(animatorListener);
        // Starts hidden, and the static likeIcon is shown in its place until an animation plays.
        likeAnimation.setVisibility(View.GONE);
        repliesLayout = itemView.findViewById(R.id.comment_replies_layout);
        repliesRecyclerView = itemView.findViewById(R.id.comment_replies_recycler);
        moreRepliesText = itemView.findViewById(R.id.comment_more_replies_text);
    }

    private void bindComment(CommentDataSource source, int position) {
        if (PatchProxy.proxy(new Object[]{source, position}, this, patchRedirect, false, 66203).isSupported) {
            return;
        }
        // If the source is missing or has no item at this index, the method returns before
        // touching any view, and the holder keeps whatever it showed last.
        if (source == null || source.getItem(position) == null) {
            return;
        }
        CommentItemInfo item = (CommentItemInfo) source.getItem(position);
        // Resets the like visuals, because a recycled holder may still show the previous comment's
        // animation state.
        likeAnimation.setVisibility(View.GONE);
        likeIcon.setVisibility(View.VISIBLE);

        nameText.setText(item.getUserName());
        // Mentions and emoji get the same parsed colour and size 14. LinkParser combines the plain
        // text with the comment's rich-span data into the SpannableBuilder shown in the body.
        TextRange atRange = new TextRange(Color.parseColor("#FF3E72F9"), 14);
        TextRange emoRange = new TextRange(Color.parseColor("#FF3E72F9"), 14);
        SpanConfigBuilder mentionSpanConfig = new SpanConfigBuilder(atRange, emoRange);
        SpannableBuilder builder = LinkParser.parseRichText(item.getText(), item.getContentRichSpan(), mentionSpanConfig, new GlobalListenerHolder());
        bodyText.setText(builder);

        timeText.setText(item.getCreateTime());
        // A reply label appears only in reply mode. A positive count gives the separator, the
        // count and a suffix, so 3 yields "  ·  3条回复". Zero or less gives the separator with a
        // plain label. Outside reply mode the text is empty.
        String replyCountText="";
        if (item.isReplyMode()){
            if(item.getReplyCount()>0){
                replyCountText="  ·  "+item.getReplyCount()+"条回复";
            }else{
                replyCountText="  ·  回复";
            }
        }
        this.replyCountText.setText(replyCountText);
        contentView.setText(item.getDiggCountText());
        likeIcon.setSelected(item.isUserDigg());
        String userStampText = item.getUserStampText();
        // A null or empty stamp hides the subtitle instead of leaving an empty gap.
        if (!TextUtils.isEmpty(userStampText)) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(userStampText);
        } else {
            subtitleText.setVisibility(View.GONE);
        }
        // The badge is updated only in reply mode. An elegant type of 1 shows it, and any other
        // value hides it.
        if (item.isReplyMode()) {
            badgeImage.setVisibility(item.getElegantType() == 1 ? View.VISIBLE : View.GONE);
        }

        // The reply block appears when either the visible reply list is non-empty or the reply
        // helper holds items. A new LinearLayoutManager and a new adapter fed from the helper are
        // created on every bind.
        if ((item.getVisibleReplyList() != null && item.getVisibleReplyList().size() != 0) || (item.getReplyDataHelper()!=null && item.getReplyDataHelper().getItemCount()>0)) {
            repliesLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            ReplyCommentListAdapter adapter = new ReplyCommentListAdapter(actionListener);

            adapter.setData(item.getReplyDataHelper());

            repliesRecyclerView.setLayoutManager(layoutManager);
            repliesRecyclerView.setAdapter(adapter);
        } else {
            repliesLayout.setVisibility(View.GONE);
        }

        // Shown only with more than one total reply and more to load. getReplyDataHelper() is
        // checked for null as above.
        if (item.getTotalReplyCount() > 1&&item.getReplyDataHelper()!=null&&item.getReplyDataHelper().isHasMore()) {
            moreRepliesText.setVisibility(View.VISIBLE);
        } else {
            moreRepliesText.setVisibility(View.GONE);
        }


        // getAvatarImage() and getVipImage() must return non-null values, because mUri is read
        // from them directly.
        avatarView.setAvatarImage(item.getAvatarImage().mUri);
        avatarView.setVipImage(item.getVipImage().mUri);
        avatarView.setDecorationImage(item.getMiddleDecorationUrl());

        // Each listener captures this bind's item, and some also capture its index. Rebinding the
        // holder installs new ones.
        avatarView.setOnClickListener(new AvatarClickListener(this, item));
        replyLayout.setOnClickListener(new ReplyClickListener(this, item));
        moreRepliesText.setOnClickListener(new MoreRepliesClickListener(this, position, item));

        itemView.setOnClickListener(new ItemClickListener(this, item, position));
        // Long press on the row sends the same reply action as a long press on the body. Returning
        // true consumes the event, so no click follows the long press.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 66195);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (listener != null) {
                    listener.onReplyAction(item.getGroupId(), item.getId(), item.getUserId(), item.getRawText(), item.getLevel(), item.getReplyToReplyId(), "", item.getViewerUserId());
                }
                return true;
            }
        });
        bodyText.setOnClickListener(new BodyClickListener(this, item, position));
        bodyText.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 66200);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (listener != null) {
                    listener.onReplyAction(item.getGroupId(), item.getId(), item.getUserId(), item.getRawText(), item.getLevel(), item.getReplyToReplyId(), "", item.getViewerUserId());
                }
                return true;
            }
        });
        // Flash the highlight background once, then fade back.
        if (item != null && item.isHighLight()) {
            // The flag is cleared before animating, so the flash plays once per comment and not
            // again when the holder is rebound.
            item.setHighLight(false);
            AnimatorSet set = new AnimatorSet();
            // ArgbEvaluator interpolates the packed colour channel by channel instead of as one
            // raw integer. The three steps take 100 ms in, 1000 ms held and 2000 ms out, about 3.1
            // s in all.
            ObjectAnimator inAnimator = ObjectAnimator.ofInt(highlightLayout, "backgroundColor", 1519966, 169292126);
            inAnimator.setEvaluator(new ArgbEvaluator());
            inAnimator.setDuration(100);

            ObjectAnimator holdAnimator = ObjectAnimator.ofInt(highlightLayout, "backgroundColor", 169292126, 169292126);
            holdAnimator.setDuration(1000);
            holdAnimator.setEvaluator(new ArgbEvaluator());

            ObjectAnimator outAnimator = ObjectAnimator.ofInt(highlightLayout, "backgroundColor", 169292126, 1519966);
            outAnimator.setDuration(2000);
            outAnimator.setEvaluator(new ArgbEvaluator());

            // playSequentially starts each animator only after the previous one ends, giving fade
            // in, hold, then fade out.
            set.playSequentially(inAnimator, holdAnimator, outAnimator);
            set.start();
        }
    }

    /**
     * Unless a patch supplies one, returns a new anonymous Marker with no members of its own.
     * ReplyClickListener hands it to onReplyComment.
     */
    private CommentActionListener.Marker createHolderCallback(CommentItemInfo item, TextView contentTextView, ImageView likeIconView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item, contentTextView, likeIconView}, this, patchRedirect, false, 66205);

        if (proxyResult.isSupported) {
            return (CommentActionListener.Marker) proxyResult.result;
        }

        return new CommentActionListener.Marker() {
        };
    }

}
