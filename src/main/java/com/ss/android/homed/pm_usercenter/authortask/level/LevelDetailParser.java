/*
 * Assembles a LevelDetail from the level-detail response: the level_info object, the
 * level_benefits array, the banner_list array, the award_count object and two URL strings.
 * parseBody calls one helper per section and stores whatever each returns, so a missing section
 * leaves only that field null. Lists are built item by item through single-item parsers, and both
 * list parsers turn a list with no surviving items into null. parseImage serves both the level
 * icon and the banners, and a banner without a usable image is dropped. Each method first offers
 * the call to PatchProxy and returns its cast result when supported.
 */
package com.ss.android.homed.pm_usercenter.authortask.level;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.authortask.bean.AwardCount;
import com.ss.android.homed.pm_usercenter.authortask.bean.Banner;
import com.ss.android.homed.pm_usercenter.authortask.bean.BannerList;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelBenefitList;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelDetail;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelInfo;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.evsaria.android.utils.image.ImageUrlHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 等级详情解析
 */
public class LevelDetailParser extends ResponseParser {

    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This is the untyped ResponseParser override; parse returns the same result typed as
     * LevelDetail.
     */
    @Override
    public Object parseData(JSONObject data) throws Exception {
        return parse(data);
    }

    /**
     * @param data 根数据
     * @return 等级详情
     */
    public LevelDetail parse(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 51851);
        if (proxyResult.isSupported) {
            return (LevelDetail) proxyResult.result;
        }
        return parseBody(data);
    }

    /**
     * 解析等级详情
     *
     * @param data 根节点json
     * @return 等级详情
     */
    private LevelDetail parseBody(JSONObject data) {
        // Both parse and parseBody check the redirect, so a supported redirect at either level
        // replaces everything below it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 51852);
        if (proxyResult.isSupported) {
            return (LevelDetail) proxyResult.result;
        }
        // Only a null root gives a null detail. Any non-null root gives a LevelDetail whose
        // sections may each be null on their own.
        LevelDetail result = null;
        if (data != null) {
            // 等级信息
            LevelInfo levelInfo = parseLevelInfo(getJsonObject(data, "level_info"));
            // 等级特权
            LevelBenefitList levelBenefitList = parseBenefits(getJsonArray(data, "level_benefits"));
            // 等级权益介绍页面
            String levelBenefitIntroUrl = getString(data, "level_benefit_intro_url");
            // banner信息
            BannerList bannerList = parseBanners(data);
            // 礼包数量信息
            AwardCount awardCount = parseAwardCount(getJsonObject(data, "award_count"));
            // 礼包介绍url
            String awardIntroUrl = getString(data, "award_intro_url");

            result = new LevelDetail();
            result.setLevelInfo(levelInfo);
            result.setLevelBenefitIntroUrl(levelBenefitIntroUrl);
            result.setLevelBenefitList(levelBenefitList);
            result.setBannerList(bannerList);
            result.setAwardCount(awardCount);
            result.setAwardIntroUrl(awardIntroUrl);
        }
        return result;
    }

    /**
     * 解析等级信息
     *
     * @param levelInfoJson json
     * @return 等级信息
     */
    private LevelInfo parseLevelInfo(JSONObject levelInfoJson) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{levelInfoJson}, this, patchRedirect, false, 51856);
        if (proxyResult.isSupported) {
            return (LevelInfo) proxyResult.result;
        }
        LevelInfo levelInfo = null;
        if (levelInfoJson != null) {
            int nextLevelBenefitCount = getInt(levelInfoJson, "next_level_benefit_count");
            int levelId = getInt(levelInfoJson, "user_level");
            // The level image goes through parseImage. It is null when none of url, dynamic_url or
            // dynamic_backup_url is non-empty, even though the level info itself is still created.
            Image levelImg = parseImage(getJsonObject(levelInfoJson, "user_level_img"));
            // bar_progress is read as an int here, while the task-list parser reads the same key
            // as a float.
            int levelProgress = getInt(levelInfoJson, "bar_progress");
            String barLeft = getString(levelInfoJson, "bar_left");
            String barRight = getString(levelInfoJson, "bar_right");
            int taskUndone = getInt(levelInfoJson, "task_undone");

            // The level info is created for any non-null object; only the image inside it depends
            // on content.
            levelInfo = new LevelInfo();
            levelInfo.setNextLevelBenefitCount(nextLevelBenefitCount);
            levelInfo.setUserLevel(levelId);
            levelInfo.setBarLeft(barLeft);
            levelInfo.setBarRight(barRight);
            levelInfo.setLevelImg(levelImg);
            levelInfo.setLevelProgress(levelProgress);
            levelInfo.setTaskUndone(taskUndone);
        }
        return levelInfo;
    }

    /**
     * 解析等级权益列表
     *
     * @param benefitArray 权益json数组
     * @return 权益列表
     */
    private LevelBenefitList parseBenefits(JSONArray benefitArray) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{benefitArray}, this, patchRedirect, false, 51857);
        if (proxyResult.isSupported) {
            return (LevelBenefitList) proxyResult.result;
        }
        JSONObject itemJson;
        LevelBenefitList result = null;
        // An absent or zero-length array returns null without allocating a list.
        if (benefitArray != null && benefitArray.length() > 0) {
            result = new LevelBenefitList();
            for (int i = 0; i < benefitArray.length(); i++) {
                // Entries are read by index in array order, and nulls from parseBenefit are
                // skipped, so the original positions are not kept.
                itemJson = getJsonObject(benefitArray, i);
                LevelBenefitList.LevelBenefit item = parseBenefit(itemJson);
                if (item != null) {
                    result.add(item);
                }
            }

            // Example: an array of two entries that both yield null objects leaves the list empty.
            // It is then replaced by null, so callers see a single "no benefits" state instead of
            // an empty list.
            if (result.isEmpty()) {
                result = null;
            }
        }
        return result;
    }

    /**
     * 解析单个等级权益
     *
     * @param benefitItemJson 单个权益的json
     * @return 等级权益或为null
     */
    private LevelBenefitList.LevelBenefit parseBenefit(JSONObject benefitItemJson) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{benefitItemJson}, this, patchRedirect, false, 51850);
        if (proxyResult.isSupported) {
            return (LevelBenefitList.LevelBenefit) proxyResult.result;
        }
        LevelBenefitList.LevelBenefit result = null;
        // A non-null item always produces a benefit, even when it has no name.
        if (benefitItemJson != null) {
            String name = getString(benefitItemJson, "benefit_name");
            // The icon is reduced to one URL string by ImageUrlHelper.getDefaultUrl instead of
            // being kept as an Image, unlike the banner and level images.
            String benefitImg = ImageUrlHelper.getDefaultUrl(getJsonObject(benefitItemJson, "benefit_img"));
            int status = getInt(benefitItemJson, "status");

            result = new LevelBenefitList.LevelBenefit();
            result.setBenefitImg(benefitImg);
            result.setBenefitName(name);
            result.setStatus(status);
        }
        return result;
    }

    /**
     * 解析banner信息
     *
     * @param dataJson json
     * @return banner信息
     */
    private BannerList parseBanners(JSONObject dataJson) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataJson}, this, patchRedirect, false, 51853);
        if (proxyResult.isSupported) {
            return (BannerList) proxyResult.result;
        }
        BannerList bannerList = null;
        if (dataJson != null) {
            JSONArray bannerArray = getJsonArray(dataJson, "banner_list");
            // The empty handling matches parseBenefits: no array, a zero-length array, or an array
            // whose every entry is dropped all give null.
            if (bannerArray != null && bannerArray.length() > 0) {
                JSONObject bannerJson;
                bannerList = new BannerList();
                for (int i = 0; i < bannerArray.length(); i++) {
                    bannerJson = getJsonObject(bannerArray, i);
                    Banner item = parseBanner(bannerJson);
                    if (item != null) {
                        bannerList.add(item);
                    }
                }

                if (bannerList.isEmpty()) {
                    bannerList = null;
                }
            }
        }
        return bannerList;
    }

    /**
     * 解析banner数据
     *
     * @param itemJson 单个banner的数据
     * @return banner信息
     */
    private Banner parseBanner(JSONObject itemJson) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemJson}, this, patchRedirect, false, 51855);
        if (proxyResult.isSupported) {
            return (Banner) proxyResult.result;
        }
        Banner result = null;
        if (itemJson != null) {
            String schemeUrl = getString(itemJson, "banner_scheme");
            Image banner_img = parseImage(getJsonObject(itemJson, "banner_img"));
            // The image is the one required part of a banner. A banner with a scheme but no usable
            // image is dropped. A banner with an image but no scheme is kept, with whatever
            // getString returned for banner_scheme.
            if (banner_img != null) {
                result = new Banner();
                result.setUrl(schemeUrl);
                result.setCoverImage(banner_img);
            }
        }
        return result;
    }

    /**
     * 解析图片数据
     *
     * @param json 图片json
     * @return 图片或为null
     */
    private Image parseImage(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, patchRedirect, false, 51849);
        if (proxyResult.isSupported) {
            return (Image) proxyResult.result;
        }
        Image result = null;
        if (json != null) {
            String url = getString(json, "url");
            String uri = getString(json, "uri");
            int height = getInt(json, "height");
            int width = getInt(json, "width");
            String dynamicImageUrl = getString(json, "dynamic_url");
            String backupDynamicUrl = getString(json, "dynamic_backup_url");
            // watermark_url is read with the optString method of org.json directly instead of the
            // inherited getString helper, so it follows the missing-key behaviour of optString
            // rather than that of the helper.
            String watermarkUrl = json.optString("watermark_url");

            String defUrl = url;

            // An image needs at least one non-empty source among url, dynamic_url and
            // dynamic_backup_url; uri, width and height alone do not count. Example: an empty url
            // with dynamic_url set still creates an Image, and its url is the empty value.
            if (!TextUtils.isEmpty(defUrl) || !TextUtils.isEmpty(dynamicImageUrl)
                    || !TextUtils.isEmpty(backupDynamicUrl)) {

                result = new Image();
                result.setUri(uri);
                result.setUrl(defUrl);
                result.setHeight(height);
                result.setWidth(width);
                result.setDynamicUrl(dynamicImageUrl);
                result.setBackupDynamicUrl(backupDynamicUrl);
                result.setWatermarkUrl(watermarkUrl);
            }
        }

        return result;
    }

    /**
     * 解析礼包数量信息
     *
     * @param json json
     * @return 礼包数量信息
     */
    private AwardCount parseAwardCount(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, patchRedirect, false, 51854);
        if (proxyResult.isSupported) {
            return (AwardCount) proxyResult.result;
        }
        AwardCount awardCount = null;
        // Any non-null award_count object yields an AwardCount, with the unused, used and expired
        // counts taken as getInt returns them.
        if (json != null) {
            awardCount = new AwardCount();
            int unUsedAwardCount = getInt(json,"unused");
            int usedAwardCount = getInt(json,"used");
            int expiredAwardCount = getInt(json,"expired");

            awardCount.setExpired(expiredAwardCount);
            awardCount.setUnused(unUsedAwardCount);
            awardCount.setUsed(usedAwardCount);
        }
        return awardCount;
    }
}
