/*
 * Ad bean exposing rit, cid and a nullable Int from getIsHomedAd.
 */
package com.ss.android.homed.pi_basemodel.ad

interface ISkinADBean: IADBean {

    fun getRit(): String?
    fun getCid(): String?

    fun getIsHomedAd(): Int?
}
