package com.ss.android.homed.pm_usercenter.other.subpage.storelist.network.parser

import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.bean.StoreList
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.store.StoreListParser
import org.json.JSONObject

class StoreListResponseParser : ResponseParser() {

    /**
     * Returns null when StoreListParser cannot build a StoreList, which the request layer receives
     * as the parsed data.
     */
    override fun parseData(json: JSONObject?): Any? {
        return parseStoreList(json)
    }

    fun parseStoreList(json: JSONObject?): StoreList? {
        return StoreListParser.parseStoreList(json)
    }
}
