/*
 * Chainable builder for ad log parameters. Each setter and each event method returns an
 * IADLogParams, so calls can be chained, and build turns the collected values into a JSONObject.
 * Because the type is Serializable, an instance can travel in Bundle and Intent extras. fill
 * merges in another instance, which may be null.
 */
package com.ss.android.homed.pi_basemodel.ad

import java.io.Serializable

import org.json.JSONObject

/**
 * 广告日志参数
 */
interface IADLogParams : Serializable {

    /**
     * This empty companion gives extension functions a receiver on IADLogParams.
     */
    companion object

    fun fill(adLogParams: IADLogParams?): IADLogParams

    /**
     * Returns a String rather than the builder, so this call ends a chain.
     */
    fun event(): String

    fun tag(value: String?): IADLogParams

    fun value(value: String?): IADLogParams

    fun logExtra(value: String?): IADLogParams

    /**
     * Duration is accepted as an Int or as a String through two overloads.
     */
    fun duration(value: Int): IADLogParams
    fun duration(value: String): IADLogParams

    fun refer(value: String?): IADLogParams

    fun videoLength(value: Int): IADLogParams

    fun percent(value: Int): IADLogParams

    fun nt(value: String?): IADLogParams

    fun isADEvent(value: String?): IADLogParams

    fun category(value: String?): IADLogParams

    fun channelID(value: String?): IADLogParams

    /**
     * 扩展参数
     */
    fun adExtraData(value: JSONObject?): IADLogParams

    /**
     * The default for force applies only to Kotlin callers. Java callers must pass all three
     * arguments.
     */
    fun appendADExtraData(key: String?, value: Any?, force: Boolean = true): IADLogParams

    /**
     * Ends the chain by producing the JSONObject.
     */
    fun build(): JSONObject

    /***********************events********************************/
    fun eventShow(): IADLogParams

    /**
     * Every event method takes no argument and returns IADLogParams, so an event can be chosen in
     * the middle of a chain.
     */
    fun eventPlay(): IADLogParams

    fun eventReplay(): IADLogParams

    fun eventAutoPlay(): IADLogParams

    fun eventAutoReplay(): IADLogParams

    fun eventPlayFailed(): IADLogParams

    fun eventPlayBreak(): IADLogParams

    fun eventPlayOver(): IADLogParams

    fun eventClickComment(): IADLogParams

    fun eventClickShare(): IADLogParams

    fun eventOpenUrlApp(): IADLogParams

    fun eventOpenUrlH5(): IADLogParams

    fun eventOpenUrlAppBack(): IADLogParams

    fun eventLeaveClue(): IADLogParams

    fun eventCallPhone(): IADLogParams

    fun eventSendIM(): IADLogParams

    fun eventLike(): IADLogParams

    fun eventShowOver(): IADLogParams

    fun eventDetailShow(): IADLogParams

    fun eventLikeCancel(): IADLogParams

    fun eventOtherClick(): IADLogParams

    fun eventOtherShow(): IADLogParams

    fun eventDeepLinkSuccess(): IADLogParams

    fun eventDeepLinkFailed(): IADLogParams

    fun eventRealtimeClick(): IADLogParams
}
