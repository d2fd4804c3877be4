/*
 * Fills one card row of the follow feed. It looks up its child views once; on each bind it hides
 * every optional section, then shows the name, title badge, content, comment and like counts,
 * date, either a reason or tags, the avatar and icon states, and attaches fresh click listeners.
 * The feed id stored during bind is shared with the attach and detach callbacks, which start or
 * stop impression tracking only when that id is non-empty and neither "0" nor "-1". The name's max
 * width is set by a posted runnable that subtracts the title badge's estimated width from the name
 * row's width. Most methods first let PatchProxy take the call over.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.impression.ImpressionData;
import com.ss.android.homed.impression.ImpressionTracker;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.FollowTextUtils;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter;
import com.ss.android.homed.pu_feed_card.follow.adapter.TagTextAdapter;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowUserCardData;
import com.evsaria.android.uikit.view.OverTextView;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FollowCardTextViewHolder4Follow extends BaseFollowCardViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set only in the constructor; bindData compares it with the default version to decide whether
     * the more icon is shown.
     */
    private int viewMode;
    /**
     * Starts as "-1", an id the tracking checks reject, so nothing is tracked before a bind; a
     * null item leaves the previous id in place.
     */
    private String feedId = "-1";
    private ImpressionTracker impressionTracker;

    private LinearLayout contentLayout;
    private FrameLayout mediaLayout;
    private ImageView likeIcon, collectIcon, badgeIcon, moreIcon;
    private TextView likeText, commentText, collectText, timeText, statusText, reasonText, extraText, titleText;
    private SimpleDraweeView titleIcon;
    private OverTextView contentText, descText;
    private TagFlowLayout tagLayout;
    private TagTextAdapter tagAdapter;
    private TextView nameText;
    private LinearLayout avatarLayout;
    private LinearLayout actionLayout;
    private LinearLayout commentLayout;
    private LinearLayout titleLayout;
    private LinearLayout nameContainer;
    private SuperAvatarView avatarView;
    private View divider;

    /**
     * Estimated pixel width of one title character (12dp), set in initViews; iconWidth copies it
     * and extraWidth is a fixed 24dp allowance.
     */
    public int nameCharWidth;
    public int iconWidth;
    public int extraWidth;
    /**
     * isLeft only chooses between the left and right card layouts; the tracker and the view
     * lookups use the itemView that the super call provides.
     */
    public FollowCardTextViewHolder4Follow(ViewGroup parent, boolean isLeft, int mode, int rvViewType, FollowActionListener listener) {
        super(parent,
                isLeft ? R.layout.business_feed_card_video_vertical_item_left_card4_follow : R.layout.business_feed_card_video_vertical_item_right_card4_follow,
                rvViewType, listener);
        viewMode = mode;
        impressionTracker = new ImpressionTracker(this.itemView);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67545).isSupported) {
            return;
        }
        // dp values are converted to pixels for the device density; at density 3, 12dp becomes 36
        // and 24dp becomes 72.
        nameCharWidth = (int) DimenUtils.dpToPx(itemView.getContext(), 12f);
        iconWidth = nameCharWidth;
        extraWidth = (int) DimenUtils.dpToPx(itemView.getContext(), 24f);
        contentLayout = itemView.findViewById(R.id.content_container);
        mediaLayout = itemView.findViewById(R.id.fl_item_media);
        badgeIcon = itemView.findViewById(R.id.iv_item_badge);
        statusText = itemView.findViewById(R.id.tv_item_status);
        extraText = itemView.findViewById(R.id.extra_name);
        nameContainer = itemView.findViewById(R.id.name_container);

        titleLayout = itemView.findViewById(R.id.title_layout);
        titleText = itemView.findViewById(R.id.title_text);
        titleIcon= itemView.findViewById(R.id.title_icon);
        descText = itemView.findViewById(R.id.tv_item_desc);
        // Both texts start hidden and get LinkMovementMethod so clickable spans in their content
        // respond to taps.
        descText.setVisibility(View.GONE);
        descText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText = itemView.findViewById(R.id.tv_item_content);
        contentText.setVisibility(View.GONE);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        timeText = itemView.findViewById(R.id.tv_item_time);

        nameText = itemView.findViewById(R.id.name_text);
        avatarView = itemView.findViewById(R.id.avatarImage);

        avatarLayout = itemView.findViewById(R.id.ll_avatar);
        actionLayout = itemView.findViewById(2131297382);
        likeIcon = itemView.findViewById(R.id.like_icon);
        likeText = itemView.findViewById(R.id.like_text);

        commentText = itemView.findViewById(R.id.comment_text);
        commentLayout = itemView.findViewById(R.id.ll_comment);

        collectText = itemView.findViewById(R.id.collect_text);
        collectIcon = itemView.findViewById(R.id.collect_icon);
        reasonText = itemView.findViewById(R.id.tv_item_reason);
        reasonText.setVisibility(View.GONE);
        tagLayout = itemView.findViewById(R.id.fl_item_tag);
        tagLayout.setVisibility(View.GONE);
        moreIcon = itemView.findViewById(R.id.iv_item_more);
        divider = itemView.findViewById(R.id.view_divider);
    }

    @Override
    public void bindData(int position, FollowFeedList follow, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), follow, payloads}, this, patchRedirect, false, 67546).isSupported) {
            return;
        }
        // Only the last row hides its divider; with 5 items, position 4 has none and positions 0
        // to 3 show one.
        if (position == follow.getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        FollowUserCardData item = (FollowUserCardData) follow.getItem(position);
        if (item != null) {
            feedId = item.getId();
            // Empty, "0" and "-1" ids skip impression binding; the attach and detach callbacks use
            // the same test.
            if (!TextUtils.isEmpty(feedId) && !TextUtils.equals(feedId, "0") &&
                    !TextUtils.equals(feedId, "-1")) {
                impressionTracker.bind(feedId, (ImpressionData) item.getImpressionData());
            }

        }
        // bindUserTitle runs before the null check further down. With a null item it only hides
        // the title and returns, and the bind stops after the reset below.
        bindUserTitle(item);

        // Every optional section is reset first so a reused view shows nothing left over from its
        // previous item; each section is reopened below only when this item has data for it.
        tagLayout.setVisibility(View.GONE);
        mediaLayout.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        reasonText.setVisibility(View.GONE);
        extraText.setVisibility(View.GONE);
        badgeIcon.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        descText.setVisibility(View.GONE);
        if (item == null) {
            return;
        }

        List<String> mTopicList = new ArrayList<>();
        // A non-null item is expected to return non-null content, since trim is called without a
        // check.
        String content = item.getContent().trim();

        Spanned myContent = FollowTextUtils.toSpanned(content);
        // viewMode is set once in the constructor from the mode argument.
        if (viewMode == FollowListAdapter.ConfigBuilder.defaultVersion) {
            moreIcon.setVisibility(View.VISIBLE);
        }
        // Blank converted content keeps contentText hidden from the reset above.
        if (!TextUtils.isEmpty(myContent)) {
            setOverText(contentText, myContent);
            contentText.setVisibility(View.VISIBLE);
        }

        nameText.setText(item.getUserName());
        bindUserTitle(item);

        // Lifts the name cap when there is no title; otherwise schedules a width recalculation for
        // this title.
        adjustTextMaxWidth(nameContainer, titleLayout, nameText, item.getUserTitle());

        // Counts of zero or less show a fixed label instead of a number.
        if (item.getCommentCount() <= 0) {
            commentText.setText("评论");
        } else {
            commentText.setText(item.getCommentCountText());
        }

        // The timestamp is multiplied by 1000L into milliseconds using long arithmetic;
        // 1,600,000,000 becomes 1,600,000,000,000, which would overflow an int.
        timeText.setText(FollowFormatter.formatDate(item.getTimestamp() * 1000L,"yyyy-MM-dd"));
        String reason = item.getReason();
        List<String> tags = item.getTags();
        // A non-empty reason takes the slot and tags are not shown; tags appear only when the
        // reason is empty and the list has at least one entry.
        if (TextUtils.isEmpty(reason)) {
            if (tags != null && tags.size() > 0) {
                tagAdapter = new TagTextAdapter(tags, itemView.getContext());
                Set<Integer> tagSet = new HashSet<>();
                // Marks every index as selected, so three tags give the set {0, 1, 2}.
                for (int i = 0; i < tags.size(); i++) {
                    tagSet.add(i);
                }
                tagAdapter.setSelectedPositions(tagSet);
                tagLayout.setAdapter(tagAdapter);
                tagLayout.setVisibility(View.VISIBLE);
            }
        } else {
            reasonText.setText(reason);
            reasonText.setVisibility(View.VISIBLE);
        }

        if (item.getLikeCount() <= 0) {
            likeText.setText("喜欢");
        } else {
            likeText.setText(item.getLikeCountText());
        }
        likeIcon.setSelected(item.isLiked());
        collectIcon.setSelected(item.isCollected());

        // Clearing the controller first drops the previous avatar's controller before the new URI
        // is set.
        avatarView.getAvatar().setController(null);
        avatarView.setAvatarImage(item.getAvatar().mUri);
        avatarView.setVipImage(item.getVipIcon().mUri);
        avatarView.setDecorationImage(item.getDecorationImage());

        // The item id goes onto the collect and like icons as their tags, replacing the previous
        // item's id.
        collectIcon.setTag(item.getId());
        // Listeners are recreated on every bind, replacing those from the previous item; only the
        // avatar listener captures the item itself.
        commentLayout.setOnClickListener(new FollowCardTextViewHolder4Follow$1(this));

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int index, FlowLayout layout) {
                if (adapter != null) {
                }
                return true;
            }
        });
        avatarView.setOnClickListener(new FollowCardTextViewHolder4Follow$5(this, item));

        likeIcon.setTag(item.getId());
        avatarLayout.setOnClickListener(new FollowCardTextViewHolder4Follow$6(this));

        actionLayout.setOnClickListener(new FollowCardTextViewHolder4Follow$7(this));

        itemView.setOnClickListener(new FollowCardTextViewHolder4Follow$8(this));
        reasonText.setOnClickListener(new FollowCardTextViewHolder4Follow$9(this));
        moreIcon.setOnClickListener(new FollowCardTextViewHolder4Follow$10(this));
        contentText.setOnClickListener(new FollowCardTextViewHolder4Follow$11(this));
        descText.setOnClickListener(new FollowCardTextViewHolder4Follow$2(this));
    }

    private void bindUserTitle(FollowUserCardData item) {
        if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 67547).isSupported) {
            return;
        }
        // Hidden first so a null item, or an item without a title, leaves no badge from an earlier
        // bind.
        titleLayout.setVisibility(View.GONE);
        if (item == null) {
            return;
        }
        UserTitle userTitle = item.getUserTitle();
        if (userTitle != null) {
            titleLayout.setVisibility(View.VISIBLE);
            int backgroundColor;
            int fontColor;
            try {
                // Color.parseColor throws on a malformed or null string; the fallbacks give a
                // light grey background and dark text.
                backgroundColor = Color.parseColor(userTitle.getBackgroundColor());
            } catch (Exception e) {
                backgroundColor = Color.parseColor("#F7F7F7");
            }
            try {
                fontColor = Color.parseColor(userTitle.getFontColor());
            } catch (Exception e) {
                fontColor = Color.parseColor("#FF222222");
            }
            Drawable drawable = titleLayout.getBackground();
            // Only a GradientDrawable background is recolored; any other background keeps its
            // color.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(backgroundColor);
                titleLayout.setBackground((GradientDrawable) drawable);
            }
            // The icon shows only when the URL is non-empty.
            if (!TextUtils.isEmpty(userTitle.getIconUrl())) {
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageURI(userTitle.getIconUrl());
            } else {
                titleIcon.setVisibility(View.GONE);
            }
            titleText.setTextColor(fontColor);
            titleText.setText(userTitle.getName());
        }
    }

    private void adjustTextMaxWidth(View overallLayout,
                                    View layout,
                                    TextView textView,
                                    UserTitle item) {
        if (PatchProxy.proxy(new Object[]{overallLayout, layout, textView, item}, this, patchRedirect, false, 67548).isSupported) {
            return;
        }
        // Without a title, any earlier max width is cleared and no cap is set.
        if (textView != null && item == null) {
            textView.setMaxWidth(Integer.MAX_VALUE);
        }
        // There is nothing to measure without all the views and a title.
        if (overallLayout == null || layout == null || textView == null || item == null) {
            return;
        }
        // Posting defers the calculation so it reads the row's measured width after this bind
        // returns rather than during it.
        overallLayout.post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67522).isSupported) {
                    return;
                }
                try {
                    int maxWidth = overallLayout.getMeasuredWidth();
                    int layoutWidth = 0;
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    if (params instanceof LinearLayout.LayoutParams) {
                        layoutWidth += ((LinearLayout.LayoutParams) params).leftMargin;
                    }
                    if (!TextUtils.isEmpty(item.getName())) {
                        // Example at density 3: leftMargin 12, a four-character name adds 36 × 4 +
                        // 72 = 216 and an icon adds 36, totalling 264; a row 900 pixels wide caps
                        // the name at 636.
                        layoutWidth += (nameCharWidth * item.getName().length()) + extraWidth;
                    }
                    if (!TextUtils.isEmpty(item.getIconUrl())) {
                        layoutWidth += iconWidth;
                    }
                    maxWidth = maxWidth - layoutWidth;
                    // A zero or negative result, as with a row still unmeasured at width 0, leaves
                    // the previous max width unchanged.
                    if (maxWidth > 0) {
                        textView.setMaxWidth(maxWidth);
                        overallLayout.requestLayout();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setOverText(OverTextView textView, Spanned content) {
        if (PatchProxy.proxy(new Object[]{textView, content}, this, patchRedirect, false, 67550).isSupported) {
            return;
        }
        // Content goes through setMyText, the OverTextView's own setter, not plain setText.
        textView.setMyText(content);
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67551).isSupported) {
            return;
        }
        super.onViewAttachedToWindow();
        // Tracking starts only for a usable id from the latest bind.
        if (!TextUtils.isEmpty(feedId) && !TextUtils.equals(feedId, "0") &&
                !TextUtils.equals(feedId, "-1")) {
            impressionTracker.startTracking();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67549).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow();
        // Uses the same id test as attach, so stop is paired with start.
        if (!TextUtils.isEmpty(feedId) && !TextUtils.equals(feedId, "0") &&
                !TextUtils.equals(feedId, "-1")) {
            impressionTracker.stopTracking();
        }
    }
}
