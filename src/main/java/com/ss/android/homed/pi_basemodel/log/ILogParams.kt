/*
 * Declares a serializable contract for a set of string log parameters tied to one event name. It
 * can merge parameters in from other params, a Uri, a map or JSON, and write them out to a URL,
 * Intent, Bundle or JSON.
 */
package com.ss.android.homed.pi_basemodel.log

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import org.json.JSONObject
import java.io.Serializable

interface ILogParams : LogParamsBuilder, Serializable {

    fun getEvent():String

    fun getEntrySet(): Set<MutableMap.MutableEntry<String, String>>

    fun getKeys():Set<String>

    override fun get(key:String): String

    /**
     * The overrides narrow the builder's return type to ILogParams, so chained calls keep access
     * to these members.
     */
    override fun setEvent(event: String):ILogParams

    override fun put(key:String?, value: String?): ILogParams

    override fun tryPut(key:String?, value: String?): ILogParams

    fun put(logParams:ILogParams?):ILogParams

    fun tryPut(logParams:ILogParams):ILogParams

    fun put(logUri: Uri):ILogParams

    fun put(logMap: Map<String, String>):ILogParams

    fun put(jsonObject: JSONObject):ILogParams

    fun remove(key:String)

    fun addToUrl(url:String):String

    fun insertToIntent(intent: Intent)

    fun insertParamsToBundle(bundle: Bundle)

    fun insertToJson(jsonObject: JSONObject)

    fun insertToBundle(bundle: Bundle)

    fun toJson():JSONObject

    fun toMap(): Map<String, String>

    fun size():Int

    /**
     * An empty companion object lets extension functions be declared on ILogParams.Companion.
     */
    companion object
}
