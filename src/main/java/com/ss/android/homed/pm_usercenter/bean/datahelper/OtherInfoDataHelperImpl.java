/*
 * Keeps another user's profile data and builds display lists from it whenever the inputs change.
 * setUserInfo stores the detail, refills the shared title list and converts the detail to a page
 * model. setSpaceList takes a new space list only when it differs from the stored one, then
 * rebuilds the square space items sized from the screen width. Several methods first ask
 * PatchProxy, and when it reports the call as handled they return its result instead of running
 * their own body.
 */
package com.ss.android.homed.pm_usercenter.bean.datahelper;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentPermission;
import com.ss.android.homed.pm_usercenter.bean.OtherTagList;
import com.ss.android.homed.pm_usercenter.bean.SpaceList;
import com.ss.android.homed.pm_usercenter.bean.UserBannerInfo;
import com.ss.android.homed.pm_usercenter.bean.UserEntryItem;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;
import com.ss.android.homed.pm_usercenter.bean.uibean.UIUserConverterKt;
import com.ss.android.homed.pm_usercenter.bean.uibean.UIUserPage;
import com.ss.android.homed.pm_usercenter.bean.uibean.UIUserTitle;
import com.ss.android.homed.pm_usercenter.bean.uibean.UIUserTitleList;
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.List;
import java.util.Objects;

public class OtherInfoDataHelperImpl implements IOtherInfoDataHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int gap;
    private int margin;
    private int screenWidth;
    private int itemSize;
    private boolean addEnabled;

    private UserHomeDetail userInfo;
    private UIUserPage userPage;
    private UIUserTitleList userTitles;
    private SpaceList spaceList;
    private CommentData callback;
    private UISpaceList spaceItems;
    private ICommentPermission commentPermission;

    public OtherInfoDataHelperImpl(Context context) {
        userTitles = new UIUserTitleList();
        screenWidth = 0;
        itemSize = 0;
        addEnabled = false;

        // Screen width, gap and margin are read once here, so itemSize is fixed for this helper's
        // lifetime. Example: a 1080 px screen at density 3 gives margin 60 and gap 12, so (1080 -
        // 60 - 48 + 0.5) / 4.3 = 226.2, truncated to 226 px.
        screenWidth = DimenUtils.getScreenWidth(context);
        gap = (int) DimenUtils.dip2Px(context, 4.0F);
        margin = (int) DimenUtils.dip2Px(context, 20.0F);
        // square item size so that about 4.3 items fit across the screen
        itemSize = (int) ((screenWidth - margin - gap * 4 + 0.5f) / 4.3);
    }

    @Override
    public void setUserInfo(UserHomeDetail userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 52574).isSupported) {
            return;
        }
        // The field is assigned before initUserTitles runs because that method reads
        // this.userInfo, not the argument. A null detail leaves the title list empty.
        this.userInfo = userInfo;
        initUserTitles();
        userPage = UIUserConverterKt.toUIUserPage(userInfo);
    }

    @Override
    public String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52576);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the stored detail's nickname, or null until a non-null detail has been set.
        if (userInfo != null) {
            return userInfo.getNickname();
        }
        return null;
    }

    @Override
    public String getUserName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52573);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the stored detail's style label, or null when no detail is stored.
        if (userInfo != null) {
            return userInfo.getStyleLabel();
        }
        return null;
    }

    @Override
    public UserHomeDetail getUserInfo() {
        return userInfo;
    }

    @Override
    public UIUserTitleList getUserTitles() {
        // Returns the one list instance created in the constructor. initUserTitles clears and
        // refills it in place, so a caller holding it sees each update.
        return userTitles;
    }

    @Override
    public boolean setSpaceList(SpaceList spaceList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spaceList}, this, changeQuickRedirect, false, 52571);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Objects.equals makes the check null-safe. An equal list returns false and leaves the
        // built items untouched. Any change, including a change to or from null, rebuilds the
        // items and returns true.
        if (!Objects.equals(this.spaceList, spaceList)) {
            this.spaceList = spaceList;
            buildSpaceItems();
            return true;
        }
        return false;
    }

    @Override
    public void setCallback(CommentData callback) {
        this.callback = callback;
    }


    @Override
    public CommentData getCallback() {
        return callback;
    }

    @Override
    public UISpaceList getSpaceItems() {
        return spaceItems;
    }

    @Override
    public void setAddEnabled(boolean addEnabled) {
        // The flag is read only when buildSpaceItems runs, so it must be set before setSpaceList
        // to add or drop the add tile. Changing it later does not rebuild the current items.
        this.addEnabled = addEnabled;
    }

    @Override
    public void setCommentPermission(ICommentPermission commentPermission) {
        this.commentPermission = commentPermission;
    }

    @Override
    public ICommentPermission getCommentPermission() {
        return commentPermission;
    }

    @Override
    public boolean isAddEnabled() {
        return addEnabled;
    }

    /**
     * Rebuilds the titles from the stored detail: entry items come first, then one title per
     * non-empty tag, and null entries are skipped. Clearing first stops repeated setUserInfo calls
     * from piling up duplicates.
     */
    private void initUserTitles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52575).isSupported) {
            return;
        }
        userTitles.clear();
        if (userInfo == null) return;
        OtherTagList otherTagList = this.userInfo.getOtherTags();
        List<UserEntryItem>  entryList = this.userInfo.getEntryList();
        if (entryList != null && !entryList.isEmpty()) {
            for (UserEntryItem item : entryList) {
                if (item != null) {
                    userTitles.add(new UIUserTitle(item));
                }
            }
        }
        if (otherTagList != null && !otherTagList.isEmpty()) {
            for (String tag : otherTagList) {
                if (TextUtils.isEmpty(tag)) continue;
                UIUserTitle title = new UIUserTitle();
                // Tag titles get fixed hex colour strings in their brand tag and subtitle fields,
                // and the tag text goes into the statistics field.
                title.setBrandTag("#F7F7F7");
                title.setSubtitle("#FF222222");
                title.setStatistics(tag);
                userTitles.add(title);
            }
        }
    }

    /**
     * Turns the space list into square items of itemSize. A null or empty list yields null rather
     * than an empty UISpaceList. Example: with addEnabled true and three banners, one of them
     * null, the result has three items: the add tile first, then the two banners in order.
     */
    private void buildSpaceItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52572).isSupported) {
            return;
        }
        UISpaceList spaceItems = null;
        if (this.spaceList != null && this.spaceList.size() > 0) {
            spaceItems = new UISpaceList();
            if (addEnabled) {
                UISpaceItem addItem = new UISpaceItem();
                addItem.isAddItem = true;
                addItem.width = addItem.height = itemSize;
                spaceItems.add(addItem);
            }
            for (int i = 0; i < this.spaceList.size(); i++) {
                UserBannerInfo bannerInfo = this.spaceList.get(i);
                if (bannerInfo == null) continue;
                UISpaceItem item = new UISpaceItem();
                String title = bannerInfo.getTitle();
                String summary = bannerInfo.getSummary();
                item.title = title;
                item.subtitle = summary;
                Image cover = bannerInfo.getCover();
                // Without a cover, the item keeps its empty-string URL.
                if (cover != null) item.imageUrl = cover.getUrl();
                item.width = item.height = itemSize;
                spaceItems.add(item);
            }
        }
        this.spaceItems = spaceItems;
    }
}
