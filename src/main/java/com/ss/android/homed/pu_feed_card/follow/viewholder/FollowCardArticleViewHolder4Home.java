/*
 * Binds one FollowItemData from a FollowFeedList into a home follow-feed article card and wires
 * its clicks. bindData first hides every optional view, then shows text and up to three images by
 * item type and image style, and fills the footer. It then attaches a fresh set of click listeners
 * that route to the FollowActionListener adapter. The static access methods let those listener
 * classes reach this holder's instance methods. Results come back through Callback2 objects from
 * createCallback, which write the new like or collect state into the item and post the view
 * update. Callbacks are matched to the current item by the ids stored as view tags.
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
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter;
import com.ss.android.homed.pu_feed_card.follow.adapter.ImageLayoutAdapter;
import com.ss.android.homed.pu_feed_card.follow.adapter.TagTextAdapter;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.view.AvatarView;
import com.evsaria.android.uikit.view.OverTextView;
import com.evsaria.android.uikit.view.TangramLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FollowCardArticleViewHolder4Home extends BaseFollowCardViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    private TangramLayout imageLayout;
    private FrameLayout imageContainer;
    private ImageView typeIcon;
    private TextView titleText;
    private TextView tagText;
    private OverTextView contentText;
    private OverTextView shortContentText;
    private TextView nameText;
    private TextView timeText;
    private LinearLayout commentLayout;
    private LinearLayout likeLayout;
    private ImageView likeIcon;
    private TextView likeCountText;
    private LinearLayout collectLayout;
    public ImageView collectIcon;
    public TextView collectCountText;
    private ImageLayoutAdapter imageAdapter;
    private TextView commentCountText;
    private TagFlowLayout tagLayout;
    private TextView summaryText;
    private TagTextAdapter tagAdapter;
    private LinearLayout areaCommentLayout;
    private View dividerView;
    /**
     * Compared in bindData with the adapter's default version to decide whether posts show the
     * video icon.
     */
    private int listType = 0;
    private AvatarView avatarView;
    private TextView areaCommentNameText;
    private TextView areaCommentContentText;
    private ImageView videoIcon;

    //供点击监听类调用
    static FollowActionListener.Callback2 accessCreateCallback(FollowCardArticleViewHolder4Home holder, FollowItemData data,
                                                               ImageView likeIcon, TextView likeCountText,
                                                               ImageView collectIcon, TextView collectCountText) {
        // If the patch proxy reports the call as supported, its result is returned as the callback
        // and createCallback is not reached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder, data, likeIcon, likeCountText, collectIcon, collectCountText}, null, patchRedirect, true, 67478);
        if (result.isSupported) {
            return (FollowActionListener.Callback2) result.result;
        }
        return holder.createCallback(data, likeIcon, likeCountText, collectIcon, collectCountText);
    }

    /**
     * Entry point used by the summary-text listener; forwards to openArticle unless the call is
     * patched.
     */
    static void accessOpenArticle(FollowCardArticleViewHolder4Home holder, FollowItemData data) {
        if (PatchProxy.proxy(new Object[]{holder, data}, null, patchRedirect, true, 67480).isSupported) {
            return;
        }
        holder.openArticle(data);
    }

    /**
     * Entry point used by the like-layout listener to reach the private dispatchLikeAction.
     */
    static void accessDispatchLikeAction(FollowCardArticleViewHolder4Home holder, FollowItemData data,
                                         ImageView icon, TextView countText) {
        if (PatchProxy.proxy(new Object[]{holder, data, icon, countText}, null, patchRedirect, true, 67476).isSupported) {
            return;
        }
        holder.dispatchLikeAction(data, icon, countText);
    }

    /**
     * Entry point used by the item-view and content-text listeners; forwards all six values to
     * dispatchAction.
     */
    static void accessDispatchAction(FollowCardArticleViewHolder4Home holder, FollowItemData data,
                                     ImageView icon, TextView countText, ImageView collectIcon, TextView collectCountText) {
        if (PatchProxy.proxy(new Object[]{holder, data, icon, countText, collectIcon, collectCountText}, null, patchRedirect, true, 67471).isSupported) {
            return;
        }
        holder.dispatchAction(data, icon, countText, collectIcon, collectCountText);
    }

    public FollowCardArticleViewHolder4Home(ViewGroup parent, boolean isFirstItem, int listType, int listScene, FollowActionListener adapter) {
        // One of two layout resources is chosen by isFirstItem; the scene and adapter go to the
        // base class.
        super(parent, isFirstItem ? 2131493201 : 2131493202,listScene,adapter);
        this.listType = listType;
        // initViews reads itemView, so it runs only after the super constructor call has finished.
        initViews();
    }

    /**
     * Looks up each child view once and keeps the reference so bindData does not search the tree
     * on every bind.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67472).isSupported) {
            return;
        }
        imageLayout = itemView.findViewById(R.id.imageLayout);
        imageContainer = itemView.findViewById(R.id.image_container);
        typeIcon = itemView.findViewById(R.id.typeIcon);
        titleText = itemView.findViewById(R.id.titleText);
        tagText = itemView.findViewById(R.id.tagText);
        contentText = itemView.findViewById(R.id.contentText);
        contentText.setVisibility(View.GONE);
        // A link movement method lets clickable spans inside the bound Spanned text respond to
        // taps; the same is set on shortContentText.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        shortContentText = itemView.findViewById(R.id.shortContentText);
        shortContentText.setVisibility(View.GONE);
        shortContentText.setMovementMethod(LinkMovementMethod.getInstance());
        timeText = itemView.findViewById(R.id.timeText);
        nameText = itemView.findViewById(R.id.nameText);
        avatarView = itemView.findViewById(R.id.image_user_avatar_image_view);
        commentLayout = itemView.findViewById(R.id.commentLayout);
        likeLayout = itemView.findViewById(R.id.likeLayout);
        likeIcon = itemView.findViewById(R.id.likeIcon);
        likeCountText = itemView.findViewById(R.id.likeCountText);
        commentCountText = itemView.findViewById(R.id.commentCountText);
        collectLayout = itemView.findViewById(R.id.collectLayout);
        collectCountText = itemView.findViewById(R.id.collectCountText);
        collectIcon = itemView.findViewById(R.id.collectIcon);
        summaryText = itemView.findViewById(R.id.summaryText);
        summaryText.setVisibility(View.GONE);
        tagLayout = itemView.findViewById(R.id.tagLayout);
        tagLayout.setVisibility(View.GONE);
        videoIcon = itemView.findViewById(R.id.videoIcon);
        areaCommentLayout = itemView.findViewById(R.id.area_comment);
        areaCommentNameText = itemView.findViewById(R.id.area_comment_user_name);
        areaCommentContentText = itemView.findViewById(R.id.area_comment_content);
        dividerView = itemView.findViewById(R.id.divider);
    }

    /**
     * Rebinds the whole card for the item at position. Every optional view is hidden first, so
     * nothing shown for a previous item carries over when this holder is bound again. Only the
     * views the current item needs are then made visible, and new click listeners replace the old
     * ones.
     */
    @Override
    public void bindData(int position, FollowFeedList feedList, List<Object> payloads) {
        //数据赋值
        if (PatchProxy.proxy(new Object[]{new Integer(position), feedList, payloads}, this, patchRedirect, false, 67474).isSupported) {
            return;
        }
        // The cast assumes the list returns a FollowItemData at this position.
        FollowItemData itemData = (FollowItemData) feedList.getItem(position);
        // The divider is hidden only for the last item; for example with a count of 5, position 4
        // hides it and positions 0 to 3 show it.
        if (position == feedList.getCount() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        tagLayout.setVisibility(View.GONE);
        imageContainer.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        summaryText.setVisibility(View.GONE);
        tagText.setVisibility(View.GONE);
        typeIcon.setVisibility(View.GONE);
        imageLayout.setVisibility(View.GONE);
        shortContentText.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        areaCommentLayout.setVisibility(View.GONE);
        videoIcon.setVisibility(View.GONE);
        // Collects the images to show; the adapter is only rebuilt below when at least one was
        // added.
        List<ImageInfo> images = new ArrayList<>();
        Spanned msg = itemData.getContentSpanned();
        // Branch order matters: an item that reports both isPost and isVideo takes only the post
        // branch.
        if (itemData.isPost()) {
            // videoIcon is only set VISIBLE here. It is reset to GONE above for every item.
            if (listType == FollowListAdapter.ConfigBuilder.defaultVersion) {
                videoIcon.setVisibility(View.VISIBLE);
            }
            // Image style 0 means the post is shown as text only in shortContentText, whatever
            // images it has.
            if (itemData.getImageStyle() != 0) {
                if (itemData.getImageList().size() > 0) {
                    if (!TextUtils.isEmpty(msg)) {
                        bindSpannedText(contentText, msg);
                        contentText.setVisibility(View.VISIBLE);
                    }
                    imageContainer.setVisibility(View.VISIBLE);
                    imageLayout.setVisibility(View.VISIBLE);
                    // Style picks the image count: style 1 shows one image and style 2 up to two.
                    // Any other non-zero style shows up to three, bounded by the list size; for
                    // example style 2 with one image yields one, and style 3 with five images
                    // yields three.
                    if (itemData.getImageStyle() == 1) {
                        images.add((ImageInfo) itemData.getImageList().get(0));
                    } else if (itemData.getImageStyle() == 2) {
                        images.add((ImageInfo) itemData.getImageList().get(0));
                        if (itemData.getImageList().size() >= 2) {
                            images.add((ImageInfo) itemData.getImageList().get(1));
                        }
                    } else {
                        images.add((ImageInfo) itemData.getImageList().get(0));
                        if (itemData.getImageList().size() >= 2) {
                            images.add((ImageInfo) itemData.getImageList().get(1));
                        }
                        if (itemData.getImageList().size() >= 3) {
                            images.add((ImageInfo) itemData.getImageList().get(2));
                        }
                    }
                } else {
                    //纯文内容text
                    if (!TextUtils.isEmpty(msg)) {
                        bindSpannedText(shortContentText, msg);
                        shortContentText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //纯文内容text
                if (!TextUtils.isEmpty(msg)) {
                    bindSpannedText(shortContentText, msg);
                    shortContentText.setVisibility(View.VISIBLE);
                }
            }
        } else if (itemData.isVideo()) {
            //图文内容
            if (!TextUtils.isEmpty(msg)) {
                bindSpannedText(contentText, msg);
                contentText.setVisibility(View.VISIBLE);
            }
            // Up to three images are taken and a fixed type icon is shown, but only when the list
            // is non-empty.
            if (itemData.getImageList().size() > 0) {
                images.add((ImageInfo) itemData.getImageList().get(0));
                if (itemData.getImageList().size() >= 2) {
                    images.add((ImageInfo) itemData.getImageList().get(1));
                }
                if (itemData.getImageList().size() >= 3) {
                    images.add((ImageInfo) itemData.getImageList().get(2));
                }
                imageContainer.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.VISIBLE);
                // The resource id is used as a fixed type icon for videos.
                typeIcon.setImageResource(2131231299);
                typeIcon.setVisibility(View.VISIBLE);
            }
        } else if (itemData.isArticle() || itemData.isGallery() || itemData.isImagePost()) {
            //图文内容
            if (!TextUtils.isEmpty(msg)) {
                bindSpannedText(contentText, msg);
                contentText.setVisibility(View.VISIBLE);
            }
            // These types show only the first image even when more exist.
            if (itemData.getImageList().size() > 0) {
                images.add((ImageInfo) itemData.getImageList().get(0));
                // Articles get the fixed label 文章 in tagText, galleries get a type icon, and image
                // posts get neither.
                if (itemData.isArticle()) {
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText("文章");
                } else if (itemData.isGallery()) {
                    typeIcon.setImageResource(2131231304);
                    typeIcon.setVisibility(View.VISIBLE);
                }
                imageContainer.setVisibility(View.VISIBLE);
                imageLayout.setVisibility(View.VISIBLE);
            }
        }
        // With no images the previous adapter stays on imageLayout, but the layout was hidden
        // above, so it is not shown.
        if (images.size() > 0) {
            // A new adapter is built on every bind that has images rather than reusing the old
            // one.
            imageAdapter = new ImageLayoutAdapter(itemView.getContext());
            imageAdapter.setImages(images);
            imageLayout.setAdapter(imageAdapter);
        }

        //!下段
        nameText.setText(itemData.getUserName());
        // A count of zero or less shows the fixed label 评论 instead of a number.
        if (itemData.getCommentCount() <= 0) {
            commentCountText.setText("评论");
        } else {
            commentCountText.setText(itemData.getCommentCountText());
        }
        // The creation time is multiplied by 1000L, so the arithmetic is done in long before the
        // value is formatted as yyyy-MM-dd.
        timeText.setText(FollowFormatter.formatDate(itemData.getCreateTime() * 1000L, "yyyy-MM-dd"));
        String summary = itemData.getSummary();
        List tags = itemData.getTags();
        // A non-empty summary wins: tags are shown only when there is no summary and the tag list
        // is non-null and non-empty.
        if (TextUtils.isEmpty(summary)) {
            if (tags != null && tags.size() > 0) {
                tagAdapter = new TagTextAdapter(tags, itemView.getContext());
                tagLayout.setAdapter(tagAdapter);
                tagLayout.setVisibility(View.VISIBLE);
            }
        } else {
            summaryText.setText(summary);
            summaryText.setVisibility(View.VISIBLE);
        }
        // A like count of zero or less shows the fixed label 喜欢; the callback below keeps the same
        // rule when the count changes.
        if (itemData.getLikeCount() <= 0) {
            likeCountText.setText("喜欢");
        } else {
            likeCountText.setText(itemData.getLikeCountText());
        }
        // The selected state of the like and collect icons mirrors the item's flags, and the
        // callbacks later update them the same way.
        likeIcon.setSelected(itemData.isLiked());
        collectIcon.setSelected(itemData.isCollected());
        // The avatar's previous controller is cleared before the new avatar and vip images are
        // set.
        avatarView.getAvatar().setController(null);
        avatarView.setAvatarImage(itemData.getAvatarImage().mUri);
        avatarView.setVipImage(itemData.getVipImage().mUri);
        // These final copies are what the listener constructors capture, so each listener keeps
        // the views as they were at this bind.
        final ImageView likeIconView = likeIcon;
        final TextView likeCountView = likeCountText;
        final ImageView collectIconView = collectIcon;
        final TextView collectCountView = collectCountText;

        //收藏点击
        collectIcon.setTag(itemData.getId());
        //事件监听
        collectLayout.setOnClickListener(new FollowCardArticleViewHolder4Home$1(this, itemData, collectIconView, collectCountView));
        //标签
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            // Reads the tapped tag's text from the TextView that is the TagView's first child and
            // sends it with the item to the adapter. It returns true to report the tap as handled
            // even when there is no adapter.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //话题标签点击
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(position), parent}, this, patchRedirect, false, 67442);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                if (adapter != null) {
                    adapter.onTopicTextClick(itemData,
                            ((TextView) ((TagView) view).getChildAt(0)).getText().toString());
                }
                return true;
            }
        });

        //头像点击
        avatarView.setOnClickListener(new FollowCardArticleViewHolder4Home$6(this, itemData));


        // Both icons carry the item id as their tag. A callback that arrives after this holder was
        // rebound to another item finds a different tag and changes nothing. For example, if the
        // holder moved from item A to item B, a late result tagged A is ignored.
        likeIcon.setTag(itemData.getId());

        // The outside-comment area needs both a comment text and a commenter name; if either is
        // empty it stays hidden and gets no new listener.
        if (!TextUtils.isEmpty(itemData.getOutsideCommentContent()) && !TextUtils.isEmpty(itemData.getOutsideCommentUserName())) {
            areaCommentLayout.setVisibility(View.VISIBLE);
            areaCommentNameText.setText(itemData.getOutsideCommentUserName() + "：");
            areaCommentContentText.setText(itemData.getOutsideCommentContent());
            // Writes to the shared item during bind, so later listeners see this enter-from value
            // unless the comment layout click replaces it.
            itemData.setEnterFrom("area_comment_outside");
            areaCommentLayout.setOnClickListener(new FollowCardArticleViewHolder4Home$7(this, itemData));
        }
        //评论布局
        commentLayout.setOnClickListener(new FollowCardArticleViewHolder4Home$8(this, itemData));
        // The like layout uses the like-only path; $9 leaves the collect views out of its
        // callback.
        likeLayout.setOnClickListener(new FollowCardArticleViewHolder4Home$9(this, itemData, likeIconView, likeCountView));
        //整个item点击
        itemView.setOnClickListener(new FollowCardArticleViewHolder4Home$10(this, itemData, likeIconView, likeCountView));
        // Summary clicks open the item's URL through the adapter.
        summaryText.setOnClickListener(new FollowCardArticleViewHolder4Home$11(this, itemData));

        // Video icon clicks pass the item to the adapter's onTabUnselected2.
        videoIcon.setOnClickListener(new FollowCardArticleViewHolder4Home$12(this, itemData));

        // Both content texts use the same action as the whole item view, so tapping text behaves
        // like tapping the card.
        shortContentText.setOnClickListener(new FollowCardArticleViewHolder4Home$2(this, itemData, likeIconView, likeCountView));
        contentText.setOnClickListener(new FollowCardArticleViewHolder4Home$3(this, itemData, likeIconView, likeCountView));

    }

    /**
     * Shared target of the item-view and content-text listeners. It passes the item and a callback
     * over the given like and collect views to the adapter's onTopicUnfollowClickWithCallback.
     */
    final void dispatchAction(FollowItemData data, ImageView icon, TextView countText, ImageView collectIcon, TextView collectCountText) {
        if (PatchProxy.proxy(new Object[]{data, icon, countText, collectIcon, collectCountText}, this, patchRedirect, false, 67475).isSupported) {
            return;
        }
        // Guards again here, because callers may reach this method by other paths than listeners
        // that already checked the adapter.
        if (adapter != null) {
            adapter.onTopicUnfollowClickWithCallback(data, createCallback(data,
                    icon, countText, collectIcon, collectCountText));
        }
    }


    /**
     * Target of the like-layout listener. It calls the adapter's onTopicShareClick with a callback
     * that has only like views, leaving its collect views null.
     */
    private void dispatchLikeAction(FollowItemData data, ImageView icon, TextView countText) {
        if (PatchProxy.proxy(new Object[]{data, icon, countText}, this, patchRedirect, false, 67481).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.onTopicShareClick(data, createCallback(data,
                    icon, countText, null, null));

        }
    }

    /**
     * Opens the item through the adapter by passing its open URL to onLinkClick.
     */
    final void openArticle(FollowItemData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 67479).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.onLinkClick(null,
                    data.getOpenUrl(), 1);
        }
    }

    /**
     * Builds the result callback for one item and its views. Each handler first checks that the
     * matching icon's tag still equals the reported tag. It then writes the new state, count and
     * formatted count into the item, and posts the view update to the icon.
     */
    final FollowActionListener.Callback2 createCallback(final FollowItemData data, final ImageView likeIcon,

                                                  final TextView likeCountText, final ImageView collectIcon,
                                                  final TextView collectCountText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, likeIcon, likeCountText, collectIcon, collectCountText}, this, patchRedirect, false, 67473);
        if (result.isSupported) {
            return (FollowActionListener.Callback2) result.result;
        }

        return new FollowActionListener.Callback2() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSuccessWithFlag(String tag, boolean status, int count) {
                if (PatchProxy.proxy(new Object[]{tag, new Byte(status ? (byte) 1 : (byte) 0), new Integer(count)}, this, patchRedirect, false, 67441).isSupported) {
                    return;
                }
                // The tag check keeps a late result for an item from changing a holder that now
                // shows another item.
                if (Objects.equals(likeIcon.getTag(), tag)) {
                    data.setLiked(status);
                    data.setLikeCount(count);
                    data.setLikeCountText(FollowFormatter.formatCount(count));
                    // View.post runs the update on the UI thread even when the callback arrives on
                    // another thread; the item fields are already updated before it runs.
                    likeIcon.post(new Runnable() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67438).isSupported) {
                                return;
                            }
                            likeIcon.setSelected(data.isLiked());
                            // Same rule as bindData: a count of 0 or less shows 喜欢, otherwise the
                            // formatted count stored just above is shown.
                            if (count <= 0) {
                                likeCountText.setText("喜欢");
                            } else {
                                likeCountText.setText(data.getLikeCountText() + "");
                            }
                        }
                    });
                }
            }

            // Left empty, so a result delivered through onSuccess changes neither the item nor the
            // views.
            @Override
            public void onSuccess(String tag, int count) {

            }

            @Override
            public void onFailure(String tag, boolean status, int count) {
                if (PatchProxy.proxy(new Object[]{tag, new Byte(status ? (byte) 1 : (byte) 0), new Integer(count)}, this, patchRedirect, false, 67440).isSupported) {
                    return;
                }
                // This handler updates the collect state: it sets the collected flag, the count
                // and the formatted count on the item when the collect icon's tag matches.
                if (Objects.equals(collectIcon.getTag(), tag)) {
                    data.setCollected(status);
                    data.setCollectCount(count);
                    data.setCollectCountText(FollowFormatter.formatCount(count));
                    // Only the collect icon's selected state is refreshed; the collect count text
                    // is not rewritten by this runnable.
                    collectIcon.post(new Runnable() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67439).isSupported) {
                                return;
                            }
                            collectIcon.setSelected(data.isCollected());
                        }
                    });
                }
            }
        };
    }

    /**
     * Every Spanned body text is set through this one helper, which passes it to the
     * OverTextView's setMyText.
     */
    private void bindSpannedText(OverTextView overTextView, Spanned text) {
        if (PatchProxy.proxy(new Object[]{overTextView, text}, this, patchRedirect, false, 67477).isSupported) {
            return;
        }
        overTextView.setMyText(text);
    }

}
