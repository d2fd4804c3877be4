/*
 * Holds share data as a mutable bean behind the ShareInfo2 interface: callers fill it through
 * setters, and readers query it through the interface getters. Besides plain accessors, five flags
 * are derived at read time from type strings combined with whether groupId or userId is non-empty.
 * Setter order therefore does not matter, and only the values present when a flag is read count.
 */
package com.ss.android.homed.pm_app_base.web;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.logging.ShareInfo2;
import com.ss.android.homed.pi_basemodel.params.IParams;

import java.util.List;

public class ShareModel implements ShareInfo2 {
    /**
     * Patch hook consulted by the derived-flag methods; the plain getters and setters bypass it.
     */
    public static ChangeQuickRedirect quickRedirect;
    private String shareId;
    private String shareUrl;
    private String title;
    private String description;
    private String coverImage;
    private String originalImage;
    private String subTitle;
    private List<String> coverImagesList;
    private int shareMould;
    /**
     * groupId and userId start as empty strings, so the derived flags read false before the
     * setters run. A setter can still store null, which TextUtils.isEmpty treats as empty.
     */
    private String groupId = "";
    private String userId = "";

    /**
     * 拉黑类型. 2 拉黑, 3 解除拉黑
     */
    private String blackListType = "";

    /**
     * 举报类型. 0 文章, 1 用户
     */
    private String reportType = "";

    private String userName;
    private String userAvatar;
    private boolean threeDimensional;
    private IParams extra;
    private List<Tag> shareItems;
    /**
     * 是否可以分享到私信
     */
    private boolean shareEnabled;
    /**
     * Read only through isShowDislike, which also needs a non-empty groupId.
     */
    private boolean dislikeEnabled;
    private String miniProgramPath;

    @Override
    public String getShareContentType() {
        // Always null here, so no share content type is reported.
        return null;
    }

    @Override
    public boolean isShowAtachBlackList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42248);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Example: blackListType "2" with userId "42" gives true, and the same type with userId ""
        // or null gives false. The comparison is exact, so " 2" does not match.
        return TextUtils.equals(blackListType, "2") && !TextUtils.isEmpty(userId);
    }

    @Override
    public boolean isShowDetachBlackList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42251);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Mirrors the attach check with type "3". Because blackListType holds one value, the
        // unpatched attach and detach flags are never both true.
        return TextUtils.equals(blackListType, "3") && !TextUtils.isEmpty(userId);
    }

    @Override
    public boolean isShowDislike() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42247);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Both dislikeEnabled and a non-empty groupId are required, so setDislikeEnabled(true)
        // alone is not enough.
        return dislikeEnabled && !TextUtils.isEmpty(groupId);
    }

    public void setDislikeEnabled(boolean dislikeEnabled) {
        this.dislikeEnabled = dislikeEnabled;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    @Override
    public String getReportType() {
        return reportType;
    }

    @Override
    public boolean isReportArticle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42249);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // reportType chooses the report target: "0" needs a groupId, while isReportUser checks "1"
        // with a userId. The default "" matches neither.
        return TextUtils.equals(reportType, "0") && !TextUtils.isEmpty(groupId);
    }

    @Override
    public boolean isReportUser() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42250);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return TextUtils.equals(reportType, "1") && !TextUtils.isEmpty(userId);
    }


    /**
     * Not part of the interface; shareId is read only through this getter.
     */
    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setOriginalImage(String originalImage) {
        this.originalImage = originalImage;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setShareMould(int shareMould) {
        this.shareMould = shareMould;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getCoverImage() {
        return coverImage;
    }

    @Override
    public List<String> getCoverImagesList() {
        // Held by reference as passed to setCoverImagesList, and null if never set.
        return coverImagesList;
    }

    public void setCoverImagesList(List<String> list) {
        coverImagesList = list;
    }

    @Override
    public String getOriginalImage() {
        return originalImage;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public int getShareMould() {
        // shareMould stays 0 until setShareMould is called.
        return shareMould;
    }

    @Override
    public IParams getExtra() {
        return extra;
    }

    public void setExtra(IParams iParams) {
        this.extra = iParams;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getUserAvatar() {
        return userAvatar;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public boolean isThreeDimensional() {
        return threeDimensional;
    }

    public void setThreeDimensional(boolean threeDimensional) {
        this.threeDimensional = threeDimensional;
    }


    @Override
    public List<Tag> getTags() {
        // Tags are stored and returned as the same list reference, so later changes to the
        // caller's list show through.
        return shareItems;
    }

    public void setShareItems(List<Tag> shareItems) {
        this.shareItems = shareItems;
    }

    @Override
    public boolean isPrivate() {
        // isPrivate reports shareEnabled, the flag described as allowing sharing to private
        // messages.
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    @Override
    public String getMiniProgramPath() {
        return miniProgramPath;
    }

}
