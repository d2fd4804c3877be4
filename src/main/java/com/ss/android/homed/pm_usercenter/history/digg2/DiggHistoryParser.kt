/*
 * Converts a paged JSON response into a FeedList: parseData hands the object to parseFeedList,
 * buildFeedList reads the paging fields and walks digg_list, and buildFeed turns each entry into a
 * Feed using nested builders for media, user, video, cover images and topic. buildImage serves
 * both the video cover and the cover list, and buildUserInfo serves both the entry author and a
 * topic's newest user. Every builder returns null for a null input or when its identifying field
 * is empty; list builders skip such nulls, while object fields just store them. Each method first
 * consults PatchProxy and, when that reports a supported result, returns it instead.
 */
package com.ss.android.homed.pm_usercenter.history.digg2

import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pu_feed_card.bean.CoverageImageTag
import com.ss.android.homed.pu_feed_card.bean.Feed
import com.ss.android.homed.pu_feed_card.bean.FeedList
import com.ss.android.homed.pu_feed_card.bean.HouseCaseLabel
import com.ss.android.homed.pu_feed_card.bean.Image
import com.ss.android.homed.pu_feed_card.bean.ImageList
import com.ss.android.homed.pu_feed_card.bean.MediaInfo
import com.ss.android.homed.pu_feed_card.bean.TopicInfo
import com.ss.android.homed.pu_feed_card.bean.UserInfo
import com.ss.android.homed.pu_feed_card.bean.VideoInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no per-response state besides the shared companion field, so one instance can parse any
 * number of responses; DiggHistoryRequest creates a fresh one for each request.
 */
class DiggHistoryParser : ResponseParser<FeedList>() {
    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; nothing in this class assigns it.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Entry point called through ResponseParser; it only delegates, so the patchable parseFeedList
     * decides the result.
     */
    override fun parseData(jsonObject: JSONObject?): FeedList? {
        return parseFeedList(jsonObject)
    }

    fun parseFeedList(jsonObject: JSONObject?): FeedList? {
        // Every method passes its arguments, this instance and its own fixed number to PatchProxy;
        // when the returned object reports isSupported, its result is returned as-is and the body
        // is skipped. The same pattern opens each method below.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 55751)
        return if (proxy.isSupported) {
            proxy.result as FeedList?
        } else buildFeedList(jsonObject)
    }

    /**
     * Returns null only for a null object; any non-null object yields a FeedList carrying
     * total_number, has_more and next_offset, even when digg_list is missing or empty.
     */
    private fun buildFeedList(jsonObject: JSONObject?): FeedList? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 55757)
        if (proxy.isSupported) {
            return proxy.result as FeedList?
        }
        var feedList: FeedList? = null
        if (jsonObject != null) {
            val digg_list = getJsonArray(jsonObject, "digg_list")
            val total_num = getInt(jsonObject, "total_number")
            val has_more = getBoolean(jsonObject, "has_more")
            // Kept as a string, matching the String offset that DiggHistoryRequest sends.
            val offset = getString(jsonObject, "next_offset")
            feedList = FeedList()
            feedList.totalNumber = total_num
            feedList.setHasMore(has_more)
            feedList.offset = offset
            // Entries that buildFeed rejects are dropped rather than stored as null, so the list
            // can be shorter than digg_list: three entries where one lacks both group_id and
            // item_id give a list of two.
            if (digg_list != null && digg_list.length() > 0) {
                var i = 0
                val size = digg_list.length()
                while (i < size) {
                    val feed = buildFeed(getJsonObject(digg_list, i))
                    if (feed != null) {
                        feedList.add(feed)
                    }
                    i++
                }
            }
        }
        return feedList
    }

    /**
     * Reads every field and builds every nested object before deciding whether to keep the entry,
     * so nested parsing runs even for entries that end up rejected. Returns null for a null object
     * or when, after the type-24 substitution, both group id and item id are empty.
     */
    private fun buildFeed(jsonObject: JSONObject?): Feed? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 55752)
        if (proxy.isSupported) {
            return proxy.result as Feed?
        }
        var feed: Feed? = null
        if (jsonObject != null) {
            val abstractData = getString(jsonObject, "abstract")
            val title = getString(jsonObject, "title")
            val content = getString(jsonObject, "content")
            val source = getString(jsonObject, "source")
            var groupId = getString(jsonObject, "group_id")
            val itemId = getString(jsonObject, "item_id")
            val hasImage = getBoolean(jsonObject, "has_image")
            val hasVideo = getBoolean(jsonObject, "has_video")
            val diggCount = getInt(jsonObject, "digg_count")
            val userDigg = getInt(jsonObject, "user_digg")
            val userFavor = getInt(jsonObject, "user_favor")
            val favorCount = getInt(jsonObject, "favor_count")
            val beHotTime = getLong(jsonObject, "behot_time")
            val displayUrl = getString(jsonObject, "display_url")
            val feedType = getInt(jsonObject, "feed_type")
            val galleryImageCount = getInt(jsonObject, "image_count")
            val showTag = getString(jsonObject, "show_tag")
            val relatedType = getInt(jsonObject, "related_type")
            val uiType = getInt(jsonObject, "ui_type")
            val uiLabel = getString(jsonObject, "ui_label")
            // uiLabelType and uiLabelText here, and circleLabelType and circleLabelText below,
            // read the same label_type and label_text keys, so each pair always carries equal
            // values.
            val uiLabelType = getInt(jsonObject, "label_type")
            val uiLabelText = getString(jsonObject, "label_text")
            // Each nested builder returns null when its key is absent or its identifying field is
            // empty, and the Feed simply stores that null.
            val mediaInfo = buildMediaInfo(getJsonObject(jsonObject, "media_info"))
            val userInfo = buildUserInfo(getJsonObject(jsonObject, "user_info"))
            val videoInfo = buildVideoInfo(getJsonObject(jsonObject, "video_detail_info"))
            val imageList = buildImageList(getJsonArray(jsonObject, "cover_image_infos"))
            val topicInfo = buildTopicInfo(getJsonObject(jsonObject, "topic_info"))
            val logPb = getString(jsonObject, "log_pb")
            val id = getString(jsonObject, "id")
            val buttonUrl = getString(jsonObject, "button_url")
            val circleAbstract = getString(jsonObject, "circle_abstract")
            val circleClickLabel = getString(jsonObject, "circle_click_label")
            val circleLabelType = getInt(jsonObject, "label_type")
            val circleLabelText = getString(jsonObject, "label_text")
            val circleFollowCount = getInt(jsonObject, "follow_count")
            val circleId = getString(jsonObject, "circle_id")
            // Unlike the other nested parsers, HouseCaseLabel reads from the whole entry object
            // rather than from a sub-object.
            val houseCaseLabel = HouseCaseLabel.buildFromJson(jsonObject)
            val titleTag = getString(jsonObject, "title_tag")
            val coverageImageTag = CoverageImageTag.buildFromJson(getJsonObject(jsonObject, "coverage_image_tag"))
            val imageCroppingRules = getInt(jsonObject, "image_cropping_rules")
            // circle feeds are identified by their circle id
            if (feedType == 24) {
                // The swap happens even when circle_id is empty, and then only item_id can keep
                // the entry: feed_type 24 with group_id "5", circle_id "" and item_id "" is
                // dropped.
                groupId = circleId
            }
            // Either id is enough; the Feed's groupId then holds the circle id for type 24 and the
            // raw group_id otherwise.
            if (!TextUtils.isEmpty(groupId) || !TextUtils.isEmpty(itemId)) {
                feed = Feed()
                feed.abstractText = abstractData
                feed.title = title
                feed.content = content
                feed.source = source
                feed.groupId = groupId
                feed.itemId = itemId
                feed.setHasImage(hasImage)
                feed.setHasVideo(hasVideo)
                feed.diggCount = diggCount
                feed.userDigg = userDigg
                feed.userFavor = userFavor
                feed.mediaInfo = mediaInfo
                feed.userInfo = userInfo
                feed.videoInfo = videoInfo
                feed.coverList = imageList
                feed.beHotTime = beHotTime
                feed.displayUrl = displayUrl
                feed.feedType = feedType
                feed.galleryImageCount = galleryImageCount
                feed.logpb = logPb
                feed.topicInfo = topicInfo
                feed.uiType = uiType
                feed.uiLabel = uiLabel
                feed.uiLabelType = uiLabelType
                feed.uiLabelText = uiLabelText
                feed.id = id
                feed.relatedType = relatedType
                feed.showTag = showTag
                feed.circleId = circleId
                feed.circleLabelText = circleLabelText
                feed.circleAbstractText = circleAbstract
                feed.circleLabelType = circleLabelType
                feed.circleFollowCount = circleFollowCount
                feed.circleClickLabel = circleClickLabel
                feed.buttonUrl = buttonUrl
                feed.houseCaseLabel = houseCaseLabel
                feed.titleTag = titleTag
                feed.imageCroppingRules = imageCroppingRules
                feed.coverageImageTag = coverageImageTag
                feed.favorCount = favorCount
            }
        }
        return feed
    }

    /**
     * Produces a MediaInfo only when user_id is non-empty; an author block with a name but no
     * user_id yields null.
     */
    private fun buildMediaInfo(jsonObject: JSONObject?): MediaInfo? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 55754)
        if (proxy.isSupported) {
            return proxy.result as MediaInfo?
        }
        var mediaInfo: MediaInfo? = null
        if (jsonObject != null) {
            val avatarUrl = getString(jsonObject, "avatar_url")
            val vUrl = getString(jsonObject, "v_url")
            val vUrlSmall = getString(jsonObject, "v_url_small")
            val name = getString(jsonObject, "name")
            val userId = getString(jsonObject, "user_id")
            val mediaId = getString(jsonObject, "media_id")
            val recommendReason = getString(jsonObject, "recommend_reason")
            val recommendType = getInt(jsonObject, "recommend_type")
            val follow = getBoolean(jsonObject, "follow")
            val userVerified = getBoolean(jsonObject, "user_verified")
            val starUser = getBoolean(jsonObject, "is_star_user")
            val verifiedContent = getString(jsonObject, "verified_content")
            if (!TextUtils.isEmpty(userId)) {
                mediaInfo = MediaInfo()
                mediaInfo.setAvatar(avatarUrl)
                mediaInfo.vip = vUrl
                mediaInfo.smallVip = vUrlSmall
                mediaInfo.name = name
                mediaInfo.userId = userId
                mediaInfo.mediaId = mediaId
                mediaInfo.recommendReason = recommendReason
                mediaInfo.recommendType = recommendType
                mediaInfo.isFollow = follow
                mediaInfo.isStarUser = starUser
                mediaInfo.isUserVerified = userVerified
                mediaInfo.verifiedContent = verifiedContent
            }
        }
        return mediaInfo
    }

    /**
     * Shared by buildFeed for the entry's user_info and by buildTopicInfo for the newest article
     * user; both get null when user_id is empty. The decoration map is built before that check, so
     * user_hat is parsed even for a rejected user.
     */
    private fun buildUserInfo(jsonObject: JSONObject?): UserInfo? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 55761)
        if (proxy.isSupported) {
            return proxy.result as UserInfo?
        }
        var userInfo: UserInfo? = null
        if (jsonObject != null) {
            val avatarUrl = getString(jsonObject, "avatar_url")
            val description = getString(jsonObject, "description")
            val name = getString(jsonObject, "name")
            val userId = getString(jsonObject, "user_id")
            val follow = getBoolean(jsonObject, "follow")
            val userVerified = getBoolean(jsonObject, "user_verified")
            val verifiedContent = getString(jsonObject, "verified_content")
            val hatMap = buildUserDecoration(getJsonObject(jsonObject, "user_hat"))
            if (!TextUtils.isEmpty(userId)) {
                userInfo = UserInfo()
                userInfo.setAvatar(avatarUrl)
                userInfo.description = description
                userInfo.name = name
                userInfo.userId = userId
                userInfo.setFollow(follow)
                userInfo.setUserVerified(userVerified)
                userInfo.setVerifiedContent(verifiedContent)
                userInfo.setUserDecoration(hatMap)
            }
        }
        return userInfo
    }

    /**
     * Keeps only the video id and its large cover image. The cover goes through buildImage and may
     * be null while the VideoInfo is still created, as long as video_id is non-empty.
     */
    private fun buildVideoInfo(jsonObject: JSONObject?): VideoInfo? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 55758)
        if (proxy.isSupported) {
            return proxy.result as VideoInfo?
        }
        var video: VideoInfo? = null
        if (jsonObject != null) {
            val vid = getString(jsonObject, "video_id")
            val coverImage = buildImage(getJsonObject(jsonObject, "detail_video_large_image"))
            if (!TextUtils.isEmpty(vid)) {
                video = VideoInfo()
                video.vid = vid
                video.coverImage = coverImage
            }
        }
        return video
    }

    /**
     * Requires a non-empty topic_id. The newest-article user and the avatar array are parsed first
     * and stored even when they are null.
     */
    private fun buildTopicInfo(jsonObject: JSONObject?): TopicInfo? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 55753)
        if (proxy.isSupported) {
            return proxy.result as TopicInfo?
        }
        var topicInfo: TopicInfo? = null
        if (jsonObject != null) {
            val id = getString(jsonObject, "topic_id")
            val follow = getBoolean(jsonObject, "is_following")
            val followCount = getInt(jsonObject, "follow_count")
            val articleCount = getInt(jsonObject, "article_count")
            val newestArticleUser = buildUserInfo(getJsonObject(jsonObject, "newest_article_user_info"))
            val avatars = parseAvatarUrls(getJsonArray(jsonObject, "topic_comment_user_avatars"))
            if (!TextUtils.isEmpty(id)) {
                topicInfo = TopicInfo()
                topicInfo.id = id
                topicInfo.isFollow = follow
                topicInfo.followCount = followCount
                topicInfo.articleCount = articleCount
                topicInfo.setLeastUserInfo(newestArticleUser)
                topicInfo.topicCommentUserAvatars = avatars
            }
        }
        return topicInfo
    }

    /**
     * Returns null for a missing or empty array, never a zero-length array, so callers see null in
     * both cases. Otherwise the result has exactly the array's length, with element i copied from
     * position i.
     */
    private fun parseAvatarUrls(jsonArray: JSONArray?): Array<String?>? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonArray), this, changeQuickRedirect, false, 55750)
        if (proxy.isSupported) {
            return proxy.result as Array<String?>?
        }
        var avatars: Array<String?>? = null
        if (jsonArray != null && jsonArray.length() > 0) {
            avatars = arrayOfNulls(jsonArray.length())
            var avatarIndex = 0
            val avatarSize = jsonArray.length()
            while (avatarIndex < avatarSize) {
                avatars[avatarIndex] = getString(jsonArray, avatarIndex)
                ++avatarIndex
            }
        }
        return avatars
    }

    /**
     * As in buildFeedList, entries that fail buildImage are skipped. If every entry fails, the
     * result is an empty ImageList rather than null, while a missing or empty array gives null.
     */
    private fun buildImageList(jsonArray: JSONArray?): ImageList? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonArray), this, changeQuickRedirect, false, 55760)
        if (proxy.isSupported) {
            return proxy.result as ImageList?
        }
        var imageList: ImageList? = null
        if (jsonArray != null && jsonArray.length() > 0) {
            imageList = ImageList()
            var i = 0
            val size = jsonArray.length()
            while (i < size) {
                val image = buildImage(getJsonObject(jsonArray, i))
                if (image != null) {
                    imageList.add(image)
                }
                i++
            }
        }
        return imageList
    }

    /**
     * Requires positive width and height plus at least one usable address among url, dynamic_url
     * and dynamic_backup_url. For example, width 300 and height 0 with a url gives null; width 300
     * and height 200 with only dynamic_backup_url set gives an Image whose url stays as read.
     */
    private fun buildImage(jsonObject: JSONObject?): Image? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 55755)
        if (proxy.isSupported) {
            return proxy.result as Image?
        }
        var image: Image? = null
        if (jsonObject != null) {
            val url = getString(jsonObject, "url")
            val uri = getString(jsonObject, "uri")
            val width = getInt(jsonObject, "width")
            val height = getInt(jsonObject, "height")
            // Read with getString into a single value rather than walked as an array like hosts.
            val urlList = getString(jsonObject, "url_list")
            val hosts = parseHosts(getJsonArray(jsonObject, "hosts"))
            val dynamicUrl = getString(jsonObject, "dynamic_url")
            val dynamicBackUrl = getString(jsonObject, "dynamic_backup_url")
            val mWaterMarkUrl = getString(jsonObject, "watermark_url")
            if (width > 0 && height > 0 && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(dynamicBackUrl))) {
                image = Image()
                image.url = url
                image.urlList = urlList
                image.uri = uri
                image.width = width
                image.height = height
                image.cdnHosts = hosts
                image.dynamicUrl = dynamicUrl
                image.backupDynamicUrl = dynamicBackUrl
                image.watermarkUrl = mWaterMarkUrl
            }
        }
        return image
    }

    /**
     * Same shape rules as parseAvatarUrls: null for a missing or empty array, otherwise a
     * same-length copy in index order.
     */
    private fun parseHosts(jsonArray: JSONArray?): Array<String?>? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonArray), this, changeQuickRedirect, false, 55756)
        if (proxy.isSupported) {
            return proxy.result as Array<String?>?
        }
        var hosts: Array<String?>? = null
        if (jsonArray != null && jsonArray.length() > 0) {
            hosts = arrayOfNulls(jsonArray.length())
            var i = 0
            val size = jsonArray.length()
            while (i < size) {
                hosts[i] = getString(jsonArray, i)
                i++
            }
        }
        return hosts
    }

    /**
     * A non-null user_hat always yields a map with exactly the keys small, middle and large,
     * whatever their values. Only a missing user_hat gives null, which buildUserInfo passes on to
     * setUserDecoration.
     */
    private fun buildUserDecoration(jsonObject: JSONObject?): Map<String, String>? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 55759)
        if (proxy.isSupported) {
            return proxy.result as Map<String, String>?
        }
        var map: HashMap<String, String>? = null
        if (jsonObject != null) {
            map = HashMap<String, String>()

            val small = getString(jsonObject, "small")
            val middle = getString(jsonObject, "middle")
            val large = getString(jsonObject, "large")

            map["small"] = small
            map["middle"] = middle
            map["large"] = large
        }
        return map
    }
}
