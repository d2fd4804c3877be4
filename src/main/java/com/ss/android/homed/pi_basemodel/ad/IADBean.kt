/*
 * Declares serializable ad data: id, type, log extra, open and web URLs, web title, tracking URL
 * arrays and an isLegal check.
 */
package com.ss.android.homed.pi_basemodel.ad

import java.io.Serializable

interface IADBean : Serializable {
    fun getId(): String?

    fun getType(): String?

    fun getLogExtra(): String?

    fun getOpenUrl(): String?

    fun getWebTitle(): String?

    fun getWebUrl(): String?


    fun getTrackUrlList(): Array<String>?

    fun getClickTrackUrlList(): Array<String>?

    fun isLegal(): Boolean
}
