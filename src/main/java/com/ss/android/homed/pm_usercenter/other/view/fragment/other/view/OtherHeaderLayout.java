/*
 * Builds the header of another user's profile page: it inflates a fixed layout, and once a data
 * helper arrives through onData, bindData copies the user record into the avatar, follow button,
 * score row, counters, certification row, tags and a horizontal space list. Clicks on these views
 * all go through one onClick, which forwards each one to a method of the UserCenterView callback
 * and then lets a visible follow guide report how it was closed. The follow guide is an InputPanel
 * created lazily by showGuide, with a delayed hide task posted on a main-looper WeakHandler that
 * release cancels. The callback, log params and data helper are set from outside: onData must run
 * before bindData or bindSpaces, which otherwise return early, and setLogParams reads userInfo, so
 * it expects a bind to have set it.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.format.CountFormatHelper;
import com.ss.android.homed.pi_basemodel.input.InputPanel;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.UserCenterView;
import com.ss.android.homed.pm_usercenter.bean.DescriptionInfo;
import com.ss.android.homed.pm_usercenter.bean.EvaluateInfo;
import com.ss.android.homed.pm_usercenter.bean.OtherTagList;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.bean.UserTitleList;
import com.ss.android.homed.pm_usercenter.bean.datahelper.IOtherInfoDataHelper;
import com.ss.android.homed.pm_usercenter.other.CountFormatter;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.adapter.SpaceListAdapter;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.adapter.SpaceTagAdapter;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.uikit.textview.icontext.IconTextView;
import com.ss.android.homed.uikit.textview.icontext.LabelStyleBuilder;
import com.evsaria.android.uikit.base.BaseActivity;
import com.evsaria.android.uikit.view.ScoreLayout;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;
import com.evsaria.android.uikit.view.recyclerview.HorizonRecyclerView;
import com.evsaria.android.utils.FontUtil;
import com.evsaria.android.utils.common.OnceFlags;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.aspectj.lang.JoinPoint;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class OtherHeaderLayout extends FrameLayout implements View.OnClickListener, InputPanel.Listener, DataCallback<IOtherInfoDataHelper>, DecorateInfoLayout.DecorateInfoClickCallback, SpaceListAdapter.SpaceListener {
    /**
     * Shared static redirect passed to every PatchProxy.proxy call below. Whenever that call
     * reports isSupported, the method returns at once (or returns the proxy's result), and none of
     * the code after the check runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private SimpleDraweeView avatarBackground;
    private SuperAvatarView avatarView;
    public ConstraintLayout followLayout;
    private ImageView followIcon;
    private TextView followText;
    private TextView nameText;
    private IconTextView companyLabel;
    private TextView firstCountText;
    private TextView secondCountText;
    private TextView yearsText;
    private TextView authText;
    private TextView authSubText;
    private ImageView authArrow;
    private LinearLayout authLayout;
    private LinearLayout yearsLayout;
    private LinearLayout firstCountLayout;
    private LinearLayout secondCountLayout;
    private TagFlowLayout tagLayout;
    private ConstraintLayout scoreLayout;
    private ScoreLayout scoreView;
    private TextView scoreText;
    private TextView commentCountText;
    private SpaceTagAdapter tagAdapter;
    private ImageView editIcon;
    private ImageView shareIcon;
    /**
     * Copied from the user record in bindData. The click loggers turn it into the extra param
     * "fake" when it equals style_fake_designer and "real" otherwise, so any log sent before
     * bindData reports "real".
     */
    public String styleType = "";
    /**
     * Created on the first showGuide and dropped by release; hideFollowTask and
     * onFollowGuideAction act only while it is non-null.
     */
    public InputPanel followGuide;
    /**
     * Held weakly so this view does not keep the activity alive; setActivity sets it and release
     * clears it.
     */
    private WeakReference<Activity> activityRef;
    private LinearLayout spaceSection;
    private LinearLayout publishLayout;
    private LinearLayout moreLayout;
    private ImageView spaceArrow;
    private DecorateInfoLayout decorateInfoLayout;
    /**
     * Receives every click the header forwards; most uses are guarded by a null check.
     */
    public UserCenterView callback;
    /**
     * Reassigned from the data helper by both bindData and bindSpaces; the click handlers and
     * setLogParams read it later.
     */
    public UserHomeDetail userInfo;
    public ILogParams logParams;
    private HorizonRecyclerView spaceRecyclerView;
    /**
     * The only source of bound data, set only through onData; while it is null, bindData and
     * bindSpaces do nothing.
     */
    private IOtherInfoDataHelper dataHelper;
    private View secondDivider;
    private View firstDivider;
    private View divider;
    /**
     * Pixel sizes fixed once in init from the context's density and screen width; bindViews uses
     * itemWidth plus headerPadding for the info block height.
     */
    private int headerPadding, smallMargin, itemWidth;
    private IOtherInfoDataHelper.UISpaceList spaceList;
    /**
     * Used only to post hideFollowTask with a delay; release removes that pending post.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), msg -> handleMessage(msg));

    /**
     * All three constructors defer to FrameLayout and then call init, so the header is built the
     * same way from code or from XML.
     */
    public OtherHeaderLayout(Context context) {
        super(context);
        init(context);
    }

    public OtherHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OtherHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 63646).isSupported) {
            return;
        }
        // 10dp and 40dp are converted to pixels, and itemWidth is a quarter of the screen width,
        // for example 1080px gives 270px.
        smallMargin = (int) DimenUtils.dip2Px(context, 10f);
        headerPadding = (int) DimenUtils.dip2Px(context, 40f);
        itemWidth = DimenUtils.getScreenWidth(context) / 4;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates with this layout as the root and attaches to it, so the returned view is this
        // FrameLayout and every findViewById below searches its children.
        View view = layoutInflater.inflate(R.layout.other_header_view_layout, this);
        bindViews(view);
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 63649).isSupported) {
            return;
        }
        ConstraintLayout otherInfoLayout = view.findViewById(R.id.other_info_layout);
        // The height is changed only when the block sits in a LinearLayout; with a 1080px screen
        // at density 3 it becomes 270 + 120 = 390px. Other parent types keep the height from the
        // XML.
        if (otherInfoLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) otherInfoLayout.getLayoutParams()).height = itemWidth + headerPadding;
        }
        avatarBackground = view.findViewById(R.id.user_avatar_background);
        divider = view.findViewById(R.id.divider);
        yearsLayout = view.findViewById(R.id.years_layout);
        firstCountLayout = view.findViewById(R.id.first_count_layout);
        secondCountLayout = view.findViewById(R.id.second_count_layout);
        firstDivider = view.findViewById(R.id.first_divider);
        secondDivider = view.findViewById(R.id.second_divider);
        avatarView = view.findViewById(R.id.user_avatar);
        followText = view.findViewById(R.id.follow_text);
        followIcon = view.findViewById(R.id.follow_icon);
        followLayout = view.findViewById(R.id.follow_layout);
        // The follow button and company label start hidden; bindUserInfo and bindDetails decide
        // whether to show them.
        followLayout.setVisibility(GONE);
        nameText = view.findViewById(R.id.my_name);
        companyLabel = view.findViewById(R.id.my_company_website);
        companyLabel.setVisibility(View.GONE);
        authLayout = view.findViewById(R.id.designer_auth_layout);
        authText = view.findViewById(R.id.designer_auth_text);
        authArrow = view.findViewById(R.id.auth_arrow);
        authSubText = view.findViewById(R.id.auth_sub_text);
        editIcon = view.findViewById(R.id.edit_icon);
        shareIcon = view.findViewById(R.id.share_icon);
        yearsText = view.findViewById(R.id.years_count);
        // The three counter texts share the Avenir Heavy face from FontUtil.
        FontUtil.applyAvenirHeavy(yearsText);
        firstCountText = view.findViewById(R.id.first_count);
        FontUtil.applyAvenirHeavy(firstCountText);
        secondCountText = view.findViewById(R.id.second_count);
        FontUtil.applyAvenirHeavy(secondCountText);
        tagLayout = view.findViewById(R.id.tag_layout);
        tagAdapter = new SpaceTagAdapter();
        tagLayout.setAdapter(tagAdapter);
        // A tag tap goes to onTagClick, which passes the tag's position on.
        tagLayout.setOnTagClickListener((view1, position, parent) -> {
            return onTagClick(view1, position, parent);
        });

        scoreLayout = view.findViewById(R.id.score_layout);
        scoreView = view.findViewById(R.id.score_level);
        scoreText = view.findViewById(R.id.score);
        commentCountText = view.findViewById(R.id.comment_count);

        // All of these views share this class as their listener, and onClick tells them apart by
        // identity. authLayout and publishLayout get the listener later, and only when the bound
        // data calls for it.
        followLayout.setOnClickListener(this);
        yearsLayout.setOnClickListener(this);
        firstCountLayout.setOnClickListener(this);
        secondCountLayout.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);

        spaceSection = view.findViewById(R.id.my_space);
        moreLayout = view.findViewById(R.id.more_layout);
        moreLayout.setOnClickListener(this);
        spaceArrow = view.findViewById(R.id.space_arrow);
        // The arrow stays hidden until bindSpaces finds a non-empty space list.
        spaceArrow.setVisibility(View.GONE);
        decorateInfoLayout = view.findViewById(R.id.decorate_info);
        decorateInfoLayout.setOnClickCallback(this);
        spaceRecyclerView = view.findViewById(R.id.my_space_list);
        // Nested scrolling is turned off so the horizontal list does not join the enclosing
        // scroll; the layout manager lays items out horizontally and prefetches 5 of them.
        spaceRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setInitialPrefetchItemCount(5);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        spaceRecyclerView.setLayoutManager(layoutManager);
        publishLayout = view.findViewById(R.id.publish_layout);
    }

    private boolean onTagClick(View view, int position, FlowLayout parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(position), parent}, this, patchRedirect, false, 63658);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Hands the tapped position to callback.showTip. Unless the proxy supplies a result, the
        // method returns false.
        if (callback != null) {
            callback.showTip(position);
        }

        return false;
    }

    public void setIOtherFragmentCallback(UserCenterView callback) {
        this.callback = callback;
    }

    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63661).isSupported) {
            return;
        }
        if (dataHelper == null) {
            return;
        }
        // userInfo and styleType must be set first, because bindUserInfo and bindDetails read
        // them; bindSpaces reads the helper again on its own.
        userInfo = dataHelper.getUserInfo();
        styleType = userInfo.getStyleLabel();

        // The tag adapter receives the whole helper and is told to redraw before the visibility
        // checks in bindDetails run.
        tagAdapter.onData(dataHelper);
        tagAdapter.notifyDataChanged();
        spaceList = dataHelper.getSpaceItems();

        bindUserInfo();
        bindDetails();
        bindSpaces();
    }

    public void setSpaceCountText(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, patchRedirect, false, 63651).isSupported) {
            return;
        }
        // Overwrites only the first counter's text, which bindDetails otherwise fills with the
        // comment count; its visibility is left unchanged.
        if (firstCountText != null) {
            firstCountText.setText(CountFormatter.formatCount(count));
        }
    }

    public void setFollowed(boolean followed) {
        if (PatchProxy.proxy(new Object[]{new Byte(followed ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 63653).isSupported) {
            return;
        }

        // The selected state drives the button styling. When followed, the icon hides and the
        // label switches from 关注 ("follow") to 已关注 ("followed"); bindUserInfo applies the same
        // three-way state.
        followLayout.setSelected(followed);
        followText.setSelected(followed);
        followIcon.setVisibility(followed ? GONE : VISIBLE);
        followText.setText(followed ? "已关注" : "关注");
    }

    private void bindUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63655).isSupported) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        // The background prefers the URL from getShareUrl. When that is empty, only style_business
        // users get the bundled dark shop image, and other users keep whatever the background
        // already shows.
        if (!TextUtils.isEmpty(userInfo.getShareUrl())) {
            avatarBackground.setImageURI(userInfo.getShareUrl());
        } else {
            if ("style_business".equals(userInfo.getStyleLabel())) {
                avatarBackground.setActualImageResource(com.ss.android.homed.pm_usercenter.R.drawable.user_seller_shop_dark);
            }

        }
        avatarView.setAvatarImage(userInfo.getSignature());
        avatarView.setDecorationImage(userInfo.getLargeImageUrl());
        avatarView.setVipImage(userInfo.getContent());
        // Only with a non-empty avatar URL does a tap open a one-image preview starting at index
        // 0. Without a URL no listener is set here, so a listener from an earlier bind stays in
        // place.
        if (!TextUtils.isEmpty(userInfo.getSignature())) {
            ArrayList<Image> imageList = new ArrayList<>();
            Image image = new Image();
            image.setUrl(userInfo.getSignature());
            image.setDynamicUrl(userInfo.getSignature());
            imageList.add(image);
            avatarView.setOnClickListener(new InnerClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 63637).isSupported) {
                        return;
                    }
                    if (getContext() instanceof BaseActivity) {
                        // The click is logged only when the host context is a BaseActivity,
                        // because the impression object comes from it; the preview opens either
                        // way.
                        UserCenterLogHelper.reportClickEventParams(LogParams.create(logParams).setControlsName("btn_author_pic").setAuthorId(userInfo.getUserId()).setExtraParams("style_fake_designer".equals(styleType) ? "fake" : "real").setSubId("top_module"), ((BaseActivity) getContext()).getActivityImpression());
                    }
                    UserCenterManager.getInstance()
                            .showImages(imageList)
                            .setCount(0)
                            .setEnabled(true)
                            .attach(getContext());
                }
            });
        }
        // The follow button appears only on another user's profile (the logged-in id differs)
        // whose rank is 1. isVip then stands for the followed state: true shows 已关注 with the icon
        // hidden, as in setFollowed.
        if (!TextUtils.equals(UserCenterManager.getInstance().getUserIdString(), userInfo.getUserId()) && userInfo.getRank() == 1) {
            followLayout.setVisibility(VISIBLE);
            followIcon.setVisibility(userInfo.isVip() ? GONE : VISIBLE);
            followText.setText(userInfo.isVip() ? "已关注" : "关注");
            followText.setSelected(userInfo.isVip());
            followLayout.setSelected(userInfo.isVip());
        } else {
            followLayout.setVisibility(GONE);
        }

        EvaluateInfo honor = userInfo.getHonor();
        // The score row needs both an honor record and a business, designer or fake-designer
        // style; setLogParams repeats this same condition.
        if (honor != null && ("style_business".equals(userInfo.getStyleLabel())
                || "style_designer".equals(userInfo.getStyleLabel())
                || "style_fake_designer".equals(userInfo.getStyleLabel()))) {
            scoreLayout.setVisibility(VISIBLE);
            // The pattern 0.# keeps at most one decimal, so an average of 4.56 shows as 4.6分 and
            // 5.0 shows as 5分.
            DecimalFormat decimalFormat = new DecimalFormat("0.#");
            scoreView.setScore(honor.getMAvgScore());
            scoreText.setText(decimalFormat.format(honor.getMAvgScore()) + "分");
            // The review count is formatted by CountFormatHelper and followed by 条评价 ("reviews").
            commentCountText.setText(CountFormatHelper.formatCount(honor.getMCount()) + "条评价");
        } else {
            scoreLayout.setVisibility(GONE);
        }
    }

    private void bindDetails() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63657).isSupported) {
            return;
        }
        if (userInfo == null || dataHelper == null) {
            return;
        }
        nameText.setText(userInfo.getUserName());

        DescriptionInfo descriptionInfo = userInfo.getProfile();
        // A profile makes the label visible. It becomes a clickable label with an icon only when
        // isSchemeEmpty returns true and a scheme title exists; otherwise it is plain text and any
        // earlier label click listener is cleared.
        if (descriptionInfo != null) {
            companyLabel.setVisibility(VISIBLE);
            if (descriptionInfo.isSchemeEmpty() && descriptionInfo.getDescriptionSchemeTitle() != null) {
                companyLabel.setLabelOnClickListener(v -> onCompanyWebsiteClick(descriptionInfo, v));
                // The label style uses a 13dp minimum height, 4dp for icon margin and padding,
                // 14dp text and the text2 color, all converted to pixels here.
                companyLabel.setLabel(descriptionInfo.getDescription(),
                        new LabelStyleBuilder()
                                .withText(descriptionInfo.getDescriptionSchemeTitle())
                                .withIconResId(R.drawable.user_right)
                                .withMinHeight((int) DimenUtils.dip2Px(getContext(), 13f))
                                .withIconMarginStart((int) DimenUtils.dip2Px(getContext(), 4f))
                                .withLabelPadding((int) DimenUtils.dip2Px(getContext(), 4f))
                                .withTextSize((int) DimenUtils.dip2Px(getContext(), 14f))
                                .withTextColor(ContextCompat.getColor(getContext(), R.color.text2))
                                .build());
            } else {
                companyLabel.setText(descriptionInfo.getDescription());
                companyLabel.clearLabelClickListener();
            }
        } else {
            companyLabel.setVisibility(GONE);
        }

        // The like-count check below runs after this style check and decides the final visibility:
        // any profile, business included, shows the layout when the like count is nonzero. For
        // business profiles yearsText is not rewritten.
        if ("style_business".equals(userInfo.getStyleLabel())) {
            yearsLayout.setVisibility(View.GONE);
        } else {
            yearsLayout.setVisibility(View.VISIBLE);
            yearsText.setText(CountFormatter.formatCount(userInfo.getLikeCount()));
        }
        if (userInfo.getLikeCount() == 0) {
            yearsLayout.setVisibility(View.GONE);
        } else {
            yearsLayout.setVisibility(View.VISIBLE);
        }
        // Each counter hides at zero. firstDivider shows when either the view count or the comment
        // count is nonzero, and secondDivider only when views are nonzero. For example, 5 comments
        // and 0 views show the first counter and first divider and hide the second pair.
        if (userInfo.getCommentCount() == 0) {
            firstCountLayout.setVisibility(View.GONE);
        } else {
            firstCountLayout.setVisibility(View.VISIBLE);
        }
        if (userInfo.getViewCount() == 0) {
            secondCountLayout.setVisibility(View.GONE);
        } else {
            secondCountLayout.setVisibility(View.VISIBLE);
        }

        if (userInfo.getViewCount() == 0 && userInfo.getCommentCount() == 0) {
            firstDivider.setVisibility(View.GONE);
        } else {
            firstDivider.setVisibility(View.VISIBLE);
        }
        if (userInfo.getViewCount() == 0) {
            secondDivider.setVisibility(View.GONE);
        } else {
            secondDivider.setVisibility(View.VISIBLE);
        }
        // Both texts are written whatever their visibility, so they hold the current numbers even
        // while hidden.
        firstCountText.setText(CountFormatter.formatCount(userInfo.getCommentCount()));
        secondCountText.setText(CountFormatter.formatCount(userInfo.getViewCount()));

        // The certification row is reset to hidden on every bind and then reopened. A title shows
        // the row; a non-empty scheme adds the arrow and click handling, which onClick's
        // authLayout branch serves; the label shows the sub-text on its own. A label without a
        // title leaves the sub-text visible inside a hidden row.
        authLayout.setVisibility(View.GONE);
        authSubText.setVisibility(View.GONE);
        if (userInfo.getDesignerInfo() != null) {
            if (!TextUtils.isEmpty(userInfo.getDesignerInfo().getTitle())) {
                authLayout.setVisibility(View.VISIBLE);
                authText.setText(userInfo.getDesignerInfo().getTitle());
                if (!TextUtils.isEmpty(userInfo.getDesignerInfo().getScheme())) {
                    authArrow.setVisibility(VISIBLE);
                    authLayout.setOnClickListener(this);
                } else {
                    authArrow.setVisibility(GONE);
                    authLayout.setOnClickListener(null);
                }
            }
            if (!TextUtils.isEmpty(userInfo.getDesignerInfo().getLabel())) {
                authSubText.setVisibility(View.VISIBLE);
                authSubText.setText(userInfo.getDesignerInfo().getLabel());
            }
        }

        // The edit icon appears only for style_other profiles when isAddEnabled is false and the
        // VIP tag type is 2; every other case leaves it hidden.
        editIcon.setVisibility(View.GONE);
        if ("style_other".equals(userInfo.getStyleLabel())) {
            if (dataHelper.isAddEnabled()) {
            } else {
                if (userInfo.getVipTag() != null && userInfo.getVipTag().getType() == 2) {
                    editIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        // The share icon follows isAddEnabled alone.
        shareIcon.setVisibility(View.GONE);
        if (dataHelper != null && dataHelper.isAddEnabled()) {
            shareIcon.setVisibility(View.VISIBLE);
        }

        // The tag row shows when either the title list or the other-tag list has entries; bindData
        // has already fed the adapter.
        tagLayout.setVisibility(View.GONE);
        if (dataHelper.getUserInfo() != null) {
            UserTitleList titleList = dataHelper.getUserInfo().getTitles();
            OtherTagList otherTagList = dataHelper.getUserInfo().getOtherTags();
            if ((titleList != null && !titleList.isEmpty())
                    || (otherTagList != null && !otherTagList.isEmpty())) {
                tagLayout.setVisibility(VISIBLE);
            }
        }
    }

    private void onCompanyWebsiteClick(DescriptionInfo descriptionInfo, View v) {
        if (PatchProxy.proxy(new Object[]{descriptionInfo, v}, this, patchRedirect, false, 63654).isSupported) {
            return;
        }
        // An empty scheme does nothing. Otherwise the scheme goes to sendLog, and it is also the
        // control id, with btn_company_website as the control name. callback is used directly
        // here, so setIOtherFragmentCallback must run before the label is tapped.
        if (!TextUtils.isEmpty(descriptionInfo.getDescriptionScheme())) {
            ILogParams logParams = LogParams.create(this.logParams).setControlsId(descriptionInfo.getDescriptionScheme()).setControlsName("btn_company_website");
            callback.sendLog(descriptionInfo.getDescriptionScheme(), logParams);
        }
    }

    /**
     * 绑定空间项目数据
     */
    public void bindSpaces() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63643).isSupported) {
            return;
        }
        if (dataHelper == null) {
            return;
        }
        // The method can run on its own, so it re-reads both the space items and the user record,
        // which also refreshes userInfo for the other methods.
        spaceList = dataHelper.getSpaceItems();

        userInfo = dataHelper.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // 显示空间列表
        ArrayList<String> spacePics = userInfo.getPhotos();
        // Business and designer styles never show the space section; for all other styles it is
        // shown, and the branches below may hide it again.
        if ("style_business".equals(userInfo.getStyleLabel())
                || "style_designer".equals(userInfo.getStyleLabel())
                || "style_fake_designer".equals(userInfo.getStyleLabel())) {
            spaceSection.setVisibility(GONE);
        } else {
            spaceSection.setVisibility(View.VISIBLE);
            // With no spaces, enabled adding puts the publish entry in place of the list and the
            // decorate info row; otherwise the whole section hides. In both cases the arrow hides
            // and the more row stops taking clicks.
            if (spaceList == null || spaceList.size() == 0) {
                if (dataHelper.isAddEnabled()) {
                    spaceSection.setVisibility(VISIBLE);
                    publishLayout.setVisibility(VISIBLE);
                    publishLayout.setOnClickListener(this);
                    spaceRecyclerView.setVisibility(GONE);
                    decorateInfoLayout.setVisibility(GONE);
                } else {
                    spaceSection.setVisibility(GONE);
                    publishLayout.setVisibility(GONE);
                    spaceRecyclerView.setVisibility(GONE);
                }
                spaceArrow.setVisibility(View.GONE);
                moreLayout.setClickable(false);
            } else {
                // A new adapter is built on every bind, with this layout as the listener for space
                // taps and add taps.
                SpaceListAdapter adapter = new SpaceListAdapter(getContext(), spaceList, this);
                spaceRecyclerView.setAdapter(adapter);
                spaceRecyclerView.setVisibility(VISIBLE);
                publishLayout.setVisibility(GONE);
                spaceArrow.setVisibility(View.VISIBLE);
                moreLayout.setClickable(true);
                // The decorate info row shows the photos when there are any. Failing that, with
                // adding enabled it shows the single prompt 添加我家装修信息 ("add my home decoration
                // info"); otherwise it hides.
                if (spacePics != null && spacePics.size() > 0) {
                    decorateInfoLayout.setInfo(spacePics, dataHelper.isAddEnabled());
                    decorateInfoLayout.setVisibility(View.VISIBLE);
                } else if (dataHelper.isAddEnabled()) {
                    ArrayList<String> text = new ArrayList<>();
                    text.add("添加我家装修信息");
                    decorateInfoLayout.setInfo(text, dataHelper.isAddEnabled());
                    decorateInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    decorateInfoLayout.setVisibility(GONE);
                }
            }
            // 已有空间或装修信息时清除首次发布标记
            if (dataHelper.isAddEnabled()) {
                if ((spaceList != null && spaceList.size() > 0) || (spacePics != null && spacePics.size() > 0)) {
                    OnceFlags.setOnceFlag("first_publish_my_home", false);
                }
            }
        }
    }

    /**
     * 保存数据源
     */
    @Override
    public void onData(IOtherInfoDataHelper dataHelper) {
        // Only stores the helper; nothing is redrawn until bindData or bindSpaces runs.
        this.dataHelper = dataHelper;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 63645).isSupported) {
            return;
        }
        // Dispatch by view identity, one callback method per view: follow to showLoading, years to
        // hideLoading, first counter to refresh, publish to onLogout, more to sendEventLog, edit
        // to showErrorView, share to enterPage, certification to sendLog and score to
        // onPageDestroyed.
        if (v == followLayout) {
            if (callback != null) {
                callback.showLoading();
            }
        } else if (v == yearsLayout) {
            if (callback != null) {
                callback.hideLoading();
            }
        } else if (v == firstCountLayout) {
            if (callback != null) {
                callback.refresh();
            }
        } else if (v == publishLayout) {
            if (callback != null) {
                callback.onLogout();
            }
        } else if (v == moreLayout) {
            if (callback != null) {
                ILogParams logParams = LogParams.create();
                // The more row sends empty title and url strings, with enter_from set to
                // click_more; onSpaceClick uses click_tag with real values.
                logParams.put("enter_from", "click_more");
                callback.sendEventLog("", "", logParams);
            }
        } else if (v == editIcon) {
            if (callback != null) {
                callback.showErrorView();
            }
        } else if (v == shareIcon) {
            if (callback != null) {
                callback.enterPage(getContext());
            }
        } else if (v == authLayout) {
            if (callback != null) {
                if (userInfo != null && userInfo.getDesignerInfo() != null) {
                    // Certification clicks are forwarded only when a scheme exists, the same
                    // condition under which bindDetails attached this listener.
                    if (!TextUtils.isEmpty(userInfo.getDesignerInfo().getScheme())) {
                        ILogParams logParams = LogParams.create(this.logParams);
                        logParams.setSubId("top_module")
                                .setExtraParams("style_fake_designer".equals(styleType) ? "fake" : "real");
                        // A user type of 1 is logged as designer certification; otherwise a
                        // business user is logged as company certification, and any other user is
                        // logged without a control name.
                        if (userInfo.getUserType() == 1) {
                            logParams.setControlsName("btn_designer_authentication");
                        } else if (userInfo.isBusiness()) {
                            logParams.setControlsName("btn_company_authentication");
                        }
                        callback.sendLog(userInfo.getDesignerInfo().getScheme(), logParams);
                    }
                }
            }
        } else if (v == scoreLayout) {
            if (callback != null) {
                if (getContext() instanceof BaseActivity) {
                    // Reads userInfo.getUserId, which is safe here only because bindUserInfo shows
                    // the score row after a user record has been bound.
                    UserCenterLogHelper.reportClickEventParams(LogParams.create(logParams).setControlsName("btn_comment_list").setAuthorId(userInfo.getUserId()).setExtraParams("style_fake_designer".equals(styleType) ? "fake" : "real").setSubId("top_module"), ((BaseActivity) getContext()).getActivityImpression());
                }
                callback.onPageDestroyed();
            }
        }
        // Runs after every branch, matched or not, so any header tap counts as accepting (the
        // follow button) or ignoring an open follow guide.
        onFollowGuideAction(v);
    }

    /**
     * Body of a header click as the click aspect's closure runs it (OtherHeaderClickClosure).
     */
    static void handleClick(OtherHeaderLayout layout, View v, JoinPoint joinPoint) {
        layout.onClick(v);
    }

    /**
     * Click listener of the header's inner views (the avatar preview); the click aspect's closure
     * (OtherHeaderInnerClickClosure) runs its body through handleClick.
     */
    abstract static class InnerClickListener implements View.OnClickListener {
        static void handleClick(InnerClickListener listener, View v, JoinPoint joinPoint) {
            listener.onClick(v);
        }
    }

    public void showFollowGuide(String schemeUrl, String fromPageName, long timeout) {
        if (PatchProxy.proxy(new Object[]{schemeUrl, fromPageName, new Long(timeout)}, this, patchRedirect, false, 63640).isSupported) {
            return;
        }
        // Acts only when the follow button is visible. The scheme is stored as the button's tag,
        // which all three guide outcomes read later; a negative timeout schedules no automatic
        // close.
        if (followLayout.getVisibility() == VISIBLE) {
            followLayout.setTag(schemeUrl);
            showGuide(followLayout, "follow", fromPageName);
            if (timeout >= 0) {
                handler.postDelayed(hideFollowTask, timeout);
            }
        }
    }

    private void showGuide(View view, String text, String fromPageName) {
        if (PatchProxy.proxy(new Object[]{view, text, fromPageName}, this, patchRedirect, false, 63656).isSupported) {
            return;
        }
        // The panel comes once from UserCenterManager's picker-dialog getter with argument 0 and
        // is reused. If that getter returns null, the guide is skipped and the next call tries
        // again; the listener is attached again on each show.
        if (followGuide == null) {
            followGuide = UserCenterManager.getInstance().getPickerDialog(getContext(), 0);
        }
        if (followGuide != null) {
            followGuide.setListener(this);
            followGuide.show(text, view, fromPageName, true);
        }
    }

    @Override
    public void onClick(String selectText, View v) {
        if (PatchProxy.proxy(new Object[]{selectText, v}, this, patchRedirect, false, 63662).isSupported) {
            return;
        }
        // Panel callback: a "follow" selection reports user_closed through openSchema with the
        // stored scheme; other selections are ignored.
        if (TextUtils.equals(selectText, "follow")) {
            if (followLayout.getTag() instanceof String) {
                if (callback != null) {
                    callback.openSchema((String) followLayout.getTag(), "guide_follow", "user_closed");
                }
            }
        }
    }

    private static void handleMessage(Message msg) {
    }

    /**
     * Timeout path: sets the panel text to "follow" and reports timeout_closed with the stored
     * scheme; the panel reference is kept.
     */
    private Runnable hideFollowTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63634).isSupported) {
                return;
            }
            if (followGuide != null) {
                followGuide.setText("follow");
                if (followLayout.getTag() instanceof String) {
                    if (callback != null) {
                        callback.openSchema((String) followLayout.getTag(), "guide_follow", "timeout_closed");
                    }
                }
            }
        }
    };

    public void onFollowGuideAction(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 63644).isSupported) {
            return;
        }
        // Acts only while the guide is visible, its text is "follow" and a scheme is stored. It
        // reports user_accepted when the tapped view is the follow button and user_ignored for any
        // other header view.
        if (followGuide != null && followGuide.isVisible()) {
            if (callback != null && TextUtils.equals(followGuide.getText(), "follow")) {
                if (followLayout.getTag() instanceof String) {
                    followGuide.setText("follow");
                    if (followLayout == v) {
                        callback.openSchema((String) followLayout.getTag(), "guide_follow", "user_accepted");
                    } else {
                        callback.openSchema((String) followLayout.getTag(), "guide_follow", "user_ignored");
                    }
                }
            }
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63659).isSupported) {
            return;
        }
        // Cancels any pending timeout first, so timeout_closed cannot fire after release. A
        // visible guide has its text switched to "share" and its reference dropped, so later
        // clicks skip guide handling; a hidden guide is kept.
        handler.removeCallbacks(hideFollowTask);
        if (followGuide != null && followGuide.isVisible()) {
            followGuide.setText("share");
            followGuide = null;
        }
        if (activityRef != null) {
            activityRef.clear();
        }
    }

    @Override
    public void onSpaceClick(String title, String url) {
        if (PatchProxy.proxy(new Object[]{title, url}, this, patchRedirect, false, 63647).isSupported) {
            return;
        }

        // Space list adapter callback: forwards the tapped space's title and url to sendEventLog,
        // with enter_from set to click_tag.
        if (callback != null) {
            ILogParams logParams = LogParams.create();
            logParams.put("enter_from", "click_tag");
            callback.sendEventLog(title, url, logParams);
        }
    }

    @Override
    public void onAddClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63652).isSupported) {
            return;
        }
        // The list's add entry goes to the same onLogout call as the publish layout in onClick.
        if (callback != null) {
            callback.onLogout();
        }
    }

    @Override
    public void onInfoClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63650).isSupported) {
            return;
        }
        // Decorate info row tap; passes click_my_deco_info to openUrl.
        if (callback != null) {
            callback.openUrl("click_my_deco_info");
        }
    }

    public void setActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 63642).isSupported) {
            return;
        }
        activityRef = new WeakReference<>(activity);
    }

    public void setLogParams(ILogParams logParams) {
        if (PatchProxy.proxy(new Object[]{logParams}, this, patchRedirect, false, 63660).isSupported) {
            return;
        }
        // Stores the base params that later click logs are built from. It then reports a show
        // event for head_comment_area under the same honor and style condition that shows the
        // score row, reading userInfo, so it must follow a bind; nothing is reported unless the
        // context is a BaseActivity.
        this.logParams = logParams;
        if (userInfo.getHonor() != null && ("style_business".equals(userInfo.getStyleLabel())
                || "style_designer".equals(userInfo.getStyleLabel())
                || "style_fake_designer".equals(userInfo.getStyleLabel()))) {
            if (getContext() instanceof BaseActivity) {
                UserCenterLogHelper.reportShowParams(LogParams.create(this.logParams).setControlsName("head_comment_area"), ((BaseActivity) getContext()).getActivityImpression());
            }
        }
    }
}
