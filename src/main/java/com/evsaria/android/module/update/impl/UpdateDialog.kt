/*
 * Shows a non-cancelable update prompt on top of AlertDialog. onCreate decides whether the update
 * is forced, fills the views from the UpdateManager singleton and logs a show event. Both buttons
 * use that singleton. The ignore row cancels its waiter and closes the dialog. The download row
 * installs an apk that is already downloaded, or starts a download. forceUpdate must be set before
 * bindContent runs, because bindContent uses it to hide the ignore row and to keep the dialog open
 * after a download click. logParams is built after binding but before any click can fire.
 */
package com.evsaria.android.module.update.impl

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.evsaria.android.module.update.impl.download.UpdateManager as UpdateHelper
import com.evsaria.android.module.update.impl.log.EventLogger
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.ApkInstallIntent

class UpdateDialog(context: Context, private val autoUpdate: Boolean) : AlertDialog(context) {

    private var updateInfo: UpdateHelper? = null
    /**
     * True only when the manager marks the update as forced and the dialog was opened with
     * autoUpdate. For example, a forced update with autoUpdate false still gives a normal card
     * that can be dismissed.
     */
    private var forceUpdate: Boolean = false
    lateinit var logParams: ILogParams

    /**
     * Window features must be requested before content is set, so this runs in init, ahead of
     * setContentView in onCreate.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // When the patch proxy reports the call as supported, onCreate returns here and none of
        // the setup below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 79543).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update_activity)
        window?.setBackgroundDrawableResource(R.drawable.bg_update_dialog)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        // Back presses and outside touches are both disabled, so the dialog closes only through
        // the dismiss calls in the click listeners.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val updateHelper = UpdateHelper.getInstance()
        forceUpdate = updateHelper.isForceUpdate && autoUpdate
        bindContent()

        // The control name differs between forced and normal cards, so show and click events can
        // tell the two apart.
        val controlName = if (forceUpdate) {
            "compel_upgrade_card"
        } else {
            "upgrade_card"
        }
        logParams = LogParamsUtils.wrapLogParams()
                .setPrePage("be_null")
                .setCurPage("page_main")
                .setSubId("upgrade_popup_window")
                .setEnterFrom("be_null")
                .setControlsName(controlName)

        EventLogger.reportEvent(LogParamsUtils.createCopy(this@UpdateDialog.logParams).eventClientShow(), null)
    }

    private fun bindContent() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 79544).isSupported) {
            return
        }
        val updateHelper = UpdateHelper.getInstance()
        updateInfo = updateHelper
        // With no manager, the views keep their layout defaults and no click listeners are
        // attached.
        if (updateHelper == null) {
            return
        }

        val downloadedApk = updateHelper.getDownloadedApk()

        val downloadInProgress = downloadedApk != null
        val whatsNew = updateHelper.getWhatsNew()
        val alreadyDownloadTips = updateHelper.getAlreadyDownloadTips()
        val title = updateHelper.getTitle()
        // When a downloaded apk exists, the message shows the already-downloaded tips. Otherwise
        // it shows the what's-new text.
        val content = if (downloadInProgress) alreadyDownloadTips else whatsNew

        (findViewById<View>(R.id.text_title) as TextView).text = title
        (findViewById<View>(R.id.text_message) as TextView).text = content
        (findViewById<View>(R.id.tv_download) as TextView).setText(R.string.download_update)

        // The separator and the ignore row are hidden in forced mode, so a forced update offers
        // only the download action.
        findViewById<View>(R.id.iv_seperator)?.visibility = UIUtils.toVisibility(!forceUpdate)
        findViewById<RelativeLayout>(R.id.rl_ignore)?.visibility = UIUtils.toVisibility(!forceUpdate)

        val tvIgnore = findViewById<RelativeLayout>(R.id.rl_ignore)
        tvIgnore?.setOnClickListener {
            updateHelper.cancelWaiter()
            dismiss()

            EventLogger.reportEvent(LogParamsUtils.createCopy(this@UpdateDialog.logParams)
                    .eventClickEvent()
                    .setControlsId("稍后再说"), null)
        }

        val tvDownload = findViewById<RelativeLayout>(R.id.rl_download)
        tvDownload?.setOnClickListener {
            updateHelper.dismissAvailableNotification()

            // The apk is looked up again at click time, so a download that finished while the
            // dialog was open goes straight to install.
            val apk = updateHelper.getDownloadedApk()
            if (apk != null) {
                updateHelper.dismissReadyNotification()
                val intent = ApkInstallIntent.createInstallIntent(context, apk, true)
                context.startActivity(intent)
            } else {
                updateHelper.startDownload()
            }
            // In forced mode the dialog stays up after starting the install or download, and
            // nothing here closes it.
            if (!forceUpdate) {
                dismiss()
            }

            EventLogger.reportEvent(LogParamsUtils.createCopy(this@UpdateDialog.logParams)
                    .eventClickEvent()
                    .setControlsId("立即更新"), null)
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
