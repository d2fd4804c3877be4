/*
 * Ad bean carrying a video URL and ID, a nullable base style and an external flag, and accepting
 * an IVideoClientAB.
 */
package com.ss.android.homed.pi_basemodel.ad

interface IVideoADBean : IADBean {


    fun getVideoUrl(): String?

    fun getVideoId(): String?

    fun getBaseStyle(): Int?

    fun isExternal(): Boolean

    fun setVideoClientAB(videoClientAB: IVideoClientAB?)
}
