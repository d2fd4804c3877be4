/*
 * Binds one person-authored video card in the follow feed. The constructor reads layout options
 * from a Bundle, and initViews looks up the child views once; bindData then either rebinds
 * everything through bindItem or, for a payload update, refreshes only the join, collect or digg
 * views. bindItem stores the bound FollowItemData in the public item field and attaches a new
 * listener object to each clickable view, and those listeners read item and adapter back from this
 * holder when clicked. Actions that change counts pass a callback from createFollowCallback, which
 * writes the new digg state into the item and then, through View.post, updates the digg text and
 * starts the Lottie animation. The animation's listener swaps between the static icon and the
 * animation view.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowListAdapter;
import com.ss.android.homed.pu_feed_card.follow.model.FollowFeedList;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.pu_feed_card.follow.viewholder.BaseFollowCardViewHolder;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.callback.GlobalListenerHolder;
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder;
import com.evsaria.android.uikit.callback.mention.TextRange;
import com.evsaria.android.uikit.richtext.LinkParser;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.richtext.SpannableBuilder;
import com.evsaria.android.uikit.view.OverTextView;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import java.util.List;
import java.util.Objects;

public class FollowCardVideoViewHolder4Person extends BaseFollowCardViewHolder {
    /**
     * Static redirect read by every PatchProxy.proxy call in this class. When a call reports
     * isSupported, the method returns, or hands back the proxy's result, without running its own
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Card show type from the constructor. bindItem shows the more icon and the author badge only
     * when it equals FollowListAdapter.ConfigBuilder.defaultVersion.
     */
    private int showType = 0;
    /**
     * When false, the divider under the last card in the list is hidden.
     */
    private boolean dividerAlwaysShow;
    /**
     * Whether the viewer is the author; it is combined with item.needShowBadge() before the badge
     * is shown.
     */
    private boolean currentIsAuthor;
    /**
     * Start and end margin of the divider in pixels, applied to its layout params in initViews.
     */
    private int dividerMargin;

    private LinearLayout userLayout;
    private SuperAvatarView avatarView;
    private TextView nameView;
    private TextView subtitleView;
    private TextView badgeView;

    private LinearLayout containerLayout;
    private LinearLayout titleLayout;
    private TextView titleText;
    private SimpleDraweeView titleIcon;
    private ImageView moreIcon;
    private OverTextView contentText;
    private LinearLayout likeLayout;
    private SimpleDraweeView coverImage;
    private ImageView playIcon;
    private LinearLayout topicLayout;
    private TextView topicText;
    private View followBackground;
    private TextView followButton;

    private TextView commentLabel;
    private TextView extraLabel;
    private LinearLayout sectionLayout;
    private LinearLayout shareLayout;
    /**
     * Static digg icon. The animator listener hides it while diggAnimation plays and shows it,
     * selected, when the animation ends.
     */
    public ImageView diggImage;
    /**
     * Lottie view that plays after a successful digg; it is kept GONE the rest of the time.
     */
    public LottieAnimationView diggAnimation;
    private TextView diggCountView;
    private TextView commentCountView;
    private LinearLayout commentLayout;
    private TextView collectCountView;
    private ImageView collectIcon;
    private ImageView followIcon;
    private View dividerView;

    /**
     * Item stored by the last bindItem or payload refresh. Listeners read it at click time, so it
     * is null before the first bind or when data.getItem returned null.
     */
    public FollowItemData item;
    /**
     * Estimated width of one title character, 12dp in pixels, used by adjustNameWidth.
     * iconExtraWidth reuses this value for the title icon, and nameExtraWidth adds a fixed 24dp
     * whenever the title has a name.
     */
    public int charWidth;
    public int iconExtraWidth;
    public int nameExtraWidth;

    public FollowCardVideoViewHolder4Person(ViewGroup parent, boolean isCircle,
                                            int type, boolean isAuthor, int viewType,
                                            FollowActionListener listener, Bundle bundle) {
        super(parent, R.layout.follow_card_video_view_person, viewType, listener);
        showType = type;
        currentIsAuthor = isAuthor;
        // bundle must be non-null. Missing keys give 0 and false, which means no divider margin
        // and a hidden last divider.
        dividerMargin = bundle.getInt("divider_margin");
        dividerAlwaysShow = bundle.getBoolean("divider_ALWAYS_SHOW");
        // initViews must run after dividerMargin is read, because it applies that margin to the
        // divider.
        initViews();
    }

    private void initViews(){
        if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,68294).isSupported){
            return;
        }
        // The dp widths are converted once per holder. For example, at density 2 charWidth is 24
        // px and nameExtraWidth is 48 px.
        charWidth = (int)DimenUtils.dpToPx(itemView.getContext(), 12);
        iconExtraWidth = charWidth;
        nameExtraWidth = (int)DimenUtils.dpToPx(itemView.getContext(), 24);
        userLayout = itemView.findViewById(R.id.follow_user_layout);
        avatarView = itemView.findViewById(R.id.follow_avatar);
        nameView = itemView.findViewById(R.id.follow_name);
        subtitleView = itemView.findViewById(R.id.follow_is_up);
        containerLayout = itemView.findViewById(R.id.follow_name_container);
        titleLayout = itemView.findViewById(R.id.follow_user_title_layout);
        titleText = itemView.findViewById(R.id.follow_user_title_text);
        titleIcon = itemView.findViewById(R.id.follow_user_title_icon);
        moreIcon = itemView.findViewById(R.id.follow_top_more_action);
        badgeView = itemView.findViewById(R.id.follow_top_badge);
        likeLayout = itemView.findViewById(R.id.follow_card_title_operation);
        coverImage = itemView.findViewById(R.id.follow_video_image);
        contentText = itemView.findViewById(R.id.follow_content);
        // LinkMovementMethod lets the clickable spans built in bindCommentContent receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        playIcon = itemView.findViewById(R.id.follow_video_play);
        topicLayout = itemView.findViewById(R.id.follow_bottom_topic);
        topicText = itemView.findViewById(R.id.follow_topic_text);
        followBackground = itemView.findViewById(R.id.ll_follow_bottom);
        followButton = itemView.findViewById(R.id.follow_bottom_join);

        commentLabel = itemView.findViewById(R.id.follow_bottom_label);
        extraLabel = itemView.findViewById(R.id.follow_bottom_extra_label);
        sectionLayout = itemView.findViewById(R.id.ll_bottom_section);
        shareLayout = itemView.findViewById(R.id.ll_bottom_share);
        diggImage = itemView.findViewById(R.id.follow_bottom_digg_icon);
        diggAnimation = itemView.findViewById(R.id.follow_bottom_digg_eff);
        // The animation view starts hidden. animatorListener, registered next, shows it when an
        // animation starts and hides it again when it ends.
        diggAnimation.setVisibility(View.GONE);
        diggAnimation.addAnimatorListener(animatorListener);
        diggCountView = itemView.findViewById(R.id.follow_bottom_digg_count);
        commentCountView = itemView.findViewById(R.id.follow_bottom_comment_count);
        commentLayout = itemView.findViewById(R.id.ll_bottom_comment);
        collectCountView = itemView.findViewById(R.id.tv_bottom_collect_count);
        collectIcon = itemView.findViewById(R.id.iv_bottom_collect_icon);
        followIcon = itemView.findViewById(R.id.follow_bottom_follow);
        dividerView = itemView.findViewById(R.id.follow_divider);
        // The margin is applied only when the divider sits in a LinearLayout; other layout params
        // are left untouched.
        ViewGroup.LayoutParams layoutParams = dividerView.getLayoutParams();
        if(layoutParams instanceof LinearLayout.LayoutParams){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams ;
            params.setMarginStart(dividerMargin);
            params.setMarginEnd(dividerMargin);
        }
    }

    @Override
    public void bindData(int position, FollowFeedList data, List<Object> payloads) {
        if(PatchProxy.proxy(new Object[]{new Integer(position), data,payloads},this,patchRedirect,false,68299).isSupported){
            return;
        }
        // With no payloads the full bindItem runs. Otherwise only the first payload picks a
        // partial refresh: it must be a String or the cast throws, and a value that matches none
        // of the three branches changes nothing.
        if(payloads.size() == 0){
            bindItem(position,data);
        }else{
            String payload = (String)payloads.get(0);
            if("join".equals(payload)){
                bindFollowState(position,data);
            }else if("".equals(payload)){
                bindCollectState(position, data);
            }else if("digg".equals(payload)){
                bindDiggState(position,data);
            }
        }
    }

    /**
     * Full rebind. It first resets the optional views to hidden so a recycled holder shows nothing
     * from its previous item, then fills the views from the item and attaches new listeners.
     */
    private void bindItem(int position, FollowFeedList data){
        if(PatchProxy.proxy(new Object[]{new Integer(position), data},this,patchRedirect,false,68292).isSupported){
            return;
        }
        //隐藏可能显示的view
        subtitleView.setVisibility(View.GONE);
        badgeView.setVisibility(View.GONE);
        moreIcon.setVisibility(View.GONE);
        topicLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);

        commentLabel.setVisibility(View.GONE);
        extraLabel.setVisibility(View.GONE);
        diggImage.setVisibility(View.VISIBLE);
        diggAnimation.setVisibility(View.GONE);

        // The divider is hidden only under the last item unless dividerAlwaysShow is set. For
        // example, with getCount() 5 that is the item at position 4.
        if(position == data.getCount() - 1 && !dividerAlwaysShow){
            dividerView.setVisibility(View.GONE);
        }else{
            dividerView.setVisibility(View.VISIBLE);
        }

        item = (FollowItemData) data.getItem(position);
        // A null item ends the bind after the visibility reset and leaves item null.
        if(item == null)return;
        item.setPosition(position);

        // Clearing the controller drops the recycled holder's old avatar. If the item has no
        // avatar URI, the avatar stays cleared.
        avatarView.getAvatar().setController(null);
        if(item.getAvatarImage() != null && !TextUtils.isEmpty(item.getAvatarImage().mUri)){
            avatarView.setAvatarImage(item.getAvatarImage().mUri);
        }
        if(item.getVipImage() != null){
            avatarView.setVipImage(item.getVipImage().mUri);
        } else {
            avatarView.setVipImage(null);
        }
        avatarView.setDecorationImage(item.getDecoration());
        nameView.setText(item.getUserName());
        if(!TextUtils.isEmpty(item.getSubTitle())){
            subtitleView.setText(item.getSubTitle());
            subtitleView.setVisibility(View.VISIBLE);
        }
        if(showType == FollowListAdapter.ConfigBuilder.defaultVersion){
            moreIcon.setVisibility(View.VISIBLE);
            if(currentIsAuthor && item.needShowBadge()){
                badgeView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.author_badge_corner_4));
                badgeView.setTextColor(Color.parseColor(""));
                badgeView.setText("");
                badgeView.setVisibility(View.VISIBLE);
            }
        }

        /**绑定title*/
        bindUserTitle(item);
        // adjustNameWidth runs after bindUserTitle and uses the same title. With no title it
        // removes the name's max width.
        adjustNameWidth(containerLayout,titleLayout,nameView,item.getUserTitle());
        /**绑定内容*/
        bindCommentContent();
        /**绑定视频封面*/
        List imageInfos = item.getImageList();
        // Only the first image is shown as the cover, sized to the item's own width and height;
        // requestLayout applies the changed params.
        if(imageInfos != null && imageInfos.size()>0){
            FrescoImageLoader.displayImage(coverImage,(ImageInfo) imageInfos.get(0));
            coverImage.setVisibility(View.VISIBLE);
            coverImage.getLayoutParams().width = item.getImageWidth();
            coverImage.getLayoutParams().height = item.getImageHeight();
            coverImage.requestLayout();
            playIcon.setVisibility(View.VISIBLE);
        }
        /**绑定加入*/
        if(!TextUtils.isEmpty(item.getTopicName())){
            // The topic row and join button appear only when the item has a topic name. A joined
            // item hides the button and removes its listener.
            topicLayout.setVisibility(View.VISIBLE);
            topicText.setText(item.getTopicName());
            topicText.setOnClickListener(new TopicTextClickListener(this));
            if(item.isJoined()){//已加入
                followBackground.setVisibility(View.GONE);
                followButton.setVisibility(View.GONE);
                followButton.setOnClickListener(null);
            }else{
                followBackground.setVisibility(View.VISIBLE);
                followButton.setText("");
                followButton.setVisibility(View.VISIBLE);
                // A full bind attaches FollowButtonClickListener here, while the join payload
                // refresh attaches JoinClickListener; both forward to onJoinClick.
                followButton.setOnClickListener(new FollowButtonClickListener(this,position));
            }
        }

        // Set on every full bind of a non-null item, before the listeners below are attached.
        item.setArea("area_comment_outside");
        /**绑定评论*/
        if(item.getCommentCount() <= 0){
            // A count of zero or less shows empty text instead of a number. The digg and collect
            // counts below and the payload refreshes follow the same rule.
            commentCountView.setText("");
        }else{
            commentCountView.setText(item.getCommentCountText());
        }
        /**绑定点赞*/
        if(item.getDiggCount() <= 0){
            diggCountView.setText("");
        }else{
            diggCountView.setText(item.getDiggCountText());
        }
        diggImage.setSelected(item.isDigged());
        /**绑定收藏*/
        if(item.getCollectCount() <= 0){
            collectCountView.setText("");
        }else{
            collectCountView.setText(item.getCollectCountText());
        }
        collectIcon.setSelected(item.isCollected());
        /**绑定关注*/
        followIcon.setTag(item.getFeedId());

        // The feed id tag on diggImage is what the callback from createFollowCallback matches
        // against the result's tag.
        diggImage.setTag(item.getFeedId());

        // A new listener object is made for each clickable view on every full bind. Each one keeps
        // this holder and reads adapter and item when clicked.
        avatarView.setOnClickListener(new AvatarClickListener(this));
        userLayout.setOnClickListener(new UserClickListener(this));
        moreIcon.setOnClickListener(new MoreClickListener(this));
        // The like, share and whole-card listeners get the digg views, so the callbacks they build
        // can update the digg count and icon.
        likeLayout.setOnClickListener(new LikeClickListener(this,diggImage,diggCountView));
        sectionLayout.setOnClickListener(new SectionClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this,diggImage,diggCountView));
        commentLayout.setOnClickListener(new CommentClickListener(this));
        followIcon.setOnClickListener(new FollowIconClickListener(this,followIcon));

        itemView.setOnClickListener(new ItemClickListener(this,diggImage,diggCountView));
    }

    //这里需要构建是否折叠文字内容
    private void bindCommentContent() {
        if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,68291).isSupported){
            return;
        }
        // If the item has a label, it goes first as a clickable styled span whose click goes to
        // LinkClickListener; the parsed rich content follows it.
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        if(!TextUtils.isEmpty(item.getLabelText())){
            SpanUtils.appendClickableStyledText(spannableBuilder,item.getLabelText()+"",16,Color.parseColor(""),false,new LinkClickListener(this));
        }
        if(!TextUtils.isEmpty(item.getContent())){
            TextRange textRange = new TextRange(Color.parseColor(""),16);
            TextRange textRange2 = new TextRange(Color.parseColor(""),16);
            SpanConfigBuilder builder = new SpanConfigBuilder(textRange,textRange2);

            // LinkParser turns the raw content and its rich span data into a spannable using the
            // two text range styles. An empty result adds nothing.
            SpannableBuilder richText = LinkParser.parseRichText(item.getContent(), item.getContentRichSpans(), builder, new GlobalListenerHolder());
            if(!TextUtils.isEmpty(richText)){
                spannableBuilder.append(richText);
            }
        }
        // If neither the label nor the content produced text, the content view stays hidden.
        // Otherwise the text goes to setTextWithExpand along with the "... " marker.
        if(!TextUtils.isEmpty(spannableBuilder)){
            contentText.setTextWithExpand(spannableBuilder,"... ");
            contentText.setVisibility(View.VISIBLE);
        }else{
            contentText.setVisibility(View.GONE);
        }
    }

    /**title of user*/
    private void bindUserTitle(FollowItemData data){
        if(PatchProxy.proxy(new Object[]{data},this,patchRedirect,false,68293).isSupported){
            return;
        }
        // The row is hidden first so that null data or a missing title leaves it hidden on a
        // recycled holder.
        titleLayout.setVisibility(View.GONE);
        if(data == null)return;
        UserTitle userTitle = data.getUserTitle();
        if(userTitle != null){
            titleLayout.setVisibility(View.VISIBLE);
            /**title背景颜色*/
            int backgroundColor;
            // A null or unparsable color string makes Color.parseColor throw, and the catch
            // supplies a fallback. The font color below works the same way.
            try{
                String color = userTitle.getBackgroundColor();
                backgroundColor = Color.parseColor(color);
            }catch (Exception exception){
                backgroundColor = Color.parseColor("");
            }
            /**title字体颜色*/
            int fontColor;
            try{
                fontColor = Color.parseColor(userTitle.getFontColor());
            }catch (Exception exception){
                fontColor = Color.parseColor("");
            }
            // Only a GradientDrawable background is recolored, which keeps its shape; any other
            // background keeps its own color.
            Drawable background = titleLayout.getBackground();
            if(background instanceof GradientDrawable){
                GradientDrawable bg = (GradientDrawable) background;
                bg.setColor(backgroundColor);
                titleLayout.setBackground(bg);
            }
            /**title icon*/
            if(!TextUtils.isEmpty(userTitle.getIconUrl())){
                titleIcon.setVisibility(View.VISIBLE);
                titleIcon.setImageURI(userTitle.getIconUrl());
            }else{
                titleIcon.setVisibility(View.GONE);
            }
            titleText.setTextColor(fontColor);
            titleText.setText(userTitle.getName());
        }
        return;
    }

    private void adjustNameWidth(View titleParent, View titleView, TextView nameView, UserTitle userTitle) {
        if(PatchProxy.proxy(new Object[]{titleParent, titleView, nameView, userTitle},this,patchRedirect,false,68302).isSupported){
            return;
        }
        // With no title the name may take any width, which removes a limit left by an earlier bind
        // of this recycled holder.
        if(nameView != null && userTitle == null) {
            nameView.setMaxWidth(Integer.MAX_VALUE);
        }
        if(titleParent == null || titleView == null || nameView == null || userTitle == null) {
            return;
        }
        // The work is posted so it runs after layout. Before measurement getMeasuredWidth returns
        // 0.
        titleParent.post(new Runnable() {
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,68245).isSupported){
                    return;
                }
                try{
                    int width = titleParent.getMeasuredWidth();
                    int titleMargin = 0;
                    //titleview左边距需要考虑
                    ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                    if(layoutParams instanceof LinearLayout.LayoutParams){
                        titleMargin = ((LinearLayout.LayoutParams) layoutParams).leftMargin;
                    }
                    //计算titleview的总宽度
                    int titleWidth = titleMargin;
                    if(!TextUtils.isEmpty(userTitle.getName())){
                        titleWidth += userTitle.getName().length() * charWidth + nameExtraWidth;
                    }
                    if(!TextUtils.isEmpty(userTitle.getIconUrl())){
                        titleWidth += iconExtraWidth;
                    }
                    //计算名字最大宽度
                    int maxNameWidth = width - titleWidth;
                    // A result of zero or less leaves the previous max width in place.
                    if(maxNameWidth > 0){
                        //设置名字最大宽度
                        nameView.setMaxWidth(maxNameWidth);
                        //请求重新布局
                        titleParent.requestLayout();
                    }
                }catch (Throwable throwable){
                    // An error during measurement is only logged, and the name keeps its current
                    // max width.
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**加入状态*/
    private void bindFollowState(int position, FollowFeedList data){
        if(PatchProxy.proxy(new Object[]{new Integer(position), data},this,patchRedirect,false,68303).isSupported){
            return;
        }
        // Payload refreshes reload the item from data and overwrite the item field, so listeners
        // attached by an earlier bindItem act on this item from then on.
        item = (FollowItemData) data.getItem(position);

        if(item == null)return;
        item.setPosition(position);

        if(item.isJoined()){//已加入
            followBackground.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            followButton.setOnClickListener(null);
        }else{
            followBackground.setVisibility(View.VISIBLE);
            followButton.setText("");
            followButton.setVisibility(View.VISIBLE);
            followButton.setOnClickListener(new JoinClickListener(this,position));
        }
    }

    /**收藏状态*/
    private void bindCollectState(int position, FollowFeedList data) {
        if(PatchProxy.proxy(new Object[]{new Integer(position), data},this,patchRedirect,false,68295).isSupported){
            return;
        }
        // Only the collect count and icon change; the other views keep what bindItem set.
        item = (FollowItemData) data.getItem(position);

        if(item == null)return;
        item.setPosition(position);
        //绑定收藏
        if(item.getCollectCount() <= 0){
            collectCountView.setText("");
        }else{
            collectCountView.setText(item.getCollectCountText());
        }
        boolean selected = item.isCollected();
        collectIcon.setSelected(selected);
    }

    /**点赞状态*/
    private void bindDiggState(int position, FollowFeedList data){
        if(PatchProxy.proxy(new Object[]{new Integer(position), data},this,patchRedirect,false,68300).isSupported){
            return;
        }
        // Unlike the join and collect refreshes, this one does not call setPosition on the item.
        item = (FollowItemData) data.getItem(position);
        if(item == null)return;

        //绑定点赞
        if(item.getDiggCount() <= 0){
            diggCountView.setText("");
        }else{
            diggCountView.setText(item.getDiggCountText());
        }
        diggImage.setSelected(item.isDigged());
    }

    /**
     * Passes the item to the adapter's unfollow with a callback bound to the given digg and extra
     * views; nothing happens when there is no adapter.
     */
    final void unfollowWithCallback(final FollowItemData feed, final ImageView diggImage, final TextView diggTextView, final ImageView extraImage, final TextView extraText){
        if(PatchProxy.proxy(new Object[]{feed,diggImage,diggTextView,extraImage,extraText},this,patchRedirect,false,68290).isSupported){
            return;
        }
        if(adapter != null){
            adapter.unfollow(feed, createFollowCallback(feed,diggImage,diggTextView,extraImage,extraText,null,null));
        }
    }

    void shareWithCallback(FollowItemData feed, ImageView diggImage, TextView diggTextView) {
        if(PatchProxy.proxy(new Object[]{feed,diggImage,diggTextView},this,patchRedirect,false,68305).isSupported){
            return;
        }
        // Clicks are ignored while the digg animation is playing, so no second callback is made
        // during playback.
        if(adapter != null && !diggAnimation.isAnimating()){
            adapter.share(feed,createFollowCallback(feed,diggImage,diggTextView,null,null,null,null));
        }
    }

    /**follow callback*/
    final FollowActionListener.Callback2 createFollowCallback(final FollowItemData feed, final ImageView diggImage, final TextView diggTextView, final ImageView extraImage, final TextView extraText, final ImageView followImage, final TextView followTextView){
        // When the patch proxy handles the call, its result is returned as the callback instead of
        // a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feed,diggImage,diggTextView,extraImage,extraText,followImage,followTextView},this,patchRedirect,false,68298);
        if(result.isSupported){
            return (FollowActionListener.Callback2) result.result;
        }
        // Only onSuccessWithFlag has a body. Callers that want digg updates must pass diggImage
        // and diggTextView.
        return new FollowActionListener.Callback2() {
            @Override
            public void onSuccessWithFlag(String tag, boolean state, int count) {
                if(PatchProxy.proxy(new Object[]{tag,new Byte(state?(byte)1:(byte)0),new Integer(count)},this,patchRedirect,false,68253).isSupported){
                    return;
                }
                try{
                    if(feed == null)return;
                    // The state is applied only when the result's tag equals the feed id stored on
                    // diggImage, so a result for a feed this recycled holder no longer shows is
                    // ignored.
                    if(Objects.equals(diggImage.getTag(), tag)){
                        feed.setDigged(state);
                        feed.setDiggCount(count);
                        // The item is updated before the views, so a rebind after this point
                        // already shows the new state.
                        feed.setDiggCountText(FollowFormatter.formatCountPlus(count));

                        diggImage.post(new Runnable() {
                            @Override
                            public void run() {
                                if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,68252).isSupported){
                                    return;
                                }
                                // A count of zero or less clears the text, as bindItem does.
                                if(count>0){
                                    diggTextView.setText(""+feed.getDiggCountText());
                                }else{
                                    diggTextView.setText("");
                                }
                                // A new digg plays the animation, and its listener selects the
                                // icon at the end. An undo sets the icon's selection directly.
                                if(feed.isDigged()){
                                    diggAnimation.setVisibility(View.VISIBLE); // a GONE view does not play
                                    diggAnimation.playAnimation();
                                }else{
                                    diggImage.setSelected(feed.isDigged());
                                }
                            }
                        });
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onSuccess(String tag, int count) {}

            @Override
            public void onFailure(String tag, boolean state, int count) {}
        };
    }

    /**
     * Registered once in initViews. While the animation plays, the animation view replaces the
     * static icon; at the end the icon comes back, selected.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if(PatchProxy.proxy(new Object[]{animation},this,patchRedirect,false,68250).isSupported){
                return;
            }
            diggImage.setVisibility(View.GONE);
            diggAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if(PatchProxy.proxy(new Object[]{animation},this,patchRedirect,false,68251).isSupported){
                return;
            }
            diggImage.setVisibility(View.VISIBLE);
            // The icon turns selected here rather than when the digg succeeds, so the change
            // appears only after the animation.
            diggImage.setSelected(true);
            diggAnimation.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
}
