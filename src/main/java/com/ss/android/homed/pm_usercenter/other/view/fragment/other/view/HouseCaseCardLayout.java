/*
 * Renders one house-case feed item as a horizontal card: a gallery of up to three images, a title,
 * up to three tags from the case's area, type and budget, a flag and a badge. initView inflates
 * and binds the child views once. bindFeed fills them from a FollowItemData and installs a click
 * handler that reports a click event and opens the feed's URL. onAttachedToWindow reports a show
 * event, and both reports build on the log parameters given through setLogParams.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.HouseCaseLabel;
import com.ss.android.homed.pu_feed_card.bean.HouseCaseLabelContent;
import com.ss.android.homed.pu_feed_card.follow.adapter.ImageLayoutAdapter;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.pu_feed_card.follow.view.TagsLayout;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.base.ImpressionHelper;
import com.evsaria.android.uikit.view.TangramLayout;

import java.util.ArrayList;
import java.util.List;

public class HouseCaseCardLayout extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    private TangramLayout galleryLayout;
    private TextView badgeView;
    private TagsLayout tagsLayout;
    private TextView titleView;
    private ImageLayoutAdapter adapter;
    private ImageView flagView;
    private FollowItemData<Feed> feed;
    /**
     * Optional: openFeedDetail creates an empty set if it is still null, and onAttachedToWindow
     * sends the show event only when it is set.
     */
    private ILogParams logParams;

    public HouseCaseCardLayout(Context context) {
        super(context);
        initView(context);
    }

    public void setLogParams(ILogParams logParams) {
        this.logParams = logParams;
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 63603).isSupported) {
            return;
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this card as root attaches the layout's views straight into it.
        View root = inflater.inflate(2131493022, this);
        bindViews(root);
    }

    private void bindViews(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, patchRedirect, false, 63605).isSupported) {
            return;
        }
        galleryLayout = root.findViewById(R.id.gallery);
        badgeView = root.findViewById(R.id.badge);
        tagsLayout = root.findViewById(R.id.tags);
        // The tags view is capped at three, the number of label fields bindFeed can add.
        tagsLayout.setMaxCount(3);
        tagsLayout.setTextColor(ContextCompat.getColor(root.getContext(), 2131100003));
        titleView = root.findViewById(R.id.tv_desc);
        adapter = new ImageLayoutAdapter(getContext());
        galleryLayout.setAdapter(adapter);
        flagView = root.findViewById(R.id.iv_flag);
    }

    public void bindFeed(FollowItemData<Feed> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 63604).isSupported) {
            return;
        }
        // A null item is ignored, which leaves whatever was bound before.
        if (data == null) return;

        feed = data;
        if (data.isShowFlag()) {
            flagView.setVisibility(VISIBLE);
        }
        else {
            flagView.setVisibility(GONE);
        }

        // collectImages returns null for a missing or empty list, which hides the gallery rather
        // than showing it empty.
        List<ImageInfo> images = collectImages(data);
        if (images == null) {
            galleryLayout.setVisibility(GONE);
        }
        else {
            galleryLayout.setVisibility(VISIBLE);
            adapter.setImages(images);
            adapter.notifyDataChanged();
        }
        titleView.setText(data.getTitle());
        // Tags and badge are hidden first, so a reused card shows neither unless this item's label
        // turns them back on.
        tagsLayout.setVisibility(GONE);
        badgeView.setVisibility(GONE);

        HouseCaseLabel houseCaseLabel = data.getHouseCaseLabel();
        if (houseCaseLabel != null) {
            // Tags keep the order area, type, budget, and empty strings are skipped; if none
            // remain, the tags view stays hidden.
            List<String> tags = new ArrayList<>();
            if (!TextUtils.isEmpty(houseCaseLabel.getHouseArea())) {
                tags.add(houseCaseLabel.getHouseArea());
            }
            if (!TextUtils.isEmpty(houseCaseLabel.getHouseType())) {
                tags.add(houseCaseLabel.getHouseType());
            }
            if (!TextUtils.isEmpty(houseCaseLabel.getHouseBudget())) {
                tags.add(houseCaseLabel.getHouseBudget());
            }
            if (tags.size() > 0) {
                tagsLayout.setTags(tags);
                tagsLayout.setVisibility(VISIBLE);
            }
            if (houseCaseLabel.getHouseCaseLabelContentList() != null && houseCaseLabel.getHouseCaseLabelContentList().size() > 0) {
                for (HouseCaseLabelContent houseCaseLabelContent : houseCaseLabel.getHouseCaseLabelContentList()) {
                    // The badge shows when any label content text equals this fixed string; the
                    // loop stops at the first match.
                    if ("金牌整屋".equals(houseCaseLabelContent.getLabelText())) {
                        badgeView.setVisibility(VISIBLE);
                        break;
                    }
                }
            }
        }

        // The listener is set again on every bind and reads the feed field at click time, so it
        // opens the most recently bound item.
        setOnClickListener((v) -> {
            openFeedDetail(v);
        });
    }

    /**
     * Does nothing until bindFeed has stored a feed.
     */
    private void openFeedDetail(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 63602).isSupported) {
            return;
        }
        if (feed != null) {
            // Created on the first click so the getters below have an object to read.
            if (logParams == null) {
                logParams = LogParams.create();
            }
            // The click event copies the page and control fields from logParams and uses the
            // feed's group id as both group id and controls id.
            UserCenterLogHelper.reportEventParams(LogParams.create()
                    .setPrePage(logParams.getPrePage()).setCurPage(logParams.getCurPage()).setEnterFrom(logParams.getEnterFrom()).setControlsName(logParams.getControlsName())
                    .setExtraParams(logParams.getExtraParams())
                    .setGroupId(feed.getGroupId()).setControlsId(feed.getGroupId())
                    .setSubId(logParams.getSubId())
                    .eventClickEvent(), ImpressionHelper.getImpression(getContext()));

            // A copy takes the controls name as enter-from, so the shared logParams keep theirs.
            UserCenterManager.getInstance().openUri(getContext(), Uri.parse(feed.getOpenUrl()), LogParams.create(logParams).setEnterFrom(logParams.getControlsName()));
        }
    }

    /**
     * The image style decides how many leading images to keep: style 1 keeps one, style 2 up to
     * two, and any other value up to three. Example: five images with style 2 give the first two;
     * one image with style 3 gives just that one.
     */
    private List<ImageInfo> collectImages(FollowItemData<Feed> data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 63606);
        if (proxyResult.isSupported) {
            return (List<ImageInfo>) proxyResult.result;
        }
        List<ImageInfo> imageList = data.getImageList();
        if (imageList == null || imageList.isEmpty()) return null;

        List<ImageInfo> result = new ArrayList<>();
        if (data.getImageStyle() == 1) {
            result.add(imageList.get(0));
        }
        else if (data.getImageStyle() == 2) {
            result.add(imageList.get(0));
            if (imageList.size() >= 2) {
                result.add(imageList.get(1));
            }
        }
        else {
            result.add(imageList.get(0));
            if (imageList.size() >= 2) {
                result.add(imageList.get(1));
            }
            if (imageList.size() >= 3) {
                result.add(imageList.get(2));
            }
        }
        return result;
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 63601).isSupported) {
            return;
        }
        // The show event is sent each time the view is attached; feed is dereferenced here, so
        // bindFeed must have run before attachment whenever log params are set.
        if (logParams != null) {
            UserCenterLogHelper.reportEventParams(logParams.setGroupId(feed.getGroupId()).setFeedType(String.valueOf(feed.getFeedType())).eventClientShow(),
                    ImpressionHelper.getImpression(getContext()));
        }
        super.onAttachedToWindow();
    }
}
