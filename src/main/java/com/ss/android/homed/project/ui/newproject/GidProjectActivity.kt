package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ss.android.homed.project.ProjectDispatcher
import com.ss.android.homed.project.R
import com.ss.android.homed.uikit.toast.ToastUtils
import kotlinx.android.synthetic.main.activity_enter_item.*

class GidProjectActivity : AppCompatActivity() {
    // Built during construction from menuItems; the click listener is attached later, in onCreate.
    private val adapter = ProjectEnterAdapter(menuItems)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_item)

        iv_back.setOnClickListener {
            finish()
        }

        adapter.setOnItemClickListener(itemListener)
        recycler_project.layoutManager = LinearLayoutManager(this)
        recycler_project.adapter = adapter
    }

    private val itemListener = object : ProjectEnterAdapter.EnterItemClickListener {
        override fun onItemClick(itemView: View, title: String, position: Int) {
            // Read on each click, so the latest typed text is used; null when the field or its
            // text is absent.
            val gid: String? = et_gid?.text?.toString()
            // Titles are matched by string equality with menuItems entries, so renaming an entry
            // changes which branch it reaches; a title matching none shows a toast.
            when (title) {
                // When the dispatcher returns no action handler, the ?. calls make these entries
                // do nothing.
                menuItems[0] -> {
                    // 微头条
                    ProjectDispatcher.getActionHandler()?.openUrl(this@GidProjectActivity, gid)
                }
                menuItems[1] -> {
                    // 图文
                    ProjectDispatcher.getActionHandler()?.openApp(this@GidProjectActivity, gid)
                }
                menuItems[2] -> {
                    // 视频
                    ProjectDispatcher.getActionHandler()?.let { handler ->
                        val vid: String? = edit_vid.text?.toString()
                        handler.openUrlWithTitle(
                            this@GidProjectActivity, gid, vid
                        )
                    }
                }
                // A null gid is written into the query as the text null, giving group_id=null.
                menuItems[3] -> {
                    // 整屋套图
                    ProjectDispatcher.openUri(
                        this@GidProjectActivity, Uri.parse("homed://page_case_pic_detail?group_id=$gid")
                    )
                }
                menuItems[4] -> {
                    // 图片合集落地页
                    ProjectDispatcher.getActionHandler()?.shareContent(this@GidProjectActivity, gid)
                }
                // This entry uses the info field instead of the gid.
                menuItems[5] -> {
                    // 圈子
                    ProjectDispatcher.getActionHandler()?.let { handler ->
                        val info: String? = et_info?.text?.toString()
                        handler.payOrder(this@GidProjectActivity, info)
                    }
                }
                // Opens a fixed URI and ignores the typed IDs.
                menuItems[6] -> {
                    // 避坑清单
                    ProjectDispatcher.openUri(this@GidProjectActivity, Uri.parse("homed://page_avoid_pit"))
                }
                else -> {
                    ToastUtils.showToast(this@GidProjectActivity, "不合法")
                }
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GidProjectActivity::class.java))
        }

        /**
         * Order matters, because the when branches refer to entries by index 0 through 6.
         */
        val menuItems = arrayOf("进入微头条", "进入图文", "进入视频", "进入整屋套图", "进入图片合集落地页", "进入圈子", "进入避坑清单")
    }
}
