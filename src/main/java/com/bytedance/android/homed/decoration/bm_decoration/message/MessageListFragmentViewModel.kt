/*
 * Drives the message-center list screen. It fetches system messages and turns them into a diffed
 * page of adapter items. It publishes that page, plus skeleton and push-tip flags, through
 * LiveData for the fragment to observe. init must run first, because it builds the log parameters
 * that every report and click event copies, and it starts the background check for the
 * notification tip. loadFirstPage shows the skeleton only on its first call, and clicking a
 * message card opens a Flutter list page and marks the data stale so reloadIfNeeded refetches
 * later.
 */
package com.bytedance.android.homed.decoration.bm_decoration.message

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.bytedance.android.homed.decoration.bm_decoration.message.adapter.MessageAdapterFactory.ViewType
import com.bytedance.android.homed.decoration.bm_decoration.message.adapter.callback.MessageItemCallback
import com.bytedance.android.homed.decoration.bm_decoration.message.data.SystemMessageListBuilder
import com.bytedance.android.homed.decoration.bm_decoration.message.data.item.SystemMessageItemWrapper
import com.bytedance.android.homed.decoration.bm_decoration.message.impression.reportImpression
import com.bytedance.android.homed.decoration.bm_decoration.message.request.requestSystemMessages
import com.bytedance.android.homed.decoration.bm_decoration.message.system_message.bean.SystemMessageList
import com.bytedance.android.homed.decoration.bm_decoration.message.tip.MessageTabTipStore
import com.bytedance.android.homed.decoration.bm_decoration.message.tip.MessageUnreadManager
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.ss.android.flutter_api.IFlutterDepend
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.manager.ServiceLocator
import com.ss.android.homed.pi_basemodel.collection2.PagedCollection
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_app_base.AppLogReporter
import com.ss.android.homed.pm_app_base.service.ServiceLocator as AccountServiceLocator
import com.ss.android.homed.pu_base_ui.skeleton.SkeletonService
import com.ss.android.homed.uikit.commonadapter.CommonMuliteAdapter
import com.ss.android.homed.uikit.commonadapter.simple.TemplateData
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem
import com.evsaria.android.utils.ThreadUtils2
import com.evsaria.android.utils.common.NotificationUtils
import org.json.JSONObject
import java.io.Serializable

class MessageListFragmentViewModel: LoadingViewModel() {
    val pairLiveData = MutableLiveData<Pair<Int, String>>()
    val diffResultLiveData = MutableLiveData<PagedCollection<TemplateData, DiffUtil.DiffResult>>()
    val skeletonLiveData = MutableLiveData<Boolean>()
    val unitLiveData = MutableLiveData<Unit>()
    val pushTipsLiveData = MutableLiveData<Boolean>()
    /**
     * Created lazily, this builder converts the fetched SystemMessageList into the paged
     * collection together with its DiffUtil result.
     */
    private val mDataHelper by lazy {
        SystemMessageListBuilder()
    }

    var logParams: ILogParams? = null
        private set
    /**
     * Holds the last requested skeleton state, so repeated show or hide calls post nothing new.
     */
    private var skeletonShowing = false
    private var firstLoad = true
    /**
     * Set after a card opens the Flutter list, and cleared by reloadIfNeeded once it has started a
     * reload.
     */
    var needReload = false
    private var messageCounts = HashMap<String, Int>()

    fun init(params: ILogParams?, bundle: Bundle?) {
        val controls_name = "bottom_module\$main_menu_tab"
        // Enter-from is fixed to the bottom tab control name. setPrePage changes nothing before
        // this runs, because logParams is still null.
        logParams = LogParamsUtils.createCopy(params).setEnterFrom(controls_name)
        checkPushTips(SkeletonService.getApplication())
    }

    fun setPrePage(prePage: String?) {
        logParams?.setPrePage(prePage)
    }

    private fun loadSystemMessages(showSkeleton: Boolean) {
        // Turns the skeleton on. When showSkeleton is true, every callback path below turns it off
        // again.
        if (showSkeleton) showSkeletonLoading(true)
        requestSystemMessages(object : EmptyResultCallback<SystemMessageList>() {
            override fun onStart(result: ApiResult<SystemMessageList>) {
                // The list is built and published in onStart, which also pushes the total count
                // into the unread manager. onError and onSuccess only end the skeleton.
                val pack = mDataHelper.buildList(result.data)
                notifyDiffResult(pack)
                if (showSkeleton) showSkeletonLoading(false)
                MessageUnreadManager.fetchUnreadCount().setUnreadCount(result.data.totalCount)
            }

            override fun onError(result: ApiResult<SystemMessageList>?) {
                // Errors go through the success path, so a failed request still hides the
                // skeleton.
                onSuccess(result)
            }

            override fun onSuccess(result: ApiResult<SystemMessageList>?) {
                if (showSkeleton) showSkeletonLoading(false)
            }
        })
    }

    fun loadFirstPage() {
        loadSystemMessages(firstLoad)
        // After the first call firstLoad stays false, so later first-page loads skip the skeleton.
        if (firstLoad) firstLoad = false
    }

    fun bindAdapter(adapter: CommonMuliteAdapter) {
        adapter.registerHolder(ViewType.systemMessageType, object : MessageItemCallback {
            override fun onMessageClick(context: Context?, uiItem: SystemMessageItemWrapper) {
                val params = HashMap<String, Any>()
                // Uses an empty project id when the user center service or its session id is
                // missing.
                params["projectId"] = AccountServiceLocator.getUserCenterService()?.sessionId ?: ""
                params["title"] = uiItem.getCurrentMessage().title
                params["messageType"] = uiItem.getCurrentMessage().messageType.toString()
                openFlutterList(context, params)
                // Marks the list as stale, so counts that change in the Flutter page are refetched
                // when reloadIfNeeded is called.
                needReload = true
                AppLogReporter.sendLogParams(LogParamsUtils.createCopy(logParams).eventClickEvent()
                        .setControlsName("im_card").setSubId("be_null").setCategoryName(uiItem.getCurrentMessage().title)
                        .addExtraParams("red_num", uiItem.getCurrentMessage().messageCount), null)
            }

            // Sends a client-show event for each card binding, with the card's current message
            // count as red_num. The fields match the click event.
            override fun onMessageBound(uiItem: SystemMessageItemWrapper) {
                AppLogReporter.sendLogParams(LogParamsUtils.createCopy(logParams).eventClientShow()
                        .setControlsName("im_card").setSubId("be_null").setCategoryName(uiItem.getCurrentMessage().title)
                        .addExtraParams("red_num", uiItem.getCurrentMessage().messageCount), null)
            }

        })
    }

    private fun openFlutterList(context: Context?, params: HashMap<String, Any>) {
        // If no Flutter dependency is registered, the click does nothing.
        val flutterDepend = ServiceLocator.getService(IFlutterDepend::class.java) ?: return
        val consumerParamsMap = HashMap<String,Any>().apply {
            val reportParamsJson = JSONObject().apply {
                put("enter_from", "im_card")
                put("pre_page", "page_message_center")
            }.toString()
            put("report_params", reportParamsJson)
            put("android_top_height", DimenUtils.getStatusBarHeight(context))
            // Added last, so a caller key equal to one of the default keys would replace that
            // default.
            putAll(params)
        }
        // HashMap is Serializable, so this cast holds for the intent extra.
        val intent = flutterDepend.createFlutterIntent(context, "", "DecorationFlutterBusiness", "/message_list", consumerParamsMap as Serializable, "DecorationFlutterBusiness")
        // A null context skips the launch without any error.
        context?.startActivity(intent)
    }

    private fun notifyDiffResult(pack: PagedCollection<TemplateData, DiffUtil.DiffResult>?) {
        // A null pack from the builder leaves the current list as it is.
        if (pack == null) return
        ThreadFacade.runOnMainThreadAtFront {
            diffResultLiveData.setValue(pack)
        }
    }

    private fun showSkeletonLoading(show: Boolean) {
        if (skeletonShowing != show) {
            ThreadFacade.runOnMainThreadAtFront {
                skeletonLiveData.setValue(show)
            }
            // The flag is updated at once on the calling thread, ahead of the posted LiveData
            // change, so a second call with the same value is dropped.
            skeletonShowing = show
        }
    }

    fun reportEnterPage() {
        reportImpression(LogParamsUtils.createCopy(logParams).eventEnterPage(), null)
    }

    fun reportStayTime(stayTime: Long) {
        reportImpression(LogParamsUtils.createCopy(logParams).setStayTime(stayTime).eventStayPagePageId(), null)
    }

    private fun checkPushTips(context: Context) {
        // Runs off the main thread, which is why postValue is used below. Any exception is printed
        // and no tip value is posted.
        ThreadUtils2.getInstance().post(Runnable {
            try {
                if (!NotificationUtils.isNotificationEnabled(context.applicationContext)) {
                    val currentTime = System.currentTimeMillis()
                    val lastChancelTime = MessageTabTipStore.getCloseTime()
                    val closeCount = MessageTabTipStore.getCloseCount()
                    // show the tip again only a week after the last close and if it was closed fewer than two times
                    if (currentTime - lastChancelTime < 604800000L || closeCount >= 2) return@Runnable
                    pushTipsLiveData.postValue(true)
                    AppLogReporter.sendLogParams(LogParamsUtils.createCopy(logParams).eventClientShow()
                            .setControlsName("be_null").setSubId("push_open_tips"), null)
                } else {
                    // With notifications enabled, false is posted so observers can hide the tip.
                    pushTipsLiveData.postValue(false)
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        })
    }

    fun reloadIfNeeded() {
        if (needReload) {
            // Reloads without the skeleton, so the current list stays on screen while it
            // refreshes.
            loadSystemMessages(false)
            needReload = false
        }
    }

}
