/*
 * Holds one reply setting's message text and on/off switch, plus greeting-only flags, each read
 * from a JSON object. The auto-reply parser keeps the default greeting values, while the greeting
 * parser reads them from the JSON.
 */
package com.ss.android.homed.pm_im.suggest.autoreply

import org.json.JSONObject

class AutoReplyConfig(val mMessage: String,
                      private val mSwitch: Int,
                      val mGreetDisable: Boolean = true,
                      val mGreetTip: String? = null) {

    companion object {
        @JvmStatic
        fun parseAutoReply(json: JSONObject?): AutoReplyConfig? {
            if (json == null) return null
            // A missing status defaults to 1, so isEnabled returns false. optString gives an empty
            // message when the key is absent.
            return AutoReplyConfig(json.optString("autoreply"), json.optInt("status", 1))
        }

        @JvmStatic
        fun parseAutoGreet(json: JSONObject?): AutoReplyConfig? {
            if (json == null) return null
            // If the greeting keys are missing, the switch is 1 (off), greeting is disabled, and
            // the tip is an empty string from optString.
            return AutoReplyConfig(json.optString("autogreet"),
                json.optInt("greet_switch", 1),
                json.optBoolean("greet_disables", true),
                json.optString("greet_tip"))
        }
    }

    // A switch value of 0 means the reply is turned on
    fun isEnabled(): Boolean = mSwitch == 0

}
