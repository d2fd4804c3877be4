/*
 * Holds the content of a share (title, description, cover images, share URL, subtitle,
 * mini-program path, share mould) and answers the ShareInfo2 questions about dislike, report and
 * black-list options. buildFromJson fills only the content fields from a JSON object; the values
 * behind the option checks come from setters. Each option check pairs a type string or boolean
 * with a non-empty groupId or userId. Several methods first call PatchProxy.proxy and return its
 * result when it reports the call as supported.
 */
package com.ss.android.homed.pu_feed_card.bean;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.cache.ICacheData;
import com.ss.android.homed.pi_basemodel.params.IParams;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class ShareInfo implements ICacheData, com.ss.android.homed.pi_basemodel.logging.ShareInfo2, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private String description;
    private String coverImage;
    private List<String> coverImagesList;
    private String originalImage;
    private String shareUrl;
    private String subTitle;
    private Image image;
    private int shareMould;

    /**
     * groupId, userId, reportType and mBlackListType start as "" so the checks below return false
     * until they are set. TextUtils.equals and TextUtils.isEmpty accept null, so a null passed to
     * a setter also leads to false rather than an exception.
     */
    private String groupId = "";

    private String userId = "";

    private String reportType = "";

    private String mBlackListType = "";

    private String shareContentType;

    private String userAvatar;

    private String userName;

    private IParams extraParams;

    private boolean isShowDisLike;

    private String mMiniProgramPath;

    @Override
    public boolean isShowAtachBlackList() {
        ChangeQuickRedirect changeQuickRedirect = ShareInfo.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65549);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // True only for type "2" with a non-empty user id. Type "3" drives isShowDetachBlackList,
        // so at most one of the two is true at a time.
        return TextUtils.equals(mBlackListType, "2") && !TextUtils.isEmpty(userId);
    }

    @Override
    public boolean isShowDetachBlackList() {
        ChangeQuickRedirect changeQuickRedirect = ShareInfo.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65552);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.equals(mBlackListType, "3") && !TextUtils.isEmpty(userId);
    }

    public void setBlackListType(String blackListType) {
        mBlackListType = blackListType;
    }

    @Override
    public boolean isShowDislike() {
        ChangeQuickRedirect changeQuickRedirect = ShareInfo.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65548);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Needs both setShowDisLike(true) and a non-empty groupId; while groupId is still "" this
        // stays false.
        return isShowDisLike && !TextUtils.isEmpty(groupId);
    }

    public void setShowDisLike(boolean showDisLike) {
        isShowDisLike = showDisLike;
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
        ChangeQuickRedirect changeQuickRedirect = ShareInfo.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65550);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // reportType "0" needs a groupId and "1" needs a userId. Any other value, including the
        // initial "", makes both isReportArticle and isReportUser false.
        return TextUtils.equals(reportType, "0") && !TextUtils.isEmpty(groupId);
    }

    @Override
    public boolean isReportUser() {
        ChangeQuickRedirect changeQuickRedirect = ShareInfo.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65551);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.equals(reportType, "1") && !TextUtils.isEmpty(userId);
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImagesList(List<String> coverImages){
        coverImagesList = coverImages;
    }

    @Override
    public List<String> getCoverImagesList(){
        return coverImagesList;
    }


    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    @Override
    public String getOriginalImage() {
        return originalImage;
    }

    public void setOriginalImage(String originalImage) {
        this.originalImage = originalImage;
    }
    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public int getShareMould() {
        return shareMould;
    }

    @Override
    public IParams getExtra() {
        return extraParams;
    }

    public void setShareMould(int shareMould) {
        this.shareMould = shareMould;
    }

    public void setExtraParams(IParams extraParams) {
        this.extraParams = extraParams;
    }

    public void setImage(Image image){
        this.image=image;
    }

    public Image getImage(){
        return this.image;
    }

    public void setUserAvatar(String avatar){
        this.userAvatar=avatar;
    }

    public void setUserName(String userName){
        this.userName=userName;
    }

    @Override
    public String getUserAvatar(){
        return this.userAvatar;
    }

    @Override
    public String getUserName(){
        return this.userName;
    }

    public void setShareContentType(String shareContentType){
        this.shareContentType=shareContentType;
    }


    @Override
    public String getShareContentType() {
        return shareContentType;
    }

    public void setMiniProgramPath(String miniProgramPath){this.mMiniProgramPath=miniProgramPath;}

    @Override
    public String getMiniProgramPath(){return mMiniProgramPath;}

    /**
     * Returns false for every instance.
     */
    @Override
    public boolean isThreeDimensional() {
        return false;
    }

    public static ShareInfo buildFromJson(JSONObject json) {
        ChangeQuickRedirect changeQuickRedirect = ShareInfo.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 65547);
        if (proxy.isSupported) {
            return (ShareInfo) proxy.result;
        }
        // A null object gives null.
        if (json == null) {
            return null;
        }

        String title = json.optString("title");
        String desc = json.optString("description");
        String shareUrl = json.optString("share_url");
        String subTitle = json.optString("sub_title");
        String originalCover = json.optString("origin_image");
        // type defaults to 0 when absent and becomes shareMould.
        int type = json.optInt("type");

        // coverImage is the parsed image's URL, or "" when Image.buildFromJson returns null, for
        // example when cover_image is missing.
        Image image = Image.buildFromJson(json.optJSONObject("cover_image"));
        String coverImageMedium = "";
        if (image != null) {
            coverImageMedium = image.getUrl();
        }
       String miniprogramPath= json.optString("miniprogram_path");

        // Only content fields are set here. groupId, reportType, the black-list type, the dislike
        // flag, coverImagesList, extraParams, user name and avatar, share content type and
        // waterMarkUrl keep their defaults. As a result, every ShareInfo2 option check above
        // returns false on a freshly parsed object.
        ShareInfo result = new ShareInfo();
        result.setTitle(title);
        result.setDescription(desc);
        result.setCoverImage(coverImageMedium);
        result.setShareUrl(shareUrl);
        result.setSubTitle(subTitle);
        result.setOriginalImage(originalCover);
        result.setShareMould(type);
        result.setImage(image);
        result.setMiniProgramPath(miniprogramPath);
        return result;
    }
    /**
     * buildFromJson does not set waterMarkUrl; only setWaterMarkUrl changes it.
     */
    private String waterMarkUrl;
    public String getWaterMarkUrl() {
        return waterMarkUrl;
    }

    public void setWaterMarkUrl(String waterMarkUrl) {
        this.waterMarkUrl = waterMarkUrl;
    }
}
