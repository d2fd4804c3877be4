/*
 * Ad bean that exposes a date, title, source, button text, image ratio and image and avatar URLs.
 */
package com.ss.android.homed.pi_basemodel.ad

interface IEssayADBean : IADBean {

    fun getDate(): String?
    fun getImageRadio(): Double
    fun getButtonText(): String?
    fun getTitle(): String?
    fun getSource():String?
    fun getImageUrl(): String?
    fun getAvatarUrl(): String?
}
