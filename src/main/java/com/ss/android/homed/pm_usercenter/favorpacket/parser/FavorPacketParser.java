/*
 * Builds a FavorContent for a favorites folder's detail page from one JSON response. parsePacket
 * passes the same top-level object to two list parsers: one reads feeds from "list" and the other
 * reads goods from "goods_list". Both lists therefore take "total_number", "has_more" and "offset"
 * from the same keys. Each feed element wraps an "image" or an "article" object. The image branch
 * builds a Feed with a single cover, and the article branch builds a full Feed with media, user,
 * video and cover data. Every method first consults the patch proxy, and each null check returns
 * null for null input rather than an empty object.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.favorpacket.bean.FavorContent;
import com.ss.android.homed.pm_usercenter.favorpacket.bean.FavorGoodsList;
import com.ss.android.homed.pu_feed_card.bean.CoverageImageTag;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.bean.HouseCaseLabel;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.bean.MediaInfo;
import com.ss.android.homed.pu_feed_card.bean.UserInfo;
import com.ss.android.homed.pu_feed_card.bean.VideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏夹详情页数据解析类
 *
 */
public class FavorPacketParser extends ResponseParser {

    /**
     * Static handle passed into every PatchProxy.proxy call in this class. Each call pairs it with
     * that method's own constant.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parsePacket(jsonObject);
    }

    public FavorContent parsePacket(JSONObject jsonObject) throws Exception {

        // When the proxy reports isSupported, its result is cast and returned instead of running
        // the body. The same guard opens every method below, so each cast must match the return
        // type of the method it sits in.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54410);

        if(proxyResult.isSupported){
            return (FavorContent) proxyResult.result;
        }

        FavorContent packet = null;

        // A null response yields null, not an empty FavorContent.
        if (jsonObject != null) {

            packet = new FavorContent();

            // Both parsers receive the whole top-level object, not nested sections, so their
            // paging values come from the same keys.
            FeedList feedList = parseFeedList(jsonObject);

            FavorGoodsList goodsList = parseGoodsList(jsonObject);

            packet.setFeed(feedList);
            packet.setGoodsList(goodsList);

        }
        return packet;

    }

    private FavorGoodsList parseGoodsList(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54401);

        if(proxyResult.isSupported){
            return (FavorGoodsList) proxyResult.result;
        }

        FavorGoodsList goodsList = null;

        // A non-null object always yields a goods list, even when "goods_list" is missing or
        // empty. In that case the list carries only the paging values.
        if(jsonObject != null){

            //总数量
            int totalNumber = getInt(jsonObject, "total_number");
            //是否有更多
            boolean hasMore = getBoolean(jsonObject,"has_more");
            //偏移量
            String offset = getString(jsonObject,"offset");
            //商品列表
            JSONArray goodJsonArray = getJsonArray(jsonObject,"goods_list");
            goodsList = new FavorGoodsList();
            goodsList.setTotalNumber(totalNumber);
            goodsList.setHasMore(hasMore);
            // "total_number" is copied from the server as-is and is not derived from how many
            // goods are parsed below.
            goodsList.setOffset(offset);

            // Elements for which parseGoods returns null are skipped. For example, three array
            // slots where one holds no object give a list of two goods.
            if(goodJsonArray != null && goodJsonArray.length() > 0){
                for(int i=0; i<goodJsonArray.length(); i++){
                    JSONObject jsonObj = getJsonObject(goodJsonArray, i);
                    FavorGoodsList.FavorGoods goods = parseGoods(jsonObj);
                    if(goods != null){
                        goodsList.add(goods);
                    }
                }
            }


        }

        return goodsList;

    }

    private FeedList parseFeedList(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54406);

        if(proxyResult.isSupported){
            return (FeedList) proxyResult.result;
        }

        FeedList feedList = null;

        // As with goods, any non-null object yields a FeedList, which stays empty when "list" is
        // missing or empty.
        if(jsonObject != null){

            //总数量
            int totalNumber = getInt(jsonObject, "total_number");
            //是否有更多
            boolean hasMore = getBoolean(jsonObject,"has_more");
            //偏移量
            String offset = getString(jsonObject,"offset");
            JSONArray listJsonArray = getJsonArray(jsonObject, "list");
            feedList = new FeedList();
            feedList.setTotalNumber(totalNumber);
            feedList.setHasMore(hasMore);
            feedList.setOffset(offset);

            // A wrapper element from which neither an image feed nor an article feed can be built
            // yields null and is left out, so the list can be shorter than the array.
            if(listJsonArray != null && listJsonArray.length() >0){
                for(int i=0; i < listJsonArray.length(); i++){
                    JSONObject jsonObj = getJsonObject(listJsonArray, i);
                    Feed feed = parseFeed(jsonObj);
                    if(feed != null){
                        feedList.add(feed);
                    }
                }
            }

        }

        return feedList;

    }

    private Feed parseFeed(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54407);

        if(proxyResult.isSupported){
            return (Feed) proxyResult.result;
        }

        Feed feed = null;

        if(jsonObject != null){

            // Both branches are always parsed, and the image branch wins. If a wrapper holds an
            // image with a URL and also an article with a group_id, the image feed is returned and
            // the article feed is discarded.
            Feed imageFeed = parseImageFeed(getJsonObject(jsonObject, "image"));
            Feed articleFeed = parseArticleFeed(getJsonObject(jsonObject, "article"));
            if(imageFeed != null){
                feed = imageFeed;
            }else if(articleFeed != null){
                feed = articleFeed;
            }

            if(feed != null){
                // Every feed returned from here is flagged with byte 1 through setMIsConsumed
                // before it reaches the list.
                feed.setMIsConsumed((byte)1);
            }

        }

        return feed;
    }

    private Feed parseImageFeed(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54397);

        if(proxyResult.isSupported){
            return (Feed) proxyResult.result;
        }

        Feed feed = null;

        if(jsonObject != null){

            // "feed_type" is read from the image object itself, not from the wrapper.
            int feedType = getInt(jsonObject, "feed_type");
            Image image = parseImage(jsonObject);
            ImageList imageList = null;

            // A Feed is created only when parseImage accepted the image, so an image feed's cover
            // list always holds exactly one image.
            if(image != null){
                imageList = new ImageList();
                imageList.add(image);
            }

            if(imageList != null){
                feed = new Feed();
                feed.setFeedType(feedType);
                feed.setCoverList(imageList);
            }

        }

        return feed;

    }

    private Image parseImage(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54398);

        if(proxyResult.isSupported){
            return (Image) proxyResult.result;
        }

        Image image = null;

        if(jsonObject != null){
            String id = getString(jsonObject, "source_group_id");
            String sourceJumpTip = getString(jsonObject, "source_jump_tip");
            String content = getString(jsonObject, "content");
            String url = getString(jsonObject, "url");
            String uri = getString(jsonObject, "uri");
            int width = getInt(jsonObject, "width");
            int height = getInt(jsonObject, "height");
            String urlList = getString(jsonObject, "url_list");
            String[] hosts = parseHosts(getJsonArray(jsonObject,"hosts"));
            int diggCount = getInt(jsonObject, "digg_count");
            int userDigg =  getInt(jsonObject, "user_digg");
            // "user_favor" becomes true only when it equals exactly 1. A value of 2 gives false.
            // "user_digg", by contrast, is kept as an int.
            boolean userFavor = getInt(jsonObject, "user_favor") == 1;
            int favorCount = getInt(jsonObject, "favor_count");
            String dynamicUrl = getString(jsonObject, "dynamic_url");
            String backupDynamicUrl = getString(jsonObject, "dynamic_backup_url");
            // The watermark URL is read with org.json's optString directly, not through the
            // inherited getString helper used for the other fields.
            String watermarkUrl = jsonObject.optString("watermark_url");
            // Here the uploader comes from parseUser, which needs a user_id. Article feeds use
            // parseUserInfo instead.
            UserInfo userInfo = parseUser(getJsonObject(jsonObject, "user_info"));

            // The image is kept when any one of url, dynamic_url or dynamic_backup_url is
            // non-empty. Unlike parseCoverImage, width and height are not checked, so an image
            // with width 0 and only a dynamic_url is still accepted.
            if((!TextUtils.isEmpty(url)) || !TextUtils.isEmpty(dynamicUrl)
                    || !TextUtils.isEmpty(backupDynamicUrl)){
                image = new Image();
                image.setId(id);
                image.setUserFavor(userFavor);
                image.setFavorCount(favorCount);
                image.setUrl(url);
                image.setUrlList(urlList);
                image.setUri(uri);
                image.setWidth(width);
                image.setHeight(height);
                image.setCdnHosts(hosts);
                image.setDiggCount(diggCount);
                image.setUserDigg(userDigg);
                image.setUserInfo(userInfo);
                image.setContent(content);
                image.setSourceJumpTip(sourceJumpTip);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(backupDynamicUrl);
                image.setWatermarkUrl(watermarkUrl);
            }


        }

        return image;

    }

    private FavorGoodsList.FavorGoods parseGoods(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54411);

        if(proxyResult.isSupported){
            return (FavorGoodsList.FavorGoods) proxyResult.result;
        }

        FavorGoodsList.FavorGoods goods = null;

        if(jsonObject != null){

            String title = getString(jsonObject,"title");
            String goodsUrl = getString(jsonObject,"goods_url");
            // The picture URL comes from the nested "cover_image" object's "url", not from a
            // top-level key.
            String imageUrl = getString(getJsonObject(jsonObject,"cover_image"),"url");
            String priceLabel = getString(jsonObject,"price_label");
            String goodsId = getString(jsonObject,"goods_id");
            List<String> labelList = parseLabels(getJsonArray(jsonObject,"labels"));
            // A goods item is created for any non-null object, and no field is required. Items
            // missing an id or title still appear in the list.
            goods = new FavorGoodsList.FavorGoods();
            goods.setGoodsId(goodsId);
            goods.setGoodsUrl(goodsUrl);
            goods.setImageUrl(imageUrl);
            goods.setLabels(labelList);
            goods.setPriceLabel(priceLabel);
            goods.setTitle(title);

        }

        return goods;

    }

    private List<String> parseLabels(JSONArray jsonArray){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonArray}, this,changeQuickRedirect,false,54409);

        if(proxyResult.isSupported){
            return (List<String>) proxyResult.result;
        }

        List<String> labels = null;

        // A null or empty array yields null, not an empty list. Inside the loop empty strings are
        // dropped, so ["a", "", "b"] gives [a, b].
        if(jsonArray != null && jsonArray.length() > 0){

            labels = new ArrayList<>();

            for(int i=0; i < jsonArray.length(); i++){
                String label = getString(jsonArray,i);
                if(!TextUtils.isEmpty(label)){
                    labels.add(label);
                }
            }

        }

        return labels;

    }

    private Feed parseArticleFeed(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54404);

        if(proxyResult.isSupported){
            return (Feed) proxyResult.result;
        }

        Feed feed = null;

        if(jsonObject != null){

            // Fields are gathered first and used only if the id check below passes.
            String abstractC = getString(jsonObject, "abstract");
            String title = getString(jsonObject, "title");
            String content = getString(jsonObject, "content");
            String source = getString(jsonObject, "source");
            String groupId = getString(jsonObject, "group_id");
            String itemId = getString(jsonObject, "item_id");
            boolean hasImage = getBoolean(jsonObject, "has_image");
            boolean hasVideo = getBoolean(jsonObject, "has_video");
            int diggCount = getInt(jsonObject, "digg_count");
            int userDigg = getInt(jsonObject, "user_digg");
            int userFavor = getInt(jsonObject, "user_favor");
            int favorCount = getInt(jsonObject, "favor_count");
            String displayUrl = getString(jsonObject, "display_url");
            int feedType = getInt(jsonObject, "feed_type");
            int imageCount = getInt(jsonObject, "image_count");
            MediaInfo mediaInfo = parseMediaInfo(getJsonObject(jsonObject, "media_info"));
            UserInfo userInfo = parseUserInfo(getJsonObject(jsonObject, "user_info"));
            VideoInfo videoInfo = parseVideoInfo(getJsonObject(jsonObject, "video_detail_info"));
            ImageList coverList = parseImageList(getJsonArray(jsonObject, "cover_image_infos"));
            // UI交互字段
            String buttonUrl = getString(jsonObject, "button_url");
            int labelType = getInt(jsonObject, "label_type");
            String labelText = getString(jsonObject, "label_text");
            String titleTag = getString(jsonObject, "title_tag");
            // The coverage tag and house-case label are built by static factories on their own
            // classes. Note that HouseCaseLabel receives the whole article object rather than a
            // nested one.
            CoverageImageTag coverageImageTag = CoverageImageTag.buildFromJson(getJsonObject(jsonObject, "coverage_image_tag"));
            int imageCroppingRules = getInt(jsonObject, "image_cropping_rules");
            HouseCaseLabel houseCaseLabel = HouseCaseLabel.buildFromJson(jsonObject);
            int firstLevelOrderNo = getInt(jsonObject, "first_level_order_no");// 二级卡片第一层级文章序号
            String fromIntroductionTitle = getString(jsonObject, "from_introduction_title");// 二级卡片第二层级标题


            // An article is accepted when either group_id or item_id is non-empty. Every other
            // field may be missing and is stored as the helpers return it.
            if(!TextUtils.isEmpty(groupId) || !TextUtils.isEmpty(itemId)){
                feed = new Feed();
                feed.setAbstractText(abstractC);
                feed.setTitle(title);
                feed.setContent(content);
                feed.setSource(source);
                feed.setGroupId(groupId);
                feed.setItemId(itemId);
                feed.setHasImage(hasImage);
                feed.setHasVideo(hasVideo);
                feed.setDiggCount(diggCount);
                feed.setUserDigg(userDigg);
                feed.setUserFavor(userFavor);
                feed.setFavorCount(favorCount);
                feed.setMediaInfo(mediaInfo);
                feed.setUserInfo(userInfo);
                feed.setVideoInfo(videoInfo);
                feed.setCoverList(coverList);
                feed.setDisplayUrl(displayUrl);
                feed.setFeedType(feedType);
                feed.setGalleryImageCount(imageCount);
                feed.setButtonUrl(buttonUrl);
                feed.setUiLabelType(labelType);
                feed.setUiLabelText(labelText);
                feed.setHouseCaseLabel(houseCaseLabel);
                // The second-level card's intro title and its first-level order number are stored
                // together through one setter.
                feed.setStrategyInfo(fromIntroductionTitle, firstLevelOrderNo);
                feed.setImageCroppingRules(imageCroppingRules);
                feed.setTitleTag(titleTag);
                feed.setCoverageImageTag(coverageImageTag);
                // favor_count is set a second time with the same value read earlier.
                feed.setFavorCount(favorCount);
            }

        }

        return feed;

    }

    private MediaInfo parseMediaInfo(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54405);

        if(proxyResult.isSupported){
            return (MediaInfo) proxyResult.result;
        }

        MediaInfo mediaInfo = null;

        if(jsonObject != null){

            String avatar = getString(jsonObject,"avatar_url");
            String vip = getString(jsonObject,"v_url");
            String smallVip = getString(jsonObject,"v_url_small");
            String name = getString(jsonObject,"name");
            String uid = getString(jsonObject,"user_id");
            String id = getString(jsonObject, "media_id");
            String recommendReason = getString(jsonObject, "recommend_reason");
            int recommendType = getInt(jsonObject, "recommend_type");
            boolean follow = getBoolean(jsonObject,"follow");
            boolean urlVerified = getBoolean(jsonObject, "user_verified");
            boolean starUrl = getBoolean(jsonObject, "is_star_user");
            String verifiedContent = getString(jsonObject, "verified_content");

            // Media info is built only when "user_id" is present. A "media_id" alone is not
            // enough.
            if(!TextUtils.isEmpty(uid)){
                mediaInfo = new MediaInfo();
                mediaInfo.setAvatar(avatar);
                mediaInfo.setVip(vip);
                mediaInfo.setSmallVip(smallVip);
                mediaInfo.setName(name);
                mediaInfo.setUserId(uid);
                mediaInfo.setMediaId(id);
                mediaInfo.setRecommendReason(recommendReason);
                mediaInfo.setRecommendType(recommendType);
                mediaInfo.setFollow(follow);
                mediaInfo.setStarUser(starUrl);
                mediaInfo.setUserVerified(urlVerified);
                mediaInfo.setVerifiedContent(verifiedContent);
            }

        }

        return mediaInfo;
    }

    private UserInfo parseUserInfo(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54403);

        if(proxyResult.isSupported){
            return (UserInfo) proxyResult.result;
        }

        UserInfo userInfo = null;

        if(jsonObject != null){

            // Any non-null object yields a UserInfo. Only the "user_hat" decoration is read into
            // it, not the id, name or avatar that parseUser reads.
            userInfo = new UserInfo();

            JSONObject hatJsonObj = getJsonObject(jsonObject, "user_hat");

            Map<String,String> hatMap = parseUserDecoration(hatJsonObj);

            userInfo.setUserDecoration(hatMap);


        }

        return userInfo;

    }

    /**
     * Used for the uploader of an image feed. An object without "user_id" yields null.
     */
    private UserInfo parseUser(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54396);

        if(proxyResult.isSupported){
            return (UserInfo) proxyResult.result;
        }

        UserInfo userInfo = null;
        if(jsonObject != null){
            String uid = getString(jsonObject, "user_id");
            String name = getString(jsonObject, "name");
            String avatar = getString(jsonObject, "avatar_url");
            String vip = getString(jsonObject, "v_url");
            String smallVip = getString(jsonObject, "v_url_small");
            if(!TextUtils.isEmpty(uid)){
                userInfo = new UserInfo();
                userInfo.setAvatar(avatar);
                userInfo.setName(name);
                userInfo.setUserId(uid);
                userInfo.setVip(vip);
                userInfo.setVipSmall(smallVip);
            }
        }
        return userInfo;
    }

    private VideoInfo parseVideoInfo(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54400);

        if(proxyResult.isSupported){
            return (VideoInfo) proxyResult.result;
        }

        VideoInfo videoInfo = null;

        if(jsonObject != null){
            String vid = getString(jsonObject, "video_id");
            // The large cover is parsed before the id check, using parseCoverImage's rules.
            Image coverImage = parseCoverImage(getJsonObject(jsonObject, "detail_video_large_image"));
            // A video is recorded only when "video_id" is non-empty. Otherwise the parsed cover is
            // discarded.
            if(!TextUtils.isEmpty(vid)){
                videoInfo = new VideoInfo();
                videoInfo.setVid(vid);
                videoInfo.setCoverImage(coverImage);
            }
        }

        return videoInfo;

    }

    private ImageList parseImageList(JSONArray jsonArray) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonArray}, this,changeQuickRedirect,false,54402);

        if(proxyResult.isSupported){
            return (ImageList) proxyResult.result;
        }

        ImageList imageList = null;
        // A null or empty array yields null. Covers rejected by parseCoverImage are dropped, so
        // five entries with one zero-height cover give four images.
        if(jsonArray != null && jsonArray.length() > 0){
            imageList = new ImageList();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = getJsonObject(jsonArray, i);
                Image image = parseCoverImage(obj);
                if(image != null) {
                    imageList.add(image);
                }
            }
        }
        return imageList;
    }

    private Image parseCoverImage(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54408);

        if(proxyResult.isSupported){
            return (Image) proxyResult.result;
        }

        Image image = null;

        if(jsonObject != null){

            String url = getString(jsonObject, "url");
            String uri = getString(jsonObject,"uri");
            int width = getInt(jsonObject, "width");
            int height = getInt(jsonObject, "height");
            String urlList = getString(jsonObject, "url_list");
            String[] hosts = parseHosts(getJsonArray(jsonObject,"hosts"));
            String dynamicUrl = getString(jsonObject, "dynamic_url");
            String backupDynamicUrl = getString(jsonObject, "dynamic_backup_url");
            String watermarkUrl = jsonObject.optString("watermark_url");

            // The check is stricter than in parseImage: both dimensions must be positive and at
            // least one URL must be present. For example, width 750, height 0 and a url gives
            // null.
            if(width > 0 && height > 0  && ((!TextUtils.isEmpty(url)) || !TextUtils.isEmpty(dynamicUrl)
                    || !TextUtils.isEmpty(backupDynamicUrl))){
                image = new Image();
                image.setUrl(url);
                image.setUrlList(urlList);
                image.setUri(uri);
                image.setWidth(width);
                image.setHeight(height);
                image.setCdnHosts(hosts);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(backupDynamicUrl);
                image.setWatermarkUrl(watermarkUrl);
            }

        }

        return image;

    }

    private String[] parseHosts(JSONArray jsonArray) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonArray}, this,changeQuickRedirect,false,54399);

        if(proxyResult.isSupported){
            return (String[]) proxyResult.result;
        }

        String[] hosts = null;
        if(jsonArray != null && jsonArray.length() > 0) {
            // The result has exactly as many slots as the JSON array. Each entry is copied by
            // index with nothing skipped, so an empty host string keeps its slot. An empty array
            // gives null.
            hosts = new String[jsonArray.length()];
            for(int i = 0; i < jsonArray.length(); i ++) {
                hosts[i] = getString(jsonArray, i);
            }
        }
        return hosts;
    }

    private Map<String,String> parseUserDecoration(JSONObject jsonObject){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {jsonObject}, this,changeQuickRedirect,false,54412);

        if(proxyResult.isSupported){
            return (Map<String,String>) proxyResult.result;
        }

        Map<String,String> map = null;

        if(jsonObject != null){

            // Any non-null object yields a map with the three keys small, middle and large. Each
            // value is whatever getString returns, even when that key is absent from the JSON.
            map = new HashMap<>();

            String small = getString(jsonObject, "small");
            String middle = getString(jsonObject, "middle");
            String large = getString(jsonObject, "large");

            map.put("small",small);
            map.put("middle",middle);
            map.put("large",large);

        }

        return map;

    }

}
