/*
 * Adapts the API response parser to fake IM data: parseData passes the JSON object, which may be
 * null, through parseFakeImPage to FakeImDataParser.parse and returns whatever it yields.
 */
package com.ss.android.homed.pm_im.fake_im.network

import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_im.fake_im.fakedata.FakeImData
import com.ss.android.homed.pm_im.fake_im.fakedata.FakeImDataParser
import org.json.JSONObject

/**
 * <pre>
 *  desc   : 假数据解析处理类
 * </pre>
 */
class FakeImPageParser : ResponseParser<FakeImData>() {

    override fun parseData(jsonObject: JSONObject?): FakeImData? {
        return parseFakeImPage(jsonObject)
    }

    fun parseFakeImPage(jsonObject: JSONObject?): FakeImData? {
        return FakeImDataParser.parse(jsonObject)
    }

}
