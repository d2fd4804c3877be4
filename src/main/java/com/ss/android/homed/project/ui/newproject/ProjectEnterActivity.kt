/*
 * Debug menu that lists a fixed set of titled rows and routes each click by comparing the clicked
 * text with the entries of the shared titles array. The remaining rows open other debug screens or
 * actions, while rows 13, 14, 18, 19 and 21 flip a setting held by the view model and then write
 * the view model's new label back into their own title slot. onCreate fills those five titles from
 * the view model and calls notifyDataSetChanged so the list shows the current values. When
 * ConstantsHM.DEBUG is false the page closes itself.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.sm.ServiceManager
import com.bytedance.router.RouteBuilder
import com.ss.android.homed.gecko.GeckoDebugHelper
import com.ss.android.homed.pi_basemodel.IAccount
import com.ss.android.homed.pi_usercenter.service.IUserCenterService
import com.ss.android.homed.project.ProjectDispatcher
import com.ss.android.homed.project.R
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.utils.constants.ConstantsHM

class ProjectEnterActivity : BaseActivity<ProjectEnterActivityViewModel>() {
    companion object {
        /**
         * Held in the companion object, so the array and any labels written into it are shared by
         * every instance of this activity for the life of the process; entries 13, 14, 18, 19 and
         * 21 are overwritten at runtime, so their literal texts here are only starting values.
         */
        val titles = arrayOf("服务器 Debug", "App 基本信息", "UID 操作相关", "GID 操作相关", "AppLog 操作相关", "JsBridge 调试页", "标志位SP 相关", "下载测试包", "SchemeRouter 测试", "任意门", "测试字体", "GitInfo", "小程序", "splash频控开关", "splash屏蔽巨量开关", "GeckoDebug", "扫码跳转", "退出登录（测试使用）", "Gecko切换到线上key", "微信小程序开关", "PIA Debug", "h5移除homed_gecko")

        fun launch(context: Context) {
            context.startActivity(Intent(context, ProjectEnterActivity::class.java))
        }
    }

    /**
     * Built from the shared titles array; each relabel method below calls notifyDataSetChanged on
     * it after changing an entry.
     */
    private val adapter = ProjectEnterAdapter(titles)
    private val itemClickListener = object: ProjectEnterAdapter.EnterItemClickListener {
        override fun onItemClick(view: View, item: String, position: Int) {
            // The when compares strings against the array's current contents, top to bottom; if
            // two entries ever held the same text the earlier branch would win, and an item that
            // matches no entry does nothing.
            when (item) {
                titles[0] -> {
                    ServerDebugNewActivity.start(this@ProjectEnterActivity)
                }
                titles[1] -> {
                    AppInfoProjectActivity.startActivity(this@ProjectEnterActivity)
                }
                titles[2] -> {
                    UidProjectActivity.start(this@ProjectEnterActivity)
                }
                titles[3] -> {
                    GidProjectActivity.start(this@ProjectEnterActivity)
                }
                titles[4] -> {
                    AppLogProjectActivity.startActivity(this@ProjectEnterActivity)
                }
                titles[5] -> {
                    ProjectDispatcher.openUri(this@ProjectEnterActivity, Uri.parse("https://debug-tools.example/"))
                }
                titles[6] -> {
                    SpFlagActivity.start(this@ProjectEnterActivity)
                }
                titles[7] -> {
                    viewModel.startDownloadActivity(this@ProjectEnterActivity)
                }
                titles[8] -> {
                    SchemeRouterActivity.startSchemeRouter(this@ProjectEnterActivity)
                }
                titles[9] -> {
                    AnywhereDoorActivity.startActivity(this@ProjectEnterActivity)
                }
                titles[10] -> {
                    FontTestActivity.start(this@ProjectEnterActivity)
                }
                titles[11] -> {
                    GitInfoActivity.start(this@ProjectEnterActivity)
                }
                titles[12] -> {
                    MiniAppTestActivity.start(this@ProjectEnterActivity)
                }
                titles[13] -> {
                    bindViewModel()
                }
                titles[14] -> {
                    refreshGeckoKey()
                }
                titles[15] -> {
                    GeckoDebugHelper.openDebugMenu(this@ProjectEnterActivity)
                }
                titles[16] -> {
                    ScanTestActivity.requestCameraPermission(this@ProjectEnterActivity)
                }
                titles[17] -> {
                    // Logout runs before the login route opens, so the login page starts with no
                    // previous account in place.
                    ServiceManager.getService(IUserCenterService::class.java).logout(IAccount.LogoutScene.USER_LOGOUT, null)// 清理原来缓存的用户信息
                    RouteBuilder.buildRoute(view.context, "//login")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)//如果设置，则此活动将成为历史堆栈的新任务的开头。
                        .open()
                }
                titles[18] -> {
                    refreshH5Gecko()
                }
                titles[19] -> {
                    refreshSplashBlock()
                }
                titles[20] -> {
                    PiaTestActivity.launch(this@ProjectEnterActivity)
                }
                titles[21] -> {
                    refreshH5GeckoPath()
                }
            }
        }


    }

    override fun getLayoutId() = R.layout.project_activity_enter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)

        // 正式版本直接关闭掉。
        if (!ConstantsHM.DEBUG) {
            finish()
        }

        // When toolBar is null, the title and back handler are skipped; the iv_back view below
        // still closes the page either way.
        toolBar?.let {
            it.setTitle("新调试页面")
            it.applyDefaultStyle()
            it.setBackClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
        }

        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        adapter.setOnItemClickListener(itemClickListener)
        findViewById<RecyclerView>(R.id.recycler_project)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_project)!!.adapter = adapter

        // Replaces the five toggle rows' titles with the view model's current labels, for example
        // titles[13] becomes whatever getSplashFrequencyLabel returns; a single
        // notifyDataSetChanged then redraws every row.
        titles[13] = readFromPageId()
        titles[14] = getElapsedTime()
        titles[19] = readFromActivityKey()
        titles[18] = viewModel.getGeckoAccessKeyLabel()
        titles[21] = viewModel.getRemoveGeckoPathLabel()
        adapter.notifyDataSetChanged()
    }
    private fun readFromPageId(): String {
        return viewModel.getSplashFrequencyLabel()
    }
    private fun readFromActivityKey(): String {
        return viewModel.getMiniProgramTypeLabel()
    }
    /**
     * Toggles the splash frequency setting, then reads its label back into titles[13], so both the
     * row text and the next click comparison use the new value.
     */
    private fun bindViewModel() {

        viewModel.toggleSplashFrequency()
        titles[13] = readFromPageId()
        adapter.notifyDataSetChanged()
    }

    /**
     * Cycles the mini program type and rewrites titles[19]; the click handler finds this row by
     * that index, so the label has to be written back to the same slot.
     */
    private fun refreshSplashBlock() {
        viewModel.cycleMiniProgramType()
        titles[19] = readFromActivityKey()
        adapter.notifyDataSetChanged()
    }

    private fun getElapsedTime(): String {
        return viewModel.getSplashAvoidTtLabel()
    }

    /**
     * Toggles the splash avoid Tt setting and refreshes titles[14] with its new label.
     */
    private fun refreshGeckoKey() {
        viewModel.toggleSplashAvoidTt()
        titles[14] = getElapsedTime()
        adapter.notifyDataSetChanged()
    }

    /**
     * Toggles the Gecko access key switch and refreshes titles[18] with the new label.
     */
    private fun refreshH5Gecko() {
        viewModel.toggleGeckoAccessKeySwitch()
        titles[18] = viewModel.getGeckoAccessKeyLabel()
        adapter.notifyDataSetChanged()
    }

    /**
     * Toggles the remove-Gecko-path setting and refreshes titles[21] with the new label.
     */
    private fun refreshH5GeckoPath() {
        viewModel.toggleRemoveGeckoPath()
        titles[21] = viewModel.getRemoveGeckoPathLabel()
        adapter.notifyDataSetChanged()
    }

    fun useCustomStatusBar(): Boolean = true
}
