/*
 * Defines a chainable interface for building a logging event out of flat string key/value
 * parameters. Its default methods are built on four abstract members: put, tryPut, get and
 * setEvent. Each named setter maps one fixed key onto the three-argument put, which sends a true
 * flag to put and a false flag to tryPut; the one-argument setters pass true. Getters read the
 * same key back through get, and the event methods call setEvent with a fixed name. The
 * extra_params and ad_extra_params values hold JSON object text, which the add helpers parse,
 * merge one key into and write back whole.
 */
package com.ss.android.homed.pi_basemodel.log

import org.json.JSONObject

/**
 * builder生成的设置/获取参数函数说明
 * 只带value的set函数会强制覆盖值 比如setKeyWord(value) 等同于setKeyWord(value, true)
 * 带isForce的set函数 isForce为false时不强制覆盖值
 */
interface LogParamsBuilder {

    /**
     * Every flagged setter below ends here: true goes to the overwriting put, false to tryPut.
     * Both writes are abstract, so what happens to an existing value, a null value or a null key
     * is decided by the implementing ILogParams, not by this method.
     */
    fun put(key: String?, value: String?, isForce: Boolean): ILogParams {
        return if (isForce) {
            put(key, value)
        } else {
            tryPut(key, value)
        }
    }

    /**
     * Abstract non-forcing write. In this interface it is reached only through the flagged put
     * with a false flag; no setter calls it directly.
     */
    fun tryPut(key: String?, value: String?): ILogParams

    /**
     * Abstract overwriting write that every one-argument setter finally reaches, either through
     * its flagged setter or by calling the flagged put with true itself.
     */
    fun put(key: String?, value: String?): ILogParams

    /**
     * Abstract read shared by every getter. The key is non-null here, although the writes accept a
     * null key.
     */
    fun get(key: String): String?

    fun setEvent(event: String): ILogParams

    /**
     * Writes the content key. A null value is allowed and is handed unchanged to put or tryPut, so
     * whether null clears the entry is up to the implementation.
     */
    fun setContent(content: String?, isForce: Boolean): ILogParams {
        return put("content", content, isForce)
    }

    fun setContent(content: String?): ILogParams {
        return setContent(content, true)
    }

    /**
     * Returns the stored string as is, with no parsing or default. An unset key yields whatever
     * get returns for a missing entry.
     */
    fun getContent(): String? {
        return get("content")
    }

    //导向
    fun setCurPage(curPage: String?, isForce: Boolean): ILogParams {
        // The navigation keys cur_page, pre_page, force_pre_page and enter_from each have a
        // flagged setter, a forcing setter and a getter, on the same pattern as content.
        return put("cur_page", curPage, isForce)
    }

    fun setCurPage(curPage: String?): ILogParams {
        return setCurPage(curPage, true)
    }

    fun getCurPage(): String? {
        return get("cur_page")
    }

    fun setPrePage(prePage: String?, isForce: Boolean): ILogParams {
        return put("pre_page", prePage, isForce)
    }

    fun setPrePage(prePage: String?): ILogParams {
        return setPrePage(prePage, true)
    }

    fun getPrePage(): String? {
        return get("pre_page")
    }

    /**
     * force_pre_page is its own key, separate from pre_page, so setting one never changes the
     * other.
     */
    fun setForcePrePage(forcePrePage: String?, isForce: Boolean): ILogParams {
        return put("force_pre_page", forcePrePage, isForce)
    }

    fun setForcePrePage(forcePrePage: String?): ILogParams {
        return setForcePrePage(forcePrePage, true)
    }

    fun getForcePrePage(): String? {
        return get("force_pre_page")
    }

    fun setEnterFrom(enterFrom: String?, isForce: Boolean): ILogParams {
        // Writes enter_from. The string literal alone decides the key; parameter names play no
        // part.
        return put("enter_from", enterFrom, isForce)
    }

    fun setEnterFrom(enterFrom: String?): ILogParams {
        return setEnterFrom(enterFrom, true)
    }

    fun getEnterFrom(): String? {
        return get("enter_from")
    }

    //基本信息
    fun setGroupId(groupId: String?, isForce: Boolean): ILogParams {
        // The identity keys from group_id to log_pb all hold strings, so numeric ids must be
        // converted by the caller. object_user_id is the only one with a Long overload.
        return put("group_id", groupId, isForce)
    }

    fun setGroupId(groupId: String?): ILogParams {
        return setGroupId(groupId, true)
    }

    fun getGroupId(): String? {
        return get("group_id")
    }

    fun setSubId(subId: String?, isForce: Boolean): ILogParams {
        return put("sub_id", subId, isForce)
    }

    fun setSubId(subId: String?): ILogParams {
        return setSubId(subId, true)
    }

    fun getSubId(): String? {
        return get("sub_id")
    }

    /**
     * Writes organization_id with the usual flag routing.
     */
    fun setOrganizationId(organizationId: String?, isForce: Boolean): ILogParams {
        return put("organization_id", organizationId, isForce)
    }

    fun setOrganizationId(organizationId: String?): ILogParams {
        return setOrganizationId(organizationId, true)
    }

    fun getOrganizationId(): String? {
        return get("organization_id")
    }

    /**
     * from_gid is a separate key from group_id; the two can hold different ids at once.
     */
    fun setFromGid(fromGid: String?, isForce: Boolean): ILogParams {
        return put("from_gid", fromGid, isForce)
    }

    fun setFromGid(fromGid: String?): ILogParams {
        return setFromGid(fromGid, true)
    }

    fun getFromGid(): String? {
        return get("from_gid")
    }

    fun setFrom(from: String?, isForce: Boolean): ILogParams {
        return put("from", from, isForce)
    }

    fun setFrom(from: String?): ILogParams {
        return setFrom(from, true)
    }

    fun getFrom(): String? {
        return get("from")
    }

    /**
     * author_id and from_author_id are separate keys, each with its own setter and getter.
     */
    fun setAuthorId(authorId: String?, isForce: Boolean): ILogParams {
        return put("author_id", authorId, isForce)
    }

    fun setAuthorId(authorId: String?): ILogParams {
        return setAuthorId(authorId, true)
    }

    fun getAuthorId(): String? {
        return get("author_id")
    }

    fun setFromAuthorId(fromAuthorId: String?, isForce: Boolean): ILogParams {
        return put("from_author_id", fromAuthorId, isForce)
    }

    fun setFromAuthorId(fromAuthorId: String?): ILogParams {
        return setFromAuthorId(fromAuthorId, true)
    }

    fun getFromAuthorId(): String? {
        return get("from_author_id")
    }

    fun setObjectUserId(objectUserId: String?, isForce: Boolean): ILogParams {
        return put("object_user_id", objectUserId, isForce)
    }

    fun setObjectUserId(objectUserId: String?): ILogParams {
        return setObjectUserId(objectUserId, true)
    }

    /**
     * Converts with toString before storing, so 12345L is stored as "12345". A null Long stays
     * null through the safe call and is still written with force.
     */
    fun setObjectUserId(objectUserId: Long?): ILogParams {
        return setObjectUserId(objectUserId?.toString(), true)
    }

    fun getObjectUserId(): String? {
        return get("object_user_id")
    }

    /**
     * Writes user_id. The parameter is named authorId, but only the literal key decides where the
     * value lands.
     */
    fun setUserId(authorId: String?, isForce: Boolean): ILogParams {
        return put("user_id", authorId, isForce)
    }

    fun setUserId(authorId: String?): ILogParams {
        return setUserId(authorId, true)
    }

    fun getUserId(): String? {
        return get("user_id")
    }

    fun setItemId(itemId: String?, isForce: Boolean): ILogParams {
        return put("item_id", itemId, isForce)
    }

    fun setItemId(itemId: String?): ILogParams {
        return setItemId(itemId, true)
    }

    fun getItemId(): String? {
        return get("item_id")
    }

    fun setMediaId(mediaId: String?, isForce: Boolean): ILogParams {
        return put("media_id", mediaId, isForce)
    }

    fun setMediaId(mediaId: String?): ILogParams {
        return setMediaId(mediaId, true)
    }

    fun getMediaId(): String? {
        return get("media_id")
    }

    /**
     * log_pb is stored as an opaque string; nothing in this interface parses it, unlike
     * extra_params.
     */
    fun setLogPb(logPb: String?, isForce: Boolean): ILogParams {
        return put("log_pb", logPb, isForce)
    }

    fun setLogPb(logPb: String?): ILogParams {
        return setLogPb(logPb, true)
    }

    fun getLogPb(): String? {
        return get("log_pb")
    }

    /**
     * Read-modify-write merge into extra_params. The current text is parsed into a JSONObject, one
     * key is set, and the whole object is serialized and written back. If the stored text is null,
     * blank or not a JSON object, a fresh object is used, so earlier non-JSON content is dropped.
     * Example: with {"a":"1"} stored, addExtraParams("b","2") writes {"a":"1","b":"2"}, and adding
     * "a" again replaces its value.
     */
    fun addExtraParams(key: String, value: String?): ILogParams {
        var extras = JSONObject()
        // The blank check runs first because org.json throws on empty text. A non-blank but
        // unparseable value still ends in the catch and falls back to an empty object.
        if (!getExtraParams().isNullOrBlank()) {
            extras = try {
                JSONObject(getExtraParams())
            } catch (ex: Exception) {
                JSONObject()
            }
        }
        // In org.json, a null value removes the key instead of storing null. A failure of put is
        // only printed, and the unchanged object is then still written back below.
        try {
            extras.put(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This write always forces, so it replaces extra_params even though the flagged setters
        // let callers choose tryPut.
        return setExtraParams(extras.toString())
    }

    /**
     * Does the same merge as the String overload but accepts any JSON-compatible value, such as a
     * number, boolean, JSONObject or JSONArray. Kotlin picks the String overload for String
     * arguments and this one otherwise. A value JSON cannot encode, such as a NaN Double, makes
     * put throw; the error is printed and the key is left unchanged.
     */
    fun addExtraParams(key: String, value: Any?): ILogParams {
        var extras = JSONObject()
        // 如果有值，需要合并
        if (!getExtraParams().isNullOrBlank()) {
            extras = try {
                JSONObject(getExtraParams())
            } catch (ex: Exception) {
                JSONObject()
            }
        }
        try {
            extras.put(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return setExtraParams(extras.toString())
    }

    /**
     * Replaces the whole JSON text rather than merging. A forced call therefore drops every key
     * that addExtraParams added earlier.
     */
    fun setExtraParams(extraParams: String?, isForce: Boolean): ILogParams {
        return put("extra_params", extraParams, isForce)
    }

    fun setExtraParams(extraParams: String?): ILogParams {
        return setExtraParams(extraParams, true)
    }

    /**
     * Returns the serialized JSON text itself, not a parsed object.
     */
    fun getExtraParams(): String? {
        return get("extra_params")
    }

    /**
     * Parses extra_params on every call and returns one value as a string. A missing key gives an
     * empty string from optString, not null. A null, blank or unparseable extra_params makes the
     * constructor throw, and the catch returns null. Non-string values are converted, so a stored
     * 3 comes back as "3".
     */
    fun getExtraParam(key: String): String? {
        return try {
            JSONObject(getExtraParams()).optString(key)
        } catch (e: Exception) {
            null
        }
    }

    //行为信息
    fun setSharePlatform(sharePlatform: String?, isForce: Boolean): ILogParams {
        // The behaviour keys start with share_platform. Like the others, it is written as plain
        // text with no check against allowed values.
        return put("share_platform", sharePlatform, isForce)
    }

    fun setSharePlatform(sharePlatform: String?): ILogParams {
        return setSharePlatform(sharePlatform, true)
    }

    fun getSharePlatform(): String? {
        return get("share_platform")
    }

    /**
     * request_id follows the usual pattern, with a flagged setter, a forcing setter and a getter.
     */
    fun setRequestId(requestId: String?, isForce: Boolean): ILogParams {
        return put("request_id", requestId, isForce)
    }

    fun setRequestId(requestId: String?): ILogParams {
        return setRequestId(requestId, true)
    }

    fun getRequestId(): String? {
        return get("request_id")
    }

    fun setChannelId(channelId: String?, isForce: Boolean): ILogParams {
        return put("channel_id", channelId, isForce)
    }

    fun setChannelId(channelId: String?): ILogParams {
        return setChannelId(channelId, true)
    }

    fun getChannelId(): String? {
        return get("channel_id")
    }

    fun setGoodsId(goodsId: String?, isForce: Boolean): ILogParams {
        return put("goods_id", goodsId, isForce)
    }

    fun setGoodsId(goodsId: String?): ILogParams {
        return setGoodsId(goodsId, true)
    }

    fun getGoodsId(): String? {
        return get("goods_id")
    }

    /**
     * goods_type is a separate key from goods_id and is not checked against it.
     */
    fun setGoodsType(goodsType: String?, isForce: Boolean): ILogParams {
        return put("goods_type", goodsType, isForce)
    }

    fun setGoodsType(goodsType: String?): ILogParams {
        return setGoodsType(goodsType, true)
    }

    fun getGoodsType(): String? {
        return get("goods_type")
    }

    /**
     * Writes kg_id. It is separate from query_kg_id, which has its own setter further down.
     */
    fun setKgId(kgId: String?, isForce: Boolean): ILogParams {
        return put("kg_id", kgId, isForce)
    }

    fun setKgId(kgId: String?): ILogParams {
        return setKgId(kgId, true)
    }

    fun getKgId(): String? {
        return get("kg_id")
    }

    /**
     * Writes keyword, not kg_id, even though the parameter shares the name kgId with setKgId.
     */
    fun setKeyWord(kgId: String?, isForce: Boolean): ILogParams {
        return put("keyword", kgId, isForce)
    }

    fun setKeyWord(kgId: String?): ILogParams {
        return setKeyWord(kgId, true)
    }

    fun getKeyWord(): String? {
        return get("keyword")
    }

    fun setWordId(wordId: String?, isForce: Boolean): ILogParams {
        return put("word_id", wordId, isForce)
    }

    fun setWordId(wordId: String?): ILogParams {
        return setWordId(wordId, true)
    }

    fun getWordId(): String? {
        return get("word_id")
    }

    /**
     * rank and sub_rank are strings here, so a numeric position must be converted before the call,
     * for example 3 becomes "3".
     */
    fun setRank(rank: String?, isForce: Boolean): ILogParams {
        return put("rank", rank, isForce)
    }

    fun setRank(rank: String?): ILogParams {
        return setRank(rank, true)
    }

    fun getRank(): String? {
        return get("rank")
    }

    fun setSubRank(subRank: String?, isForce: Boolean): ILogParams {
        return put("sub_rank", subRank, isForce)
    }

    fun setSubRank(subRank: String?): ILogParams {
        return setSubRank(subRank, true)
    }

    fun getSubRank(): String? {
        return get("sub_rank")
    }

    fun setQueryKgId(queryKgId: String?, isForce: Boolean): ILogParams {
        return put("query_kg_id", queryKgId, isForce)
    }

    fun setQueryKgId(queryKgId: String?): ILogParams {
        return setQueryKgId(queryKgId, true)
    }

    fun getQueryKgId(): String? {
        return get("query_kg_id")
    }

    /**
     * query, query_kg_id and query_word_id are three independent keys.
     */
    fun setQuery(query: String?, isForce: Boolean): ILogParams {
        return put("query", query, isForce)
    }

    fun setQuery(query: String?): ILogParams {
        return setQuery(query, true)
    }

    fun getQuery(): String? {
        return get("query")
    }

    fun setQueryWordId(queryWordId: String?, isForce: Boolean): ILogParams {
        return put("query_word_id", queryWordId, isForce)
    }

    fun setQueryWordId(queryWordId: String?): ILogParams {
        return setQueryWordId(queryWordId, true)
    }

    fun getQueryWordId(): String? {
        return get("query_word_id")
    }

    /**
     * Writes gesture; the name query is only the parameter name.
     */
    fun setGesture(query: String?, isForce: Boolean): ILogParams {
        return put("gesture", query, isForce)
    }

    fun setGesture(query: String?): ILogParams {
        return setGesture(query, true)
    }

    fun getGesture(): String? {
        return get("gesture")
    }

    /**
     * Writes share_url with the usual flag routing.
     */
    fun setShareUrl(shareUrl: String?, isForce: Boolean): ILogParams {
        return put("share_url", shareUrl, isForce)
    }

    fun setShareUrl(shareUrl: String?): ILogParams {
        return setShareUrl(shareUrl, true)
    }

    fun getShareUrl(): String? {
        return get("share_url")
    }

    fun getSourceInfo(shareUrl: String?, isForce: Boolean): ILogParams {
        return put("source_info", shareUrl, isForce)
    }

    /**
     * Has the same effect as the one-argument setShareUrl: share_url is written with force.
     */
    fun setShareUrlAlt(shareUrl: String?): ILogParams {
        return setShareUrl(shareUrl, true)
    }

    fun setMonitorID(monitorID: String?, isForce: Boolean): ILogParams {
        return put("monitor_id", monitorID, isForce)
    }

    /**
     * Calls the flagged put directly instead of the flagged setMonitorID, so an override of
     * setMonitorID(String?, Boolean) is skipped by this overload. The same holds for
     * setMonitorName, setAdExtraParams, setSource, setPlayTime, setPlaySpeed, setResType and
     * setActivityId.
     */
    fun setMonitorID(monitorID: String?): ILogParams {
        return put("monitor_id", monitorID, true)
    }

    fun getMonitorID(): String? {
        return get("monitor_id")
    }

    /**
     * Writes homed_ad_id with the usual flag routing.
     */
    fun setHomedAdId(id: String?, isForce: Boolean): ILogParams {
        return put("homed_ad_id", id, isForce)
    }

    fun setHomedAdId(id: String?): ILogParams {
        return setHomedAdId(id, true)
    }

    fun getHomedAdId(): String? {
        return get("homed_ad_id")
    }

    /**
     * Reads ad_display_type, the key that setHomedAdDisplayType writes; the getter and setter
     * names differ, but the key is shared.
     */
    fun getAdDisplayType(): String? {
        return get("ad_display_type")
    }

    fun setHomedAdDisplayType(type: String?, isForce: Boolean): ILogParams {
        return put("ad_display_type", type, isForce)
    }

    fun setHomedAdDisplayType(type: String?): ILogParams {
        return setHomedAdDisplayType(type, true)
    }

    //上下行下游基本信息
    fun setImprID(imprID: String?, isForce: Boolean): ILogParams {
        // The impr_id key starts the upstream and downstream group. Only setters are declared for
        // it here.
        return put("impr_id", imprID, isForce)
    }

    fun setImprID(imprID: String?): ILogParams {
        return setImprID(imprID, true)
    }

    /**
     * res_id is a different key from res_type, which setResourceType and setResType both write.
     */
    fun setResourceID(resourceID: String?, isForce: Boolean): ILogParams {
        return put("res_id", resourceID, isForce)
    }

    fun setResourceID(resourceID: String?): ILogParams {
        return setResourceID(resourceID, true)
    }

    fun getResourceID(): String? {
        return get("res_id")
    }

    fun setUri(uri: String?, isForce: Boolean): ILogParams {
        return put("uri", uri, isForce)
    }

    fun setUri(uri: String?): ILogParams {
        return setUri(uri, true)
    }

    fun getUri(): String? {
        return get("uri")
    }

    /**
     * duration is taken as text, so the caller chooses and formats the unit.
     */
    fun setDuration(duration: String?, isForce: Boolean): ILogParams {
        return put("duration", duration, isForce)
    }

    fun setDuration(duration: String?): ILogParams {
        return setDuration(duration, true)
    }

    fun getDuration(): String? {
        return get("duration")
    }

    fun setIMType(imType: String?, isForce: Boolean): ILogParams {
        return put("im_type", imType, isForce)
    }

    fun setIMType(imType: String?): ILogParams {
        return setIMType(imType, true)
    }

    /**
     * Converts the Int with toString, so 2 is stored as "2". A null Int is written as null with
     * force.
     */
    fun setIMType(imType: Int?): ILogParams {
        return setIMType(imType?.toString(), true)
    }

    fun getIMType(): String? {
        return get("im_type")
    }

    fun setConvId(convId: String?, isForce: Boolean): ILogParams {
        return put("conv_id", convId, isForce)
    }

    fun setConvId(convId: String?): ILogParams {
        return setConvId(convId, true)
    }

    fun getConvId(): String? {
        return get("conv_id")
    }

    fun setStayTime(stayTime: String?, isForce: Boolean): ILogParams {
        return put("stay_time", stayTime, isForce)
    }

    fun setStayTime(stayTime: String?): ILogParams {
        return setStayTime(stayTime, true)
    }

    /**
     * For example, a stay of 1500L is stored as "1500". No unit conversion happens, so the
     * caller's unit goes into the log unchanged.
     */
    fun setStayTime(stayTime: Long?): ILogParams {
        return setStayTime(stayTime?.toString(), true)
    }

    fun getStayTime(): String? {
        return get("stay_time")
    }

    /**
     * Writes load_time; the parameter is named stayTime but has nothing to do with stay_time.
     */
    fun setLoadTime(stayTime: String?, isForce: Boolean): ILogParams {
        return put("load_time", stayTime, isForce)
    }

    fun setLoadTime(stayTime: String?): ILogParams {
        return setLoadTime(stayTime, true)
    }

    fun getLoadTime(): String? {
        return get("load_time")
    }

    /**
     * Writes read_time, again independent of stay_time despite the parameter name.
     */
    fun setReadTime(stayTime: String?, isForce: Boolean): ILogParams {
        return put("read_time", stayTime, isForce)
    }

    fun setReadTime(stayTime: String?): ILogParams {
        return setReadTime(stayTime, true)
    }

    fun getReadTime(): String? {
        return get("read_time")
    }

    /**
     * Writes message_id with the usual flag routing.
     */
    fun setMessageId(messageId: String?, isForce: Boolean): ILogParams {
        return put("message_id", messageId, isForce)
    }

    fun getMessageId(): String? {
        return get("message_id")
    }

    fun setMessageId(messageId: String?): ILogParams {
        return setMessageId(messageId, true)
    }

    fun setStatus(status: String?, isForce: Boolean): ILogParams {
        return put("status", status, isForce)
    }

    fun setStatus(status: String?): ILogParams {
        return setStatus(status, true)
    }

    fun getStatus(): String? {
        return get("status")
    }

    /**
     * pct is stored as given, with no range check or percent formatting here.
     */
    fun setPct(pct: String?, isForce: Boolean): ILogParams {
        return put("pct", pct, isForce)
    }

    fun setPct(pct: String?): ILogParams {
        return setPct(pct, true)
    }

    fun getPct(): String? {
        return get("pct")
    }

    /**
     * category_id and category_name are separate keys, and nothing keeps them consistent.
     */
    fun setCategoryId(categoryId: String?, isForce: Boolean): ILogParams {
        return put("category_id", categoryId, isForce)
    }

    fun setCategoryId(categoryId: String?): ILogParams {
        return setCategoryId(categoryId, true)
    }

    fun getCategoryId(): String? {
        return get("category_id")
    }

    fun setCategoryName(categoryName: String?, isForce: Boolean): ILogParams {
        return put("category_name", categoryName, isForce)
    }

    fun setCategoryName(categoryName: String?): ILogParams {
        return setCategoryName(categoryName, true)
    }

    fun getCategoryName(): String? {
        return get("category_name")
    }

    /**
     * count is a string key, so numeric counts must be converted by the caller.
     */
    fun setCount(count: String?, isForce: Boolean): ILogParams {
        return put("count", count, isForce)
    }

    fun setCount(count: String?): ILogParams {
        return setCount(count, true)
    }

    fun getCount(): String? {
        return get("count")
    }

    /**
     * Writes page_detail_type with the usual flag routing.
     */
    fun setPageDetailType(pageDetailType: String?, isForce: Boolean): ILogParams {
        return put("page_detail_type", pageDetailType, isForce)
    }

    fun setPageDetailType(pageDetailType: String?): ILogParams {
        return setPageDetailType(pageDetailType, true)
    }

    fun getPageDetailType(): String? {
        return get("page_detail_type")
    }

    /**
     * Writes tab_name with the usual flag routing.
     */
    fun setTabName(tabName: String?, isForce: Boolean): ILogParams {
        return put("tab_name", tabName, isForce)
    }

    fun setTabName(tabName: String?): ILogParams {
        return setTabName(tabName, true)
    }

    fun getTabName(): String? {
        return get("tab_name")
    }

    //其他
    fun setResourceType(resourceType: String?, isForce: Boolean): ILogParams {
        // Writes res_type, the same key as setResType further down. With force, whichever call
        // runs last wins; with a false flag, the second write goes to tryPut instead.
        return put("res_type", resourceType, isForce)
    }

    fun setResourceType(resourceType: String?): ILogParams {
        return setResourceType(resourceType, true)
    }

    fun getResourceType(): String? {
        return get("res_type")
    }

    /**
     * Writes app_entrance with the usual flag routing.
     */
    fun setAppEntrance(appEntrance: String?, isForce: Boolean): ILogParams {
        return put("app_entrance", appEntrance, isForce)
    }

    fun setAppEntrance(appEntrance: String?): ILogParams {
        return setAppEntrance(appEntrance, true)
    }

    fun getAppEntrance(): String? {
        return get("app_entrance")
    }

    /**
     * position is separate from link_position and location; each of the three has its own key.
     */
    fun setPosition(position: String?, isForce: Boolean): ILogParams {
        return put("position", position, isForce)
    }

    fun setPosition(position: String?): ILogParams {
        return setPosition(position, true)
    }

    fun getPosition(): String? {
        return get("position")
    }

    fun setMonitorName(monitorName: String?, isForce: Boolean): ILogParams {
        return put("monitor_name", monitorName, isForce)
    }

    fun setMonitorName(monitorName: String?): ILogParams {
        return put("monitor_name", monitorName, true)
    }

    fun getMonitorName(): String? {
        return get("monitor_name")
    }

    fun setLocation(location: String?, isForce: Boolean): ILogParams {
        return put("location", location, isForce)
    }

    fun setLocation(location: String?): ILogParams {
        return setLocation(location, true)
    }

    fun getLocation(): String? {
        return get("location")
    }

    /**
     * sub_feed_type and feed_type are independent keys, and neither setter touches the other.
     */
    fun setSubFeedType(subFeedType: String?, isForce: Boolean): ILogParams {
        return put("sub_feed_type", subFeedType, isForce)
    }

    fun setSubFeedType(subFeedType: String?): ILogParams {
        return setSubFeedType(subFeedType, true)
    }

    fun getSubFeedType(): String? {
        return get("sub_feed_type")
    }

    fun setLinkPosition(linkPosition: String?, isForce: Boolean): ILogParams {
        return put("link_position", linkPosition, isForce)
    }

    fun setLinkPosition(linkPosition: String?): ILogParams {
        return setLinkPosition(linkPosition, true)
    }

    fun getLinkPosition(): String? {
        return get("link_position")
    }

    fun setFeedType(feedType: String?, isForce: Boolean): ILogParams {
        return put("feed_type", feedType, isForce)
    }

    fun setFeedType(feedType: String?): ILogParams {
        return setFeedType(feedType, true)
    }

    fun getFeedType(): String? {
        return get("feed_type")
    }

    /**
     * Reads controls_name, which the two setters below write.
     */
    fun getControlsName(): String? {
        return get("controls_name")
    }

    fun setControlsName(controlsName: String?, isForce: Boolean): ILogParams {
        return put("controls_name", controlsName, isForce)
    }

    fun setControlsName(controlsName: String?): ILogParams {
        return setControlsName(controlsName, true)
    }


    //用户登录方式、登录时间
    fun setLoginChannel(loginChannel: String?, isForce: Boolean): ILogParams {
        // Writes login_channel. Only setters are declared for the login keys.
        return put("login_channel", loginChannel, isForce)
    }

    fun setLoginChannel(loginChannel: String?): ILogParams {
        return setLoginChannel(loginChannel, true)
    }

    /**
     * Takes text only, so any login timestamp must already be formatted by the caller.
     */
    fun setLoginTime(loginTime: String?, isForce: Boolean): ILogParams {
        return put("login_time", loginTime, isForce)
    }

    fun setLoginTime(loginTime: String?): ILogParams {
        return setLoginTime(loginTime, true)
    }

    //广告相关
    fun getAdExtraParams(): String? {
        // Returns the raw ad JSON text that addAdExtraParams parses and rewrites.
        return get("ad_extra_params")
    }

    /**
     * Forces the write by calling put directly with true, bypassing the flagged overload below.
     */
    fun setAdExtraParams(ad_extra_params: String?): ILogParams {
        return put("ad_extra_params", ad_extra_params, true)
    }

    fun setAdExtraParams(ad_extra_params: String?, isForce: Boolean): ILogParams {
        return put("ad_extra_params", ad_extra_params, isForce)
    }

    /**
     * Runs the same parse, set and serialize cycle as addExtraParams, but on ad_extra_params. The
     * two JSON values are independent, so adding a key to one never touches the other. Example:
     * with ad_extra_params empty, adding ("slot", 1) writes {"slot":1}.
     */
    fun addAdExtraParams(key: String, value: Any?): ILogParams {
        var extras = JSONObject()
        // 如果有值，需要合并
        if (!getAdExtraParams().isNullOrBlank()) {
            extras = try {
                JSONObject(getAdExtraParams())
            } catch (ex: Exception) {
                JSONObject()
            }
        }
        try {
            extras.put(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The merged text is always written with force, even when put failed and the object is
        // unchanged.
        return setAdExtraParams(extras.toString())
    }

    /**
     * Writes controls_id, a separate key from controls_name.
     */
    fun setControlsId(controlsId: String?, isForce: Boolean): ILogParams {
        return put("controls_id", controlsId, isForce)
    }

    fun setControlsId(controlsId: String?): ILogParams {
        return setControlsId(controlsId, true)
    }

    fun getControlsId(): String? {
        return get("controls_id")
    }

    /**
     * Writes search_id with the usual flag routing.
     */
    fun setSearchId(searchId: String?, isForce: Boolean): ILogParams {
        return put("search_id", searchId, isForce)
    }

    fun setSearchId(searchId: String?): ILogParams {
        return setSearchId(searchId, true)
    }

    fun getSearchId(): String? {
        return get("search_id")
    }

    fun setSource(source: String?, isForce: Boolean): ILogParams {
        return put("source", source, isForce)
    }

    fun setSource(source: String?): ILogParams {
        return put("source", source, true)
    }

    fun getSource(): String? {
        return get("source")
    }

    fun setPlayTime(playTime: String?, isForce: Boolean): ILogParams {
        return put("play_time", playTime, isForce)
    }

    fun setPlayTime(playTime: String?): ILogParams {
        return put("play_time", playTime, true)
    }

    fun getPlayTime(): String? {
        return get("play_time")
    }

    fun setPlaySpeed(playSpeed: String?, isForce: Boolean): ILogParams {
        return put("play_speed", playSpeed, isForce)
    }

    fun setPlaySpeed(playSpeed: String?): ILogParams {
        return put("play_speed", playSpeed, true)
    }

    fun getPlaySpeed(): String? {
        return get("play_speed")
    }

    /**
     * Shares the res_type key with setResourceType; the two methods are interchangeable for
     * writing.
     */
    fun setResType(resType: String?, isForce: Boolean): ILogParams {
        return put("res_type", resType, isForce)
    }

    fun setResType(resType: String?): ILogParams {
        return put("res_type", resType, true)
    }

    fun getResType(): String? {
        return get("res_type")
    }

    fun setActivityId(activityId: String?, isForce: Boolean): ILogParams {
        return put("activity_id", activityId, isForce)
    }

    fun setActivityId(activityId: String?): ILogParams {
        return put("activity_id", activityId, true)
    }

    fun getActivityId(): String? {
        return get("activity_id")
    }

    /**
     * video_id and video_length are always written with force; these methods give callers no way
     * to choose tryPut for them.
     */
    fun setVideoId(videoId: String?): ILogParams {
        return put("video_id", videoId, true)
    }

    fun getVideoId(): String? {
        return get("video_id")
    }

    fun setVideoLength(videoLength: String?): ILogParams {
        return put("video_length", videoLength, true)
    }

    fun getVideoLength(): String? {
        return get("video_length")
    }

    //event
    fun eventEnterPage(): ILogParams {
        // The event helpers pass a fixed name to the abstract setEvent and return its result. They
        // write no parameter key themselves, so parameters can be chained before or after them.
        return setEvent("enter_page")
    }

    fun eventClientShow(): ILogParams {
        return setEvent("client_show")
    }

    fun eventClientShowOver(): ILogParams {
        return setEvent("client_show_over")
    }

    fun eventEnterApp(): ILogParams {
        return setEvent("enter_app")
    }

    fun eventExitApp(): ILogParams {
        // The event name sent is close_app, not exit_app.
        return setEvent("close_app")
    }

    fun eventRtShareToPlatform(): ILogParams {
        return setEvent("rt_share_to_platform")
    }

    fun eventRtLike(): ILogParams {
        return setEvent("rt_like")
    }

    fun eventRtCancelLike(): ILogParams {
        // Cancel events put cancel_ before rt_, as in cancel_rt_like, rather than rt_cancel_like.
        return setEvent("cancel_rt_like")
    }

    fun eventRtFavourite(): ILogParams {
        return setEvent("rt_favourite")
    }

    fun eventRtCancelFavourite(): ILogParams {
        return setEvent("cancel_rt_favourite")
    }

    //停留时长
    fun eventStayPagePageId(): ILogParams {
        // stay_page_pageid and stay_page_search are two distinct stay event names; the stay_time
        // value is set separately.
        return setEvent("stay_page_pageid")
    }

    fun eventStayPageSearch(): ILogParams {
        return setEvent("stay_page_search")
    }

    fun eventClickEvent(): ILogParams {
        return setEvent("click_event")
    }

    fun eventEnterSubPage(): ILogParams {
        return setEvent("enter_sub_page")
    }

    fun eventStaySubPage(): ILogParams {
        return setEvent("stay_sub_page")
    }

    /**
     * Sets monitor_event. The monitor_id and monitor_name values are set through their own
     * setters.
     */
    fun eventMonitorEvent(): ILogParams {
        return setEvent("monitor_event")
    }

    fun eventClickBtnLogin(): ILogParams {
        return setEvent("click_btn_login")
    }

    fun eventEnterMenuMy(): ILogParams {
        return setEvent("enter_menu_my")
    }

    fun eventStayMenuMy(): ILogParams {
        return setEvent("stay_menu_my")
    }

    fun eventGoDetail(): ILogParams {
        return setEvent("go_detail")
    }

    fun eventClickFeedRefresh(): ILogParams {
        return setEvent("click_feed_refresh")
    }

    fun eventEnterMenuMainFeed(): ILogParams {
        return setEvent("enter_menu_main_feed")
    }

    fun eventStayPageMenuMainFeed(): ILogParams {
        return setEvent("stay_page_menu_main_feed")
    }

    fun eventSlideEvent(): ILogParams {
        return setEvent("slide_event")
    }

    /**
     * video_play and video_over only name the event; play_time, play_speed and the video keys must
     * be set separately.
     */
    fun eventVideoPlay(): ILogParams {
        return setEvent("video_play")
    }

    fun eventVideoOver(): ILogParams {
        return setEvent("video_over")
    }

    fun eventLoginEvent(): ILogParams {
        return setEvent("login_event")
    }

    /**
     * A named companion object with no body. It gives the interface a singleton reachable as
     * LogParamsBuilder.LogParamsHelper, but declares no state or members here.
     */
    companion object LogParamsHelper
}
