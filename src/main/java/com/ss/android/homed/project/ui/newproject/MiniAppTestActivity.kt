/*
 * Test screen that pre-fills an input with a sslocal microapp link. When the scan button is
 * tapped, it hands the field's current text to the dispatcher.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.homed.project.ProjectDispatcher
import com.ss.android.homed.project.R
import kotlinx.android.synthetic.main.activity_mini_app_test.*

class MiniAppTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mini_app_test)
        etInput.setText("sslocal://microapp?version=v2&app_id=YOUR_APP_ID&scene=990001&version_type=current&bdp_log=%7B%22launch_from%22%3A%22scan%22%2C%22location%22%3A%22qr_code%22%7D&__ttyppe__=1&tech_type=1&bdpsum=9c0aa68")
        btn_scan.setOnClickListener {
            // The field is read on each tap, so any edits to the pre-filled link are what gets
            // sent; an empty field sends nothing.
            val data: String = etInput.text.toString()
            if (!data.isNullOrEmpty()) {
                ProjectDispatcher.notifyString(data)
            }
        }
    }

    companion object {
        fun start(context: Context) {
        }
    }
}
