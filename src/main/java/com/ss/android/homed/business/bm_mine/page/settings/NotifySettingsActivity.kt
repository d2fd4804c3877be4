/*
 * Shows and edits notification settings: a read-only mirror of the system push state, plus an
 * alert switch whose type, time-range and weekday rows are visible only while it is on. onCreate
 * wires the clicks and three picker dialogs, observes two LiveData streams from
 * NotifySettingsViewModel and requests the settings. The settings observer paints the views and
 * copies the values into type, periodCode, startTime and endTime. Saves go through
 * saveNotifySettings with the alert switch state plus those fields, replacing only the value being
 * edited. Turning the alert switch on may need a permission round trip, which onResume finishes
 * after the activity has been stopped. Most methods and listeners first call PatchProxy.proxy and
 * skip their body when the result is supported.
 */
package com.ss.android.homed.business.bm_mine.page.settings

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.google.gson.Gson
import com.ss.android.homed.business.bm_mine.R
import com.ss.android.homed.business.bm_mine.page.bean.NotifySettings
import com.bytedance.android.homed.decoration.bm_decoration.report.ImpressionLogger
import com.ss.android.homed.business.bm_mine.utils.TimeTable
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_notification.INotificationBService
import com.ss.android.homed.uikit.toast.ToastUtils
import com.ss.android.homed.uikit.view.MultiPickerDialog
import com.ss.android.homed.uikit.view.SwitchView
import com.ss.android.homed.uikit.view.WheelPickerDialog
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.base.activity.LoadingActivity
import com.evsaria.android.uikit.view.LoadLayout
import com.evsaria.android.utils.common.NotificationUtils
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

/**
 * Acts as the click listener for its own rows; the view model, load layout, toolbar and impression
 * helpers used below are inherited.
 */
class NotifySettingsActivity : LoadingActivity<NotifySettingsViewModel>(), View.OnClickListener {
    /**
     * The three pickers are created in initViews and reused; before that they are null, so the
     * show methods guard against null.
     */
    private var contentPicker: WheelPickerDialog? = null
    private var timePicker: WheelPickerDialog? = null
    private var weekPicker: MultiPickerDialog? = null
    /**
     * Set by markStopped and cleared by onResume, so the resume work runs only when coming back
     * after a stop, not on the first resume.
     */
    private var wasStopped: Boolean = false
    /**
     * Set when onClick requests alert permission; onResume clears it and finishes turning the
     * alert switch on.
     */
    private var awaitingPermission: Boolean = false
    private var open: Boolean = false
    /**
     * The index into this array is the numeric type sent to the view model, and the type picker's
     * first position maps straight to it.
     */
    private val typeLabels: Array<String> = arrayOf("用户每天的第一条消息", "用户每天的全部消息")
    /**
     * Monday-first labels; index i matches position i of the seven-entry repeat list and of
     * periodCode.
     */
    private val weekdayNames: Array<String> = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    /**
     * Stays -1 until settings arrive, and showType treats -1 as out of range.
     */
    var type: Int = -1
    /**
     * Comma-joined 0/1 flags, one per weekday; empty until a seven-entry repeat list is applied.
     */
    var periodCode: String = ""
    var startTime: String = ""
    var endTime: String = ""
    /**
     * prePage and enterFrom are attached to every log event this page sends.
     */
    var prePage = "page_setting"
    var enterFrom = "set_module\$btn_set_message"

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Runs the original onStop, then flushes pending pre-draw callbacks of the decor view.
        @JvmStatic
        @Insert(value = "onStop", mayCreateSuper = true)
        @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
        fun onActivityStop(activity: NotifySettingsActivity) {
            if (PatchProxy.proxy(arrayOf<Any?>(), activity, EnterTransitionLancet.changeQuickRedirect, false, 26341).isSupported) {
                return
            }
            // markStopped runs super.onStop, so this static hook is where the framework stop
            // actually happens; onStop below delegates here.
            activity.markStopped()
            // Without a context, only the stop and the stopped flag are applied.
            if (EnterTransitionCrashOptimizer.getContext() == null) return
            // Failures of the pre-draw dispatch are swallowed so the stop path always completes.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val viewTreeObserver = activity.window.decorView.viewTreeObserver
                    viewTreeObserver.dispatchOnPreDraw()
                }
            } catch (e: Throwable) {
            }
        }

        /**
         * Static entry used by listener objects and lambdas to reach the view model; it returns
         * the proxied result when that is supported.
         */
        @JvmStatic
        fun getViewModel(activity: NotifySettingsActivity): NotifySettingsViewModel {
            val result = PatchProxy.proxy(arrayOf<Any?>(activity), null, changeQuickRedirect, true,
                    34865)
            return if (result.isSupported) {
                result.result as NotifySettingsViewModel
            } else {
                activity.getViewModel()
            }
        }

        /**
         * Static bridge from the settings observer to the private applySettings.
         */
        @JvmStatic
        fun applySettingsTo(activity: NotifySettingsActivity, response: NotifySettings) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity, response),
                    null, changeQuickRedirect, true, 34869).isSupported) {
                return
            } else {
                activity.applySettings(response)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false,
                34860).isSupported) {
            return
        } else {
            super.onCreate(savedInstanceState)
            // Views and pickers must exist before the observers fire, and the observers must be
            // registered before refreshSettings so its result reaches them.
            initToolbar()
            initViews()
            observeViewModel()
            getViewModel().refreshSettings(appContext)
        }
    }

    /**
     * Called from onActivityStop, not by the framework; besides running the superclass stop, it
     * marks that the next onResume follows a stop.
     */
    fun markStopped() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34858).isSupported) {
            return
        } else {
            super.onStop()
            wasStopped = true
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34874).isSupported) {
            return
        } else {
            super.onResume()
            if (!wasStopped) return
            wasStopped = false
            // Re-reads the system push state, since the user may have changed it in the system
            // settings opened from onClick.
            getViewModel().queryNotificationEnabled(appContext)
            if (!awaitingPermission) return
            awaitingPermission = false
            // When push is on but alert permission is not reported as granted, neither branch
            // runs, so the alert switch stays off and nothing is saved.
            when {
                !NotificationUtils.isNotificationEnabled(this as Context) -> ToastUtils.show(this, "请先开启推送通知设置")
                ServiceManager.getService(INotificationBService::class.java)?.haveAlertPermission(this) == true -> {
                    findViewById<View>(R.id.im_content_root).visibility = View.VISIBLE
                    findViewById<View>(R.id.im_time_root).visibility = View.VISIBLE
                    findViewById<View>(R.id.im_number_root).visibility = View.VISIBLE
                    (findViewById<View>(R.id.im_switch_mark) as SwitchView).setOn(true)
                    // isOn() reads true here because setOn(true) ran just above.
                    getViewModel().saveNotifySettings(appContext,
                        (findViewById<View>(R.id.im_switch_mark) as SwitchView).isOn(),
                        type, periodCode, startTime, endTime)
                }
            }
        }
    }

    private fun observeViewModel() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34861).isSupported) {
            return
        } else {
            run {
                // Keeps the push switch mirroring the system state; when push turns off, the alert
                // switch cannot stay on, so it is forced off, its rows are hidden and the off
                // state is saved.
                getViewModel().getNotifyEnabled().observe(this, Observer<Boolean> { enabled ->
                    if (PatchProxy.proxy(arrayOf<Any?>(enabled), this, changeQuickRedirect,
                            false, 34856).isSupported) {
                        return@Observer
                    } else {
                        (findViewById<View>(R.id.push_switch_mark) as SwitchView).setOn(enabled)
                        if (!enabled && (findViewById<View>(R.id.im_switch_mark) as SwitchView).isOn()) {
                            (findViewById<View>(R.id.im_switch_mark) as SwitchView).setOn(false)
                            findViewById<View>(R.id.im_content_root).visibility = View.GONE
                            findViewById<View>(R.id.im_time_root).visibility = View.GONE
                            findViewById<View>(R.id.im_number_root).visibility = View.GONE
                            // isOn() now reads false, so the saved switch value is off and the
                            // other fields are unchanged.
                            getViewModel(this as NotifySettingsActivity).saveNotifySettings(appContext,
                                (findViewById<View>(R.id.im_switch_mark) as SwitchView).isOn(),
                                type, periodCode, startTime, endTime)
                        }
                        // A client-show event is logged on every update, with status open or close
                        // matching the push state.
                        val builder = LogParams.create().setPrePage(prePage).setCurPage(getPageId()).setEnterFrom(enterFrom).
                        setSubId("set_module").setControlsName("btn_set_notice").
                        setStatus(if (enabled) "open" else "close")
                        val reportBuilder = builder.eventClientShow()
                        ImpressionLogger.logEvent(reportBuilder, getActivityImpression())
                    }
                })
            }
            run {
                // Each settings emission is applied to the views first and then copied into the
                // fields.
                getViewModel().getSettings().observe(this, Observer<NotifySettings> { response ->
                    applySettingsTo(this, response)
                })
            }
        }
    }

    private fun applySettings(response: NotifySettings) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 34868).isSupported) {
            return
        } else {
            // The view updates use the response values directly; applyConfig then stores them for
            // later saves.
            applySwitchState(response.open)
            showType(response.type)
            showTimeRange(response.time_range_start, response.time_range_end)
            showRepeatDays(response.repeat)
            applyConfig(response.open, response.type, response.time_range_start, response.time_range_end, response.repeat)
        }
    }

    private fun applyConfig(open: Boolean, type: Int, startTime: String?, endTime: String?, repeat: List<Boolean>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(open, type, startTime, endTime, repeat), this, changeQuickRedirect, false, 34875).isSupported) {
            return
        } else {
            this.open = open
            this.type = type
            // A null start or end time becomes an empty string, which showTimeRange also treats as
            // missing.
            this.startTime = startTime ?: ""
            this.endTime = endTime ?: ""
            // A null, empty or not seven-entry repeat list leaves periodCode as it was, for
            // example empty on the first load.
            if (repeat.isNullOrEmpty()) return
            if (repeat.size != 7) return
            // One 0/1 flag per weekday, joined with commas
            val bits = IntArray(7)
            // Example: [true,false,true,false,false,false,true] gives bits 1,0,1,0,0,0,1 and the
            // periodCode "1,0,1,0,0,0,1".
            for ((i, value) in repeat.withIndex()) {
                bits[i] = if (value) 1 else 0
            }
            this.periodCode = bits.joinToString(",")
        }
    }

    private fun showRepeatDays(weekdays: List<Boolean>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(weekdays), this, changeQuickRedirect, false, 34862).isSupported) {
            // A null or empty list leaves the title and the picker untouched.
            return
        } else if (weekdays.isNullOrEmpty()) {
        } else {
            val respWeeks = ArrayList<String>()
            // Collects the labels of the true entries, so [true,false,true,false,false,false,true]
            // shows the Monday, Wednesday and Sunday labels separated by spaces.
            for ((i, value) in weekdays.withIndex()) {
                if (value) {
                    respWeeks.add(weekdayNames[i])
                }
            }
            (findViewById<View>(R.id.im_number_title) as TextView).text = respWeeks.joinToString(" ")
            // The picker gets the selected labels plus the full seven-label list.
            weekPicker?.setData(respWeeks, listOf(*weekdayNames))
        }
    }

    private fun showTimeRange(startTime: String?, endTime: String?) {
        if (PatchProxy.proxy(arrayOf(startTime, endTime), this, changeQuickRedirect, false, 34873).isSupported) {
            // If either time is missing, neither the title nor the picker changes.
            return
        } else if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
        } else {
            // The arguments follow the start hour, start minute, end hour, end minute order used
            // in the time confirm handler; the end range stops 30 minutes later than the start
            // range.
            val start = TimeTable(6, 0, 23, 0)
            val end = TimeTable(6, 0, 23, 30)
            (findViewById<View>(R.id.im_time_title) as TextView).text = "$startTime-$endTime"
            // The non-null assertions below hold because both times were checked as non-empty
            // above.
            if (timePicker == null) return
            timePicker?.setData(arrayOf(startTime!!, endTime!!), arrayOf(start.getTimeArrayByInterval(30), end.getTimeArrayByInterval(30)))
        }
    }

    private fun showType(type: Int) {
        // An out-of-range type, such as the initial -1 or 2, leaves the type title and picker
        // unchanged.
        if (PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 34878).isSupported || type >= typeLabels.size || type < 0) {
            return
        } else {
            (findViewById<View>(R.id.im_content_title) as TextView).text = typeLabels[type]
            if (contentPicker == null) return
            // The current label is passed as the selection and the full label array as the only
            // wheel.
            contentPicker?.setData(arrayOf(typeLabels[type]), arrayOf(typeLabels))
        }
    }

    /**
     * The same show/hide logic appears inline in onClick, onResume and the push observer: the
     * three detail rows are visible only while the alert switch is on.
     */
    private fun applySwitchState(enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(enabled), this, changeQuickRedirect, false, 34866).isSupported) {
            return
        } else if (enabled) {
            (findViewById<View>(R.id.im_switch_mark) as SwitchView).setOn(true)
            findViewById<View>(R.id.im_content_root).visibility = View.VISIBLE
            findViewById<View>(R.id.im_time_root).visibility = View.VISIBLE
            findViewById<View>(R.id.im_number_root).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.im_switch_mark) as SwitchView).setOn(false)
            findViewById<View>(R.id.im_content_root).visibility = View.GONE
            findViewById<View>(R.id.im_time_root).visibility = View.GONE
            findViewById<View>(R.id.im_number_root).visibility = View.GONE
        }
    }

    private fun initToolbar() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34879).isSupported) {
            return
        } else {
            com.evsaria.android.uikit.activity.ActivityHelper.init(this)
            StatusBarUtils.enableLightStatusBar(this)
            getToolBar().setTitle("消息通知")
            getToolBar().applyDefaultStyle()
        }
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34863).isSupported) {
            return
        } else {
            (findViewById<View>(R.id.switch_view) as ConstraintLayout).setOnClickListener(this as NotifySettingsActivity)
            findViewById<View>(R.id.im_content_root).setOnClickListener(this as NotifySettingsActivity)
            findViewById<View>(R.id.im_time_root).setOnClickListener(this as NotifySettingsActivity)
            findViewById<View>(R.id.answer_state_layout).setOnClickListener(this as NotifySettingsActivity)
            findViewById<View>(R.id.im_number_root).setOnClickListener(this as NotifySettingsActivity)
            (findViewById<View>(R.id.push_switch_mark) as SwitchView).setViewEnable(false)
            (findViewById<View>(R.id.im_switch_mark) as SwitchView).setViewEnable(false)
            // The pickers are built before observeViewModel runs in onCreate, so the first
            // settings emission can fill them.
            initTypePicker()
            initWeekPicker()
            initTimePicker()
            // Both empty and error retries call fetchNotifySettings with false, not
            // refreshSettings as onCreate does.
            getLoadLayout().setOnRefreshListener(object : LoadLayout.RetryListener {
                override fun onEmptyRetry() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34854).isSupported) {
                        return
                    } else {
                        getViewModel(this@NotifySettingsActivity).fetchNotifySettings(appContext, false)
                    }
                }

                override fun onErrorRetry() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34855).isSupported) {
                        return
                    } else {
                        getViewModel(this@NotifySettingsActivity).fetchNotifySettings(appContext, false)
                    }
                }
            })
        }
    }

    fun initTimePicker() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34872).isSupported) {
            return
        } else {
            timePicker = WheelPickerDialog(this)
            val picker = timePicker as? WheelPickerDialog
            if (picker == null) return
            picker.setDialogTitle("请选择强提醒时段")
            // 8 equals View.GONE, so the hint is hidden.
            picker.setHintVisibility(8)
            picker.setOnConfirmListener(object : WheelPickerDialog.OnConfirmListener {
                override fun onConfirm(positions: Array<Int>, values: Array<String>): Boolean {
                    val result = PatchProxy.proxy(arrayOf(positions, values), this, changeQuickRedirect, false, 34853)
                    if (result.isSupported) {
                        return result.result as Boolean
                    } else {
                        try {
                            // Each value is read as hour:minute; a malformed value makes split or
                            // toInt throw, the catch prints it, and the method still returns true.
                            val startParts = values[0].split(":")
                            val endParts = values[1].split(":")
                            val startHour = startParts[0].toInt()
                            val startMinute = startParts[1].toInt()
                            val endHour = endParts[0].toInt()
                            val endMinute = endParts[1].toInt()
                            // Example: 09:30 to 09:30 is rejected because equal times fail the
                            // strict check, as is 22:00 to 08:00, while 08:00 to 22:30 passes; a
                            // rejection shows a toast and returns false.
                            if (startHour > endHour || (startHour == endHour && startMinute >= endMinute)) {
                                ToastUtils.show(activity, "开始时间不得大于截止时间")
                                return false
                            } else {
                                // The times are re-formatted through TimeTable before saving; the
                                // startTime and endTime fields are not updated here, only in
                                // applyConfig.
                                val table = TimeTable(startHour, startMinute, endHour, endMinute)
                                val newStartTime = table.getStartTimeString()
                                val newEndTime = table.getEndTimeString()
                                getViewModel(this@NotifySettingsActivity).saveNotifySettings(appContext,
                                    (findViewById<View>(R.id.im_switch_mark) as SwitchView).isOn(), type, periodCode, newStartTime, newEndTime)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return true
                }
            })
        }
    }

    fun initWeekPicker() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34867).isSupported) {
            return
        } else {
            weekPicker = MultiPickerDialog(this)
            val picker = weekPicker as? MultiPickerDialog
            if (picker == null) return
            picker.setDialogTitle("重复")
            picker.setHintVisibility(8)
            picker.setOnConfirmListener(object : MultiPickerDialog.OnConfirmListener {
                override fun onConfirm(positions: ArrayList<Int>, labels: ArrayList<String>): Boolean {
                    val result = PatchProxy.proxy(arrayOf(positions, labels), this, changeQuickRedirect, false, 34852)
                    if (result.isSupported) {
                        return result.result as Boolean
                    } else {
                        try {
                            // Example: positions [0, 2, 6] give bits 1,0,1,0,0,0,1 and the period
                            // code "1,0,1,0,0,0,1".
                            val bits = IntArray(7)
                            var empty = true
                            for (index in positions) {
                                // Positions outside 0..6 are skipped and do not count as a
                                // selection.
                                if (index < 0 || index >= bits.size) continue
                                bits[index] = 1
                                empty = false
                            }
                            // With no valid position, a toast is shown and false is returned
                            // instead of saving.
                            if (empty) {
                                ToastUtils.show(activity, "请至少选择一个日期")
                                return false
                            }
                            val newBits = HashMap<String, String>()
                            newBits["period"] = Gson().toJson(bits)
                            val newPeriodCode = bits.joinToString(",")
                            getViewModel(this@NotifySettingsActivity).saveNotifySettings(appContext,
                                (findViewById<View>(R.id.im_switch_mark) as SwitchView).isOn(), type, newPeriodCode, startTime, endTime)
                        } catch (e: Exception) {
                            ToastUtils.show(activity, "保存失败")
                            e.printStackTrace()
                        }
                    }
                    return true
                }
            })
        }
    }

    private fun initTypePicker() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34877).isSupported) {
            return
        } else {
            contentPicker = WheelPickerDialog(this)
            val picker = contentPicker as? WheelPickerDialog
            if (picker == null) return
            picker.setDialogTitle("请选择强提醒频率")
            picker.setHintVisibility(8)
            picker.setOnConfirmListener(object : WheelPickerDialog.OnConfirmListener {
                override fun onConfirm(positions: Array<Int>, labels: Array<String>): Boolean {
                    val result = PatchProxy.proxy(arrayOf(positions, labels), this, changeQuickRedirect, false, 34851)
                    if (result.isSupported) {
                        return result.result as Boolean
                    } else {
                        try {
                            // Position 0 of the only wheel is the new type index; if positions is
                            // empty, newType!! throws and the catch shows the save-failed toast.
                            val newType = positions.getOrNull(0)
                            // The type field itself is not changed here; it is only written in
                            // applyConfig.
                            getViewModel(this@NotifySettingsActivity).saveNotifySettings(appContext,
                                (findViewById<View>(R.id.im_switch_mark) as SwitchView).isOn(), newType!!, periodCode, startTime, endTime)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.show(activity, "保存失败")
                        }
                    }
                    return true
                }
            })
        }
    }

    public override fun hasToolBar(): Boolean = true

    public override fun getLayoutId(): Int = R.layout.notify_settings_activity

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 34864).isSupported) {
            return
        } else if (v == (findViewById<View>(R.id.switch_view) as ConstraintLayout)) {
            val enabled = NotificationUtils.isNotificationEnabled(this as Context)
            val builder = LogParams.create().setPrePage(prePage).
            setCurPage(getPageId()).setEnterFrom(enterFrom).
            setSubId("set_module").setControlsName("btn_set_notice").setControlsId(if (enabled) "open" else "close")
            val reportBuilder = builder.eventClickEvent()
            ImpressionLogger.logEvent(reportBuilder, getActivityImpression())
            NotificationUtils.openNotificationSettings(appContext)
        } else if (v == findViewById<View>(R.id.im_content_root)) {
            contentPicker?.show()
        } else if (v == findViewById<View>(R.id.im_number_root)) {
            weekPicker?.show()
        } else if (v == findViewById<View>(R.id.im_time_root)) {
            timePicker?.show()
        } else if (v == findViewById<View>(R.id.answer_state_layout)) {
            // Alert switch toggle: turning it off always saves; turning it on needs the push
            // switch on and alert permission, or else goes through requestAlertPermission and
            // onResume.
            val notificationBService = ServiceManager.getService(INotificationBService::class.java)
            val hasPermission = notificationBService?.haveAlertPermission(this as Context)
            if ((findViewById<View>(R.id.im_switch_mark) as SwitchView).isOn()) {
                (findViewById<View>(R.id.im_switch_mark) as SwitchView).setOn(false)
                findViewById<View>(R.id.im_content_root).visibility = View.GONE
                findViewById<View>(R.id.im_time_root).visibility = View.GONE
                findViewById<View>(R.id.im_number_root).visibility = View.GONE
                // isOn() reads false after setOn(false), so the off state is saved.
                getViewModel(this as NotifySettingsActivity).saveNotifySettings(appContext, (findViewById<View>(R.id.im_switch_mark) as SwitchView).isOn(), type, periodCode, startTime, endTime)
            } else if (!(findViewById<View>(R.id.push_switch_mark) as SwitchView).isOn()) {
                // The push switch mirrors the system state through the observer, so it is checked
                // instead of querying the system again.
                ToastUtils.show(this, "请先开启推送通知设置")
            } else if (hasPermission == true) {
                findViewById<View>(R.id.im_content_root).visibility = View.VISIBLE
                findViewById<View>(R.id.im_time_root).visibility = View.VISIBLE
                findViewById<View>(R.id.im_number_root).visibility = View.VISIBLE
                (findViewById<View>(R.id.im_switch_mark) as SwitchView).setOn(true)
                // isOn() reads true after setOn(true), so the on state is saved with the current
                // type, period and times.
                getViewModel(this as NotifySettingsActivity).saveNotifySettings(appContext, (findViewById<View>(R.id.im_switch_mark) as SwitchView).isOn(), type, periodCode, startTime, endTime)
            } else {
                // The flag tells onResume, after a stop, to check permission again and turn the
                // switch on if it is granted.
                ServiceManager.getService(INotificationBService::class.java)?.requestAlertPermission(this)
                awaitingPermission = true
            }
        }
    }

    /**
     * This page id is the cur-page value in every log event here.
     */
    override fun getPageId(): String = "page_message_setting"
    override fun onFirstStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34870).isSupported) {
            return
        } else {
            // After the superclass first-start handling, logs a single enter-page event.
            super<LoadingActivity>.onFirstStart()
            ImpressionLogger.logEvent(
                LogParams.create().setPrePage(prePage).setCurPage(getPageId()).
                setEnterFrom(enterFrom).eventEnterPage(),
                getActivityImpression()
            )
        }
    }

    override fun reportStayTime(duration: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(duration), this, changeQuickRedirect, false,
                34871).isSupported) {
            return
        } else {
            // After the superclass report, adds a stay-page event carrying the given duration.
            super<LoadingActivity>.reportStayTime(duration)
            ImpressionLogger.logEvent(
                LogParams.create().setPrePage(prePage).
                setCurPage(getPageId()).setEnterFrom(enterFrom).setStayTime(duration).eventStayPagePageId(),
                getActivityImpression()
            )
        }
    }

    /**
     * Does not call super directly; onActivityStop reaches super.onStop through markStopped and
     * then flushes pre-draw callbacks.
     */
    public override fun onStop() {
        onActivityStop(this)
    }
}
