/*
 * Debug screen that preloads the URL typed into the text field and reports the result in a status
 * line, or opens that same URL through ProjectDispatcher. The view fields resolve lazily, so their
 * first lookup happens in onCreate, after setContentView has set the layout.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.homed.project.ProjectDispatcher
import com.ss.android.homed.project.R
import com.evsaria.android.utils.debug.DebugUtils
import com.evsaria.android.web.bridge.WebBridgeManager

class PiaTestActivity : AppCompatActivity() {

    /**
     * Lazy lookup with !!; reading any of these views before setContentView would fail, because no
     * layout holding these ids would be set yet.
     */
    private val etUrl: EditText by lazy { findViewById<EditText>(R.id.et_url)!! }
    private val btnLoad: Button by lazy { findViewById<Button>(R.id.btn_load)!! }
    private val btnOpen: Button by lazy { findViewById<Button>(R.id.btn_open)!! }
    private val tvStatus: TextView by lazy { findViewById<TextView>(R.id.tv_status)!! }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, PiaTestActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.project_pia_test_activity)

        btnLoad.setOnClickListener {
            try {
                WebBridgeManager.preloadUrl(etUrl.text.toString()) { success, errMsg, duration ->
                    if (success) {
                        // A successful preload is shown as expired 60000 ms, one minute, later.
                        val cacheTtl = 60000L
                        tvStatus.text = "NSR 状态：加载成功 $duration, $errMsg"
                        tvStatus.postDelayed({
                            // Skips the update once the activity is finishing or destroyed, so the
                            // delayed callback does not write to a screen that is going away.
                            if (isFinishing || isDestroyed) return@postDelayed
                            tvStatus.text = "NSR 状态：已过期"
                        }, cacheTtl)
                    } else {
                        tvStatus.text = "NSR 状态：加载失败, $errMsg"
                    }
                }
            } catch (e: Throwable) {
                // Exceptions thrown while preloadUrl is being called land here; the message goes
                // to the status line and the exception is then passed to DebugUtils.throwIfDebug.
                tvStatus.text = "NSR 状态：加载失败, ${e.message}"
                e.printStackTrace()
                DebugUtils.throwIfDebug(e)
            }
        }

        btnOpen.setOnClickListener {
            // Opens the raw field text directly, without needing a preload first.
            ProjectDispatcher.openUri(this, Uri.parse(etUrl.text.toString()))
        }
    }
}
