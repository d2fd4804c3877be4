/*
 * Opens a push's target when the push library calls a(). It builds an ACTION_VIEW intent that
 * carries the push id, its source and a notification marker. It uses the parsed open_url as the
 * intent data when there is one, and always returns null.
 */
package com.ss.android.homed.pm_push.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.push.PushBody
import com.bytedance.push.interfaze.v
import org.json.JSONObject

class PushActivityOpener : v {

    override fun a(context: Context, msgFrom: Int, body: PushBody?): JSONObject? {
        if (body == null) {
            return null
        }
        val openUrl = body.open_url
        val id = body.id
        // A missing or unparsable open_url leaves the intent without data.
        val uri: Uri? = if (openUrl == null) {
            null
        } else {
            try {
                Uri.parse(openUrl)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.putExtra("id", id)
        // This flag is needed because the given context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("from_notification", true)
        intent.putExtra("msg_from", msgFrom)
        intent.putExtra("msg_id", id)
        if (uri != null) {
            intent.data = uri
        }
        // Start failures, such as no matching activity, are swallowed, and the method returns null
        // either way.
        try {
            context.startActivity(intent)
        } catch (exception: Exception) {

        }
        return null
    }
}
