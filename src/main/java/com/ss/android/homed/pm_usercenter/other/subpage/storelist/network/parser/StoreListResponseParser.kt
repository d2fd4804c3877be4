/*
 * Connects StoreListParser to the network layer's ResponseParser, so the store list request yields
 * a ReadOnlyStoreList.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.storelist.network.parser

import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.store.ReadOnlyStoreList
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.store.StoreListParser
import org.json.JSONObject

class StoreListResponseParser : ResponseParser<ReadOnlyStoreList>() {

    override fun parseData(json: JSONObject?): ReadOnlyStoreList? {
        return parseStoreList(json)
    }

    /**
     * This is public, so a JSONObject can be parsed without going through a request.
     */
    fun parseStoreList(json: JSONObject?): ReadOnlyStoreList? {
        return StoreListParser.parseStoreList(json)
    }
}
