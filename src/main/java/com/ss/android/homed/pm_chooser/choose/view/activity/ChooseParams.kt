/*
 * Collects chooser options through chained setters and flattens them into a Bundle under
 * "params_*" keys. Each setter stores one field and returns the same instance. setPageId,
 * setAllPathName, setChooseFinishText and toBundle first consult the patch redirect, while the
 * other three setters never do. Defaults are an empty page id, two strings read from resources at
 * construction, request code 233, call code 0 and no original camera.
 */
package com.ss.android.homed.pm_chooser.choose.view.activity

import android.os.Bundle
import com.bytedance.hotfix.PatchProxy
import com.ss.android.homed.pm_chooser.R
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.shell.ShellApplication

class ChooseParams {
    private var pageId: String = ""
    /**
     * Read when the instance is built, so ShellApplication's context must be ready before any
     * ChooseParams is created, including by ChooserLauncher's default argument.
     */
    private var allPathName: String = ShellApplication.getAppContext()
        .getString(R.string.media_image_chooser)
    private var chooseFinishText: String = ShellApplication.getAppContext()
        .getString(2131755071)
    /**
     * Same value as the default requestCode of launchImageChooser.
     */
    private var requestCode = 233
    private var callCode: Int = 0
    private var useOriginalCamera: Boolean = false

    fun setCallCode(i: Int): com.ss.android.homed.pm_chooser.choose.view.activity.ChooseParams {
        this.callCode = i
        return this
    }

    fun setPageId(pageID: String): com.ss.android.homed.pm_chooser.choose.view.activity.ChooseParams {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(pageID),
            this,
            redirect,
            false,
            43504
        )
        if (proxy.isSupported) {
            // A supported patch result is returned in place of this, and the field stays
            // unchanged.
            return proxy.result as com.ss.android.homed.pm_chooser.choose.view.activity.ChooseParams
        }
        this.pageId = pageID
        return this
    }

    fun setAllPathName(allPathName: String): com.ss.android.homed.pm_chooser.choose.view.activity.ChooseParams {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(allPathName),
            this,
            redirect,
            false,
            43502
        )
        if (proxy.isSupported) {
            return proxy.result as com.ss.android.homed.pm_chooser.choose.view.activity.ChooseParams
        }
        this.allPathName = allPathName
        return this
    }

    fun setChooseFinishText(chooseFinishText: String): com.ss.android.homed.pm_chooser.choose.view.activity.ChooseParams {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(chooseFinishText),
            this,
            redirect,
            false,
            43503
        )
        if (proxy.isSupported) {
            return proxy.result as com.ss.android.homed.pm_chooser.choose.view.activity.ChooseParams
        }
        this.chooseFinishText = chooseFinishText
        return this
    }

    fun setRequestCode(requestCode: Int): com.ss.android.homed.pm_chooser.choose.view.activity.ChooseParams {
        this.requestCode = requestCode
        return this
    }

    fun setUseOriginalCamera(useOriginalCamera: Boolean): com.ss.android.homed.pm_chooser.choose.view.activity.ChooseParams {
        this.useOriginalCamera = useOriginalCamera
        return this
    }

    /**
     * Every field is written whether set or not, so a reader finds all six keys. ChooserLauncher
     * later adds "to" to the bundle it is given.
     */
    fun toBundle(): Bundle {
        val proxy =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 43505)
        if (proxy.isSupported) {
            return proxy.result as Bundle
        }
        val bundle = Bundle()
        bundle.putInt("params_call_code", this.callCode)
        bundle.putInt("params_request_code", this.requestCode)
        bundle.putString("params_page_id", this.pageId)
        bundle.putString("params_all_path_text", this.allPathName)
        bundle.putString(
            "params_choose_finish_text",
            this.chooseFinishText
        )
        bundle.putBoolean("params_use_original_camera", this.useOriginalCamera)
        return bundle
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }
}
