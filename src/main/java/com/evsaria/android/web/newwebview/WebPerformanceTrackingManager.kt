/*
 * Holds the stage codes for the front-end page chain and for the search chain, each pairing a
 * monitor id string with an integer status, together with singleton session and status fields.
 */
package com.evsaria.android.web.newwebview

/**
 *
 * DESC：新webview内核 性能监控相关
 */
object WebPerformanceTrackingManager {
    /**
     * currentStatus starts as the string "0". statusMap and the inner maps of chainStatusMap are
     * keyed by Int, and chainStatusMap's outer key is a String.
     */
    private var currentStatus = "0"
    private val statusMap = HashMap<Int, Any>()
    private var currentSessionId: String = ""
    private var sessionTag = ""
    private val chainStatusMap = hashMapOf<String, HashMap<Int, Any>>()

    /**
     * Stages are numbered 0 to 11 in declaration order, so status equals ordinal; FeEmptyStatus
     * has an empty monitor id.
     */
    enum class NormalFeChainStatus(val monitorId: String, val status: Int) {
        FeEmptyStatus("", 0),
        FeEnterPage("enter_page", 1),
        FeLoadUrl("loadurl", 2),
        FeLoadHtml("load_html", 3),
        FeDomReady("domready", 4),
        FeSendRequest("send_request", 5),
        FeGetResponse("get_response", 6),
        FeRenderResult("h5_render_result", 7),
        FeExitPage("exit_page", 8),
        FeBlankDetect("blank_detect", 9),
        FeFetchJsbStart("fetch_jsb_start", 10),
        FeFetchJsbFinish("fetch_jsb_finish", 11)
    }

    /**
     * Here status does not follow ordinal: no entry has 10, so PrefetchJsbCompleted at ordinal 10
     * has status 11, and every later entry is one above its ordinal.
     */
    enum class SearchChainStatus(val monitorId: String, val status: Int) {
        EmptySearchStatus("", 0),
        EnterSearchPage("enter_search_page", 1),
        DetailSearchStart("detail_search_start", 2),
        DetailSearchLoadUrl("detail_search_loadurl", 3),
        DetailSearchLoadHtml("detail_search_load_html", 4),
        DetailSearchSendRequest("detail_search_send_request", 5),
        DetailSearchGetResponse("detail_search_get_response", 6),
        DetailSearchResultTTI("detail_search_result_tti", 7),
        DetailSearchExit("detail_search_exit", 8),
        ExitSearchPage("exit_search_page", 9),
        PrefetchJsbCompleted("prefetch_jsb_completed", 11),
        SearchPagePrefetchUrl("search_page_prefetch_url", 12),
        SearchMiddleStartLoadData("search_middle_start_load_data", 13),
        SearchMiddleShowBanner("search_middle_show_banner", 14),
        SearchMiddleShowRecommendKeyword("search_middle_recommend_keyword", 15),
        SearchMiddleShowSearchTrend("search_middle_search_trend", 16),
        SearchMiddleShowHotTopic("search_middle_hot_topic", 17)
    }
}
