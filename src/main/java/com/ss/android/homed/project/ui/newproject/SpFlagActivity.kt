/*
 * Shows a one-entry list whose only row clears the flags kept by OnceFlags. Taps are matched by
 * text against the companion's array, and any other text shows a toast.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.project.R
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.utils.common.OnceFlags

public class SpFlagActivity : AppCompatActivity() {

    private val adapter = ProjectEnterAdapter(getItems())
    private val itemClickListener = object :ProjectEnterAdapter.EnterItemClickListener{
        override fun onItemClick(v: View, content: String, position: Int) {
            // Nothing in this class changes the array, so the single row always matches slot 0.
            if(content == getItems()[0]) {
                clearAllFlags()
            }
        else {
            ToastUtils.show(this@SpFlagActivity,"不合法")
        }

    }

}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flag_new)
        findViewById<ImageView>(R.id.iv_project_back)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        adapter.setOnItemClickListener(itemClickListener)
        findViewById<RecyclerView>(R.id.recycler_project)!!.layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_project)!!.adapter = adapter

    }

    private fun clearAllFlags() {
        // Any Throwable from clearing is caught and printed, so the success toast appears only
        // when clearOnceFlags returns normally.
        try {
            OnceFlags.clearOnceFlags()
            ToastUtils.show(this, "一键清除成功")
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    companion object {
        /**
         * Single entry, read as slot 0 by the click listener.
         */
        private val menuItems = arrayOf("一键清除所有标志位")
        fun getItems() : Array<String> {
          return menuItems
        }

        fun start(context: Context) {
            // Opens this screen with an explicit intent and no extras.
            context.startActivity(Intent(context, SpFlagActivity::class.java))
        }
    }
}
