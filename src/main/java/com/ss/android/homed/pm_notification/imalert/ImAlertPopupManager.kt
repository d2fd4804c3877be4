/*
 * Shows incoming IM notifications as overlay windows drawn over other apps, using three views: a
 * compact alert (quickReplyPopup), a second alert for details (detailPopup) and a full-screen list
 * of fast replies. showNotification adds all three windows once, when none is attached, then sends
 * the new item to one alert according to popupState and passes hideRunnable to
 * FrontendLeakService. setPopupState moves intent and data between the two alerts and shifts the
 * compact alert's y position. Button callbacks on the compact alert and the reply list log click
 * events, open the chat, and step popupState back down. Every member first calls PatchProxy.proxy;
 * when the result isSupported, it returns that result, or returns early, instead of running its
 * own body.
 */
package com.ss.android.homed.pm_notification.imalert

import android.app.Application
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_notification.NotificationFacade
import com.ss.android.homed.pm_notification.NotificationLogHelper
import com.ss.android.homed.pm_notification.bean.NotificationItem
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.UrlUtils

/**
 * Being an object, a single set of views and a single popupState are shared by every notification
 * shown.
 */
object ImAlertPopupManager {
    /**
     * Passed to every PatchProxy.proxy call in this object and left null here.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * popupState为0：三个View都不显示；
     * popupState为1：仅显示合并的Quick reply；
     * popupState 为2：同时显示Detail，Quick reply三个View；
     */
    private var popupState = 0
    /**
     * Looked up from appContext's "window" service on first use, so the application must already
     * be available by then.
     */
    private val windowManager: Lazy<WindowManager> = lazy {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49350)
        return@lazy if (result.isSupported) {
            result.result as WindowManager
        } else {
            appContext.getSystemService("window") as WindowManager
        }
    }
    /**
     * From Android O onward, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases
     * fall back to TYPE_PHONE.
     */
    private val windowType =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE
    /**
     * Not cached: each read asks HomeAppContext again.
     */
    private val appContext: Application
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49374)
            return if (result.isSupported) {
                result.result as Application
            } else {
                HomeAppContext.getInstance().getApplication()
            }
        }
    /**
     * 12 dp converted to pixels once. It is the side inset of every window built by
     * applyLayoutParams.
     */
    private val smallMargin: Lazy<Float> = lazy {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49338)
        return@lazy if (result.isSupported) {
            result.result as Float
        } else {
            DimenUtils.dip2Px(appContext, 12f)
        }
    }
    /**
     * 22 dp in pixels, used only as the side inset of the detail window.
     */
    private val mediumMargin: Lazy<Float> = lazy {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49339)
        return@lazy if (result.isSupported) {
            result.result as Float
        } else {
            DimenUtils.dip2Px(appContext, 22f)
        }
    }
    /**
     * 32 dp in pixels, the y offset of the compact alert while the detail alert is shown above it
     * (state 2).
     */
    private val largeMargin: Lazy<Float> = lazy {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49340)
        return@lazy if (result.isSupported) {
            result.result as Float
        } else {
            DimenUtils.dip2Px(appContext, 32f)
        }
    }
    /**
     * 为true时以是否有父View判断View是否已添加到窗口，否则用isAttachedToWindow判断
     */
    private var useParentCheck = true
    /**
     * Base parameters for every event here. Each log call starts from
     * LogParamsUtils.createCopy(logParams) and then sets its own controls name and sub id.
     */
    private val logParams: ILogParams = LogParamsUtils.createEmptyLogParams().setCurPage("page_push_out_app").setSubId("push_popup_window").setCategoryName("im_message").setPosition("out_app")
    /**
     * Closing the reply list only sets it to GONE; its window stays attached until removeView is
     * called.
     */
    private val fastReplyView: Lazy<IMFastReplyView> = lazy {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49343)
        if (result.isSupported) {
            result.result as IMFastReplyView
        } else {
            IMFastReplyView(appContext).apply {
                closeListener = (object : IMFastReplyView.OnCloseListener {
                    override fun onClose() {
                        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49341).isSupported) {
                            return
                        }
                        this@apply.visibility = View.GONE
                    }
                })
                setOnItemClickListener(object : IMFastReplyView.OnReplyClickListener {

                    // The list is hidden first in every case. The jump and the logging happen only
                    // when the compact alert holds data with a non-empty actionUrl and the tapped
                    // text is non-empty; the text is added to that URL as auto_send_text. The
                    // final onClose call steps the state down: from 2 to 1, or from 1 to all
                    // windows removed.
                    override fun onReplyClick(text: String, position: Int) {
                        if (PatchProxy.proxy(arrayOf(text, position), this, changeQuickRedirect, false, 49342).isSupported) {
                            return
                        }
                        this@apply.visibility = View.GONE
                        val push = quickReplyPopupInstance.data
                        if (push != null && UIUtils.isNotEmpty(push.actionUrl) && UIUtils.isNotEmpty(text)) {
                            //补充参数并跳转
                            val url = UrlUtils.setQueryParam(push.actionUrl, "auto_send_text", text)
                            val pushParams = LogParamsUtils.createEmptyLogParams().setPrePage("page_push_out_app").setEnterFrom("common_words_popup_window\$btn_chat_send")
                            NotificationFacade.getInstance().handleUriWithParams(this@apply.context, url, pushParams)
                            //上报点击事件
                            NotificationLogHelper.logEvent(LogParamsUtils.createCopy(logParams).setSubId("common_words_popup_window").setControlsName("btn_chat_send").setCategoryName(null).eventClickEvent())
                            //收起气泡
                            quickReplyPopupInstance.eventListener?.onClose()
                        }
                    }
                })
            }
        }
    }
    /**
     * The compact alert. Its listener drives every change of popupState that comes from user taps.
     */
    private val quickReplyPopup: Lazy<ImAlertView> = lazy {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49347)
        if (result.isSupported) {
            result.result as ImAlertView
        } else {
            ImAlertView(appContext).apply {
                eventListener = (object : ImAlertView.EventListener {

                    // Opens the reply list and stops FrontendLeakService. While the list is
                    // VISIBLE, hideRunnable does nothing. The show event for the list is logged
                    // only when it hasData.
                    override fun onFastReply() {
                        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49345).isSupported) {
                            return
                        }
                        fastReplyViewInstance.visibility = View.VISIBLE
                        FrontendLeakService.stop()
                        NotificationLogHelper.logEvent(
                                LogParamsUtils.createCopy(logParams).setControlsName("btn_quick_reply").eventClickEvent()
                        )
                        if (fastReplyViewInstance.hasData) {
                            NotificationLogHelper.logEvent(
                                    LogParamsUtils.createCopy(logParams).setSubId("common_words_popup_window").setControlsName("common_words_popup").setCategoryName(null).eventClientShow()
                            )
                        }
                    }

                    // Closes first, so the state steps down before the chat opens. Source page and
                    // entry are then written into the compact alert's stored intent before it is
                    // started.
                    override fun onNormalReply() {
                        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49346).isSupported) {
                            return
                        }
                        onClose()
                        var intent = quickReplyPopupInstance.intent
                        intent = intent?.also {
                            LogParams.insertToIntent(it, LogParamsUtils.createEmptyLogParams().setPrePage("page_push_out_app").setEnterFrom("btn_reply"))
                        }
                        this@apply.context.startActivity(intent)
                        FrontendLeakService.stop()
                        //点击打印细节回复事件
                        NotificationLogHelper.logEvent(LogParamsUtils.createCopy(logParams).setControlsName("btn_reply").eventClickEvent())
                    }

                    // In state 1, all three windows are removed and the state returns to 0. In
                    // state 2, only the list is hidden and the state falls back to 1, which copies
                    // the detail alert's item into the compact alert. In state 0, nothing happens.
                    override fun onClose() {
                        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49344).isSupported) {
                            return
                        }
                        if (popupState == 1) {
                            this@apply.visibility = View.GONE
                            fastReplyViewInstance.visibility = View.GONE
                            removeView(this@apply)
                            removeView(detailPopupInstance)
                            removeView(fastReplyViewInstance)
                            setPopupState(0)
                            FrontendLeakService.stop()
                        } else if (popupState == 2) {
                            fastReplyViewInstance.visibility = View.GONE
                            setPopupState(1)
                        }
                    }
                })
            }
        }
    }
    /**
     * No listener is set on the detail alert, so taps on it never change popupState.
     */
    private val detailPopup: Lazy<ImAlertView> = lazy {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49349)
        return@lazy if (result.isSupported) {
            result.result as ImAlertView
        } else {
            ImAlertView(appContext)
        }
    }
    /**
     * Acts only while the reply list is GONE. It hides both alerts and sets state 0 but leaves the
     * windows attached, so the next showNotification skips adding them again.
     */
    private val hideRunnable: Runnable = Runnable {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49348).isSupported) {
            return@Runnable
        }
        if (fastReplyViewInstance.visibility == View.GONE) {
            quickReplyPopupInstance.visibility = View.GONE
            detailPopupInstance.visibility = View.GONE
            setPopupState(0)
        }
    }

    /**
     * The show event is logged for every call, even when the item is null.
     */
    fun showNotification(item: NotificationItem?, intent: Intent) {
        if (PatchProxy.proxy(arrayOf(item, intent), this, changeQuickRedirect, false, 49351).isSupported) {
            return
        }
        //上报浮层展示
        NotificationLogHelper.logEvent(
                LogParamsUtils.createCopy(logParams).setControlsName("push_popup").eventClientShow()
        )
        // Attachment, not visibility, is checked. The windows are added in the order detail, fast
        // reply, compact, and each of them starts GONE.
        if (!isViewShown(quickReplyPopupInstance) && !isViewShown(detailPopupInstance) &&
                !isViewShown(this.fastReplyViewInstance)) {
            showDetailWindow()
            showFastReplyWindow()
            showQuickReplyWindow()
        }
        // Example: the first item (state 0) goes to the compact alert at y 0. A second item in
        // state 1 replaces it, unless the reply list is open; in that case it goes to the detail
        // alert and state 2 pushes the compact alert down by largeMargin. Further items in state 2
        // replace the detail alert.
        when (popupState) {
            0 -> {
                quickReplyPopupInstance.intent = intent
                quickReplyPopupInstance.bind(item)
                updateViewPosition(quickReplyPopupInstance, -1, 0)
                quickReplyPopupInstance.visibility = View.VISIBLE
                // Assigned directly because setPopupState(1) would copy the detail alert's old
                // intent and data over the item just bound.
                popupState = 1
            }
            1 -> {
                if (fastReplyViewInstance.visibility == View.VISIBLE) {
                    detailPopupInstance.intent = intent
                    detailPopupInstance.bind(item)
                    setPopupState(2)
                } else {
                    quickReplyPopupInstance.intent = intent
                    quickReplyPopupInstance.bind(item)
                }
            }
            2 -> {
                detailPopupInstance.intent = intent
                detailPopupInstance.bind(item)
            }
        }
        // Runs after every routing branch, restarting the service with hideRunnable for each
        // notification.
        FrontendLeakService.reset()
        FrontendLeakService.start(hideRunnable)
    }

    /**
     * Stops the service and resets the state before removing views. removeView skips any view that
     * is not attached, so calling this twice does no harm.
     */
    fun hidePopups() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49359).isSupported) {
            return
        }
        FrontendLeakService.stop()
        setPopupState(0)
        removeView(fastReplyViewInstance)
        removeView(quickReplyPopupInstance)
        removeView(detailPopupInstance)
    }

    /**
     * Full-screen window anchored bottom-start. Replies are loaded only when the window is newly
     * attached, and it starts GONE until onFastReply.
     */
    private fun showFastReplyWindow() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49354).isSupported) {
            return
        }
        if (isViewShown(fastReplyViewInstance)) {
            return
        }
        fastReplyViewInstance.visibility = View.GONE
        fastReplyViewInstance.loadReplies()
        val lp = WindowManager.LayoutParams().let { applyLayoutParams(it) }
        lp.gravity = Gravity.RELATIVE_LAYOUT_DIRECTION or Gravity.START or Gravity.BOTTOM
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.x = 0
        windowManagerInstance.addView(fastReplyViewInstance, lp)
    }

    /**
     * Uses the base parameters unchanged: top-start, inset by smallMargin on both sides.
     */
    private fun showQuickReplyWindow() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49366).isSupported) {
            return
        }
        if (isViewShown(quickReplyPopupInstance)) {
            return
        }
        quickReplyPopupInstance.visibility = View.GONE
        val lp = WindowManager.LayoutParams().let { applyLayoutParams(it) }
        windowManagerInstance.addView(quickReplyPopupInstance, lp)
    }

    /**
     * Example: on a 1080 px wide display with a 66 px medium margin, the detail window gets x 66
     * and width 1080 - 132 = 948.
     */
    private fun showDetailWindow() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49358).isSupported) {
            return
        }
        if (isViewShown(detailPopupInstance)) {
            return
        }
        detailPopupInstance.visibility = View.GONE
        val lp = WindowManager.LayoutParams().let { applyLayoutParams(it) }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = mediumMarginPx.toInt()
        lp.width = (windowManagerInstance.defaultDisplay.width - 2 * mediumMarginPx).toInt()
        windowManagerInstance.addView(detailPopupInstance, lp)
    }

    /**
     * Changes the given instance in place and returns it. NOT_FOCUSABLE together with
     * NOT_TOUCH_MODAL lets touches outside the window reach what is behind it, and keeps keyboard
     * focus away from it.
     */
    private fun applyLayoutParams(layoutParams: WindowManager.LayoutParams): WindowManager.LayoutParams {
        val result = PatchProxy.proxy(arrayOf(layoutParams), this, changeQuickRedirect, false, 49362)
        return if (result.isSupported) {
            result.result as WindowManager.LayoutParams
        } else {
            layoutParams.apply {
                this.type = windowType
                this.format = PixelFormat.RGBA_8888
                this.gravity = Gravity.RELATIVE_LAYOUT_DIRECTION or Gravity.START or Gravity.TOP
                this.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                this.height = WindowManager.LayoutParams.WRAP_CONTENT
                // Example: a 1080 px display with a 36 px small margin gives width 1008 and x 36.
                this.width = (windowManagerInstance.defaultDisplay.width - 2 * smallMarginPx).toInt()
                this.x = smallMarginPx.toInt()
            }
        }
    }

    /**
     * -1 means "keep this coordinate", so -1 can never be set as a real position. The view must
     * already be added, because its layoutParams are cast to WindowManager.LayoutParams.
     */
    private fun updateViewPosition(view: View, x: Int, y: Int) {
        if (PatchProxy.proxy(arrayOf(view, x, y), this, changeQuickRedirect, false, 49352).isSupported) {
            return
        }
        val lp = view.layoutParams as WindowManager.LayoutParams
        if (x != -1) {
            lp.x = x
        }
        if (y != -1) {
            lp.y = y
        }
        windowManagerInstance.updateViewLayout(view, lp)
    }

    /**
     * Only attached views are removed. Setting GONE afterwards means a window added again starts
     * hidden.
     */
    private fun removeView(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 49363).isSupported) {
            return
        }
        if (isViewShown(view)) {
            windowManagerInstance.removeViewImmediate(view)
            view.visibility = View.GONE
        }
    }

    /**
     * Reports attachment, not visibility: a view that was added but is GONE still counts as shown.
     */
    private fun isViewShown(view: View): Boolean {
        val result = PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 49367)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            if (useParentCheck) view.parent != null else view.isAttachedToWindow
        }
    }

    /**
     * State 0 only records the value. State 1 copies the detail alert's intent and data into the
     * compact alert and moves it to y 0. State 2 shows the detail alert and moves the compact
     * alert down by largeMargin.
     */
    private fun setPopupState(state: Int) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 49371).isSupported) {
            return
        }
        popupState = state
        if (state == 1) {
            detailPopupInstance.visibility = View.GONE
            quickReplyPopupInstance.intent = detailPopupInstance.intent
            quickReplyPopupInstance.bind(detailPopupInstance.data)
            updateViewPosition(quickReplyPopupInstance, -1, 0)
        } else if (state == 2) {
            detailPopupInstance.visibility = View.VISIBLE
            updateViewPosition(quickReplyPopupInstance, -1, largeMarginPx.toInt())
        }
    }

    /**
     * The margin getters read their lazy values, so each dp-to-pixel conversion runs once, on
     * first use.
     */
    private val smallMarginPx: Float
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49357)
            return if (result.isSupported) result.result as Float else smallMargin.value
        }

    private val mediumMarginPx: Float
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49361)
            return if (result.isSupported) result.result as Float else mediumMargin.value
        }

    private val largeMarginPx: Float
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49355)
            return if (result.isSupported) result.result as Float else largeMargin.value
        }

    /**
     * Reading any of the getters below creates the underlying lazy window manager or view on first
     * access.
     */
    private val windowManagerInstance: WindowManager
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49356)
            return (if (result.isSupported) result.result else windowManager.value) as WindowManager
        }

    private val fastReplyViewInstance: IMFastReplyView
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49360)
            return (if (result.isSupported) result.result else fastReplyView.value) as IMFastReplyView
        }

    private val quickReplyPopupInstance: ImAlertView
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49364)
            return (if (result.isSupported) result.result else quickReplyPopup.value) as ImAlertView
        }

    private val detailPopupInstance: ImAlertView
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49372)
            return (if (result.isSupported) result.result else detailPopup.value) as ImAlertView
        }
}
