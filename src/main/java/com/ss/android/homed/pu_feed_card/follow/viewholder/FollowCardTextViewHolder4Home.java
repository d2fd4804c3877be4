/*
 * Binds one FollowUserCardData item of a FollowFeedList into a text card of the home feed. The
 * constructor picks a layout by isDivider and looks up every child view once. bindData runs on
 * each bind: it first hides every optional view, then shows the description, either the reply line
 * or the tag list, the counts, the date and the avatar. Finally it attaches new click listeners,
 * each holding this holder, and $4 also holding the bound item.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.FollowTextUtils;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter;
import com.ss.android.homed.pu_feed_card.follow.adapter.TagTextAdapter;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowUserCardData;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.OverTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FollowCardTextViewHolder4Home extends BaseFollowCardViewHolder {
    public static ChangeQuickRedirect quickRedirect;
    private FrameLayout frameContainer;
    private TagFlowLayout tagLayout;
    private TagTextAdapter tagAdapter;
    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private OverTextView overTextContent;
    private OverTextView overTextDescription;
    private TextView tvTime;
    private TextView tvName;
    private AvatarView avatarView;
    private LinearLayout llAuthor;
    private LinearLayout llComment;
    private ImageView ivLike;
    private TextView tvLikeCount;
    private LinearLayout llLike;
    private ImageView ivFavorite;
    private TextView tvFavorite;
    private TextView tvCommentCount;
    private TextView tvReply;
    private ImageView ivTag;
    /**
     * Compared with FollowListAdapter.ConfigBuilder.defaultVersion in bindData to decide whether
     * ivTag is made visible.
     */
    private int viewType6 = 0;
    private View dividerView;

    public FollowCardTextViewHolder4Home(ViewGroup parent, boolean isDivider, int version, int position, FollowActionListener listener) {
        // The divider layout variant is chosen here; initViews depends on itemView being available
        // once the super call returns.
        super(parent, isDivider ? R.layout.fo_feed_card_4_home_card_text_divider : R.layout.fo_feed_card_4_home_card_text, position, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67580).isSupported) {
            return;
        }
        frameContainer = itemView.findViewById(R.id.fl_fo_feed_card_text_container);
        ivCover = itemView.findViewById(R.id.iv_fo_feed_card_text);
        tvTitle = itemView.findViewById(R.id.tv_fo_feed_card_text_title);
        tvSubtitle = itemView.findViewById(R.id.tv_fo_feed_card_text_subtitle);
        overTextContent = itemView.findViewById(R.id.myTxtContent);
        // Starts hidden; bindData shows it only when there is content. LinkMovementMethod lets
        // clickable spans inside the text react to taps.
        overTextContent.setVisibility(View.GONE);
        overTextContent.setMovementMethod(LinkMovementMethod.getInstance());
        overTextDescription = itemView.findViewById(R.id.myTxtDescription);
        // Same setup as the content view: hidden until needed, with link taps enabled.
        overTextDescription.setVisibility(View.GONE);
        overTextDescription.setMovementMethod(LinkMovementMethod.getInstance());
        tvTime = itemView.findViewById(R.id.tv_fo_feed_card_time);
        tvName = itemView.findViewById(R.id.tv_fo_feed_card_name);
        avatarView = itemView.findViewById(R.id.iv_fo_feed_card_author);
        llAuthor = itemView.findViewById(R.id.ll_fo_feed_card_owner);
        llComment = itemView.findViewById(R.id.ll_fo_feed_card_comment);
        ivLike = itemView.findViewById(R.id.iv_fo_feed_card_like_icon);
        tvLikeCount = itemView.findViewById(R.id.tv_fo_feed_card_like_count);
        tvCommentCount = itemView.findViewById(R.id.tv_fo_feed_card_comment_count);
        llLike = itemView.findViewById(R.id.ll_fo_feed_card_like);
        tvFavorite = itemView.findViewById(R.id.tv_fo_feed_card_favorite);
        ivFavorite = itemView.findViewById(R.id.iv_fo_feed_card_favorite_icon);
        tvReply = itemView.findViewById(R.id.tv_fo_feed_card_reply);
        tvReply.setVisibility(View.GONE);
        tagLayout = itemView.findViewById(R.id.tag_layout);
        tagLayout.setVisibility(View.GONE);
        ivTag = itemView.findViewById(2131297169);
        dividerView = itemView.findViewById(R.id.view_fo_feed_card_separate_divider_4_home);
    }

    @Override
    public void bindData(int position, FollowFeedList outputData, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), outputData, payloads}, this, quickRedirect, false, 67581).isSupported) {
            return;
        }
        // Hides the divider only on the last item. For example, with a count of 5, position 4
        // hides it and positions 0 to 3 show it.
        if (position == outputData.getCount() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        FollowUserCardData data = (FollowUserCardData) outputData.getItem(position);
        // Holders are recycled, so every optional view is hidden first; otherwise views shown for
        // a previous item would stay visible.
        tagLayout.setVisibility(View.GONE);
        frameContainer.setVisibility(View.GONE);

        tvTitle.setVisibility(View.GONE);
        tvReply.setVisibility(View.GONE);
        tvSubtitle.setVisibility(View.GONE);
        ivCover.setVisibility(View.GONE);
        overTextDescription.setVisibility(View.GONE);
        overTextContent.setVisibility(View.GONE);
        List<String> atList = new ArrayList<>();
        // Trimming first means content of only whitespace becomes empty, so the description stays
        // hidden.
        Spanned realContent = FollowTextUtils.toSpanned(data.getContent().trim());

        if (viewType6 == FollowListAdapter.ConfigBuilder.defaultVersion) {
            ivTag.setVisibility(View.VISIBLE);
        }
        // An empty spanned result leaves the description hidden from the reset above.
        if (!TextUtils.isEmpty(realContent)) {
            setOverText(overTextDescription, realContent);
            overTextDescription.setVisibility(View.VISIBLE);
        }

        tvName.setText(data.getName());
        // A count of zero or less shows a fixed label in place of a number.
        if (data.getCommentCount() <= 0) {
            tvCommentCount.setText("评论");
        } else {
            tvCommentCount.setText(data.getCommentCountText());
        }
        // Time is in seconds and is scaled to milliseconds, so 86400 becomes 86400000. The long
        // literal makes the multiplication long, which avoids int overflow.
        tvTime.setText(FollowFormatter.formatDate(data.getTime() * 1000L, "yyyy-MM-dd"));

        // 回复xxx 和推荐词条 应该不会同时出现
        String replyText = data.getReplyText();
        List<String> tags = data.getTags();
        // A non-empty reply text wins. Tags are used only when the reply is empty and the list has
        // at least one entry.
        if (!TextUtils.isEmpty(replyText)) {
            tvReply.setText(replyText);
            tvReply.setVisibility(View.VISIBLE);
        } else if (tags != null && tags.size() > 0) {
            // 设置tag
            tagAdapter = new TagTextAdapter(tags, itemView.getContext());
            // Collects every index from 0 to size minus 1; for example, three tags give {0, 1, 2}.
            Set<Integer> hashSet = new HashSet<>();
            for (int i = 0; i < tags.size(); i++) {
                hashSet.add(i);
            }
            // 全部tag设为选中
            tagAdapter.setSelected(hashSet);
            tagLayout.setAdapter(tagAdapter);
            tagLayout.setVisibility(View.VISIBLE);
        }
        // As with comments, a count of zero or less shows a fixed label.
        if (data.getLikeCount() <= 0) {
            tvLikeCount.setText("喜欢");
        } else {
            tvLikeCount.setText(data.getLikeCountText());
        }

        ivLike.setSelected(data.isLiked());
        ivFavorite.setSelected(data.isFavorited());
        // Clears the avatar's current controller before the new images are set.
        avatarView.getAvatar().setController(null);
        avatarView.setAvatarImage(data.getAvatar().mUri);
        avatarView.setVipImage(data.getVipImage().mUri);
        // Stores the item id as the view tag of both icon views.
        ivFavorite.setTag(data.getId());
        // New listener instances are created on each bind and replace the ones set for the
        // previous item.
        llLike.setOnClickListener(new FollowCardTextViewHolder4Home$1(this));
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                FollowActionListener actionListener = FollowCardTextViewHolder4Home.this.adapter;
                return true;
            }
        });
        // The data is passed in so that the avatar click uses this item's user id.
        avatarView.setOnClickListener(new FollowCardTextViewHolder4Home$4(this, data));
        ivLike.setTag(data.getId());
        llAuthor.setOnClickListener(new FollowCardTextViewHolder4Home$5(this));
        llComment.setOnClickListener(new FollowCardTextViewHolder4Home$6(this));
        itemView.setOnClickListener(new FollowCardTextViewHolder4Home$7(this));
        tvReply.setOnClickListener(new FollowCardTextViewHolder4Home$8(this));
        ivTag.setOnClickListener(new FollowCardTextViewHolder4Home$9(this));
        overTextDescription.setOnClickListener(new FollowCardTextViewHolder4Home$10(this));
        overTextContent.setOnClickListener(new FollowCardTextViewHolder4Home$2(this));
    }

    /**
     * Pushes the spanned text into the given OverTextView through setMyText, unless a patch
     * handles the call.
     */
    private void setOverText(OverTextView overText, Spanned realContent) {
        if (PatchProxy.proxy(new Object[]{overText, realContent}, this, quickRedirect, false, 67582).isSupported) {
            return;
        }
        overText.setMyText(realContent);
    }
}
