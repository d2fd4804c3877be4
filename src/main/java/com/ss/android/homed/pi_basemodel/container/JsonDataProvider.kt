/*
 * Lets an implementer expose its data as a nullable JSONObject.
 */
package com.ss.android.homed.pi_basemodel.container

import org.json.JSONObject

interface JsonDataProvider {
    fun getJsonData() : JSONObject?
}
