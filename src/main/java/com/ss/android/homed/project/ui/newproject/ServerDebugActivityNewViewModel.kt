/*
 * Holds a server debug screen's state in five LiveData streams: the current env value, the BOE and
 * PPE button labels, the env history, and a dialog request that pairs a NET with an on/off flag.
 * refresh fills the label, history and env streams from DebugServerConfig and AppVersion.
 * loadBoeFlag and loadPpeFlag post the current state of one NET for the dialog. The enable,
 * disable, set and clear actions change DebugServerConfig, write a cookie to every hostList entry,
 * and then re-post the affected label or history. Every update uses postValue, so callers may run
 * off the main thread. Each method skips its body when PatchProxy.proxy reports isSupported.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.lifecycle.MutableLiveData
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.project.debug.DebugServerConfig
import com.ss.android.homed.shell.appstate.AppVersion
import com.evsaria.android.uikit.base.BaseViewModel
import java.io.File

class ServerDebugActivityNewViewModel : BaseViewModel() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 环境信息
     * */
    private val mNotifyEnv by lazy {
        MutableLiveData<String>()
    }

    /**
     * 展示boe按钮的label
     * */
    private val mNotifyBoe by lazy {
        MutableLiveData<String>()
    }

    /**
     * 展示ppe按钮的label
     * */
    private val mNotifyPpe by lazy {
        MutableLiveData<String>()
    }

    /**
     * 历史env信息
     * */
    private val mNotifyEnvHistory by lazy {
        MutableLiveData<Array<String>>()
    }

    /**
     * 控制弹窗显示
     * */
    private val mNotifyDialog by lazy {
        // first names the setting (BOE or PPE); second says whether that setting is currently on.
        MutableLiveData< Pair<NET,Boolean>>()
    }


    /**
     * setCookieForAllHosts writes the same cookie to every host here, so adding a host extends
     * each PPE and x_tt_env write to it.
     */
    private val hostList = arrayOf(
        "app.corp-one.example",
        "app.brand-two.example",
        "app.brand-three.example",
        "www.brand-three.example",
        "erp.brand-three.example",
        "app-inhouse.corp-one.example",
        "app-inmind.corp-one.example",
        "app-inroad.corp-four.example",
        "app-erp-boe.corp-one.example",
        "imapi2.sdk-five.example",
        "app-hl.sdk-five.example"
    )

    /**
     * Re-reads all state from its sources. Only this method and clearXttEnv post the env stream.
     */
    fun refresh(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 65026).isSupported) {
            return
        }
        updateBoeLabel(context)
        updatePpeLabel()
        updateEnvHistory()
        mNotifyEnv.postValue(DebugServerConfig.getXTtEnv())
    }

    private fun updateBoeLabel(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 65022).isSupported) {
            return
        }
        // true from AppVersion.isBoeEnabled selects the turn-off label and false selects the
        // turn-on label, so the button names the action a tap would take.
        mNotifyBoe.postValue(AppVersion.isBoeEnabled(context).let { if (it) "关闭 BOE" else "打开 BOE" })
    }

    private fun updatePpeLabel(){
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65018).isSupported) {
            return
        }
        // PPE counts as on only when the stored value equals "1"; null, an empty string or any
        // other value gives the turn-on label.
        mNotifyPpe.postValue(TextUtils.equals(DebugServerConfig.getXUsePpe(), "1").let { if (it) "关闭 PPE" else "打开 PPE" })
    }

    private fun updateEnvHistory(){
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65027).isSupported) {
            return
        }
        val envHistory = DebugServerConfig.getEnvHistory()
        // A null or empty history posts null, so observers must accept a null array.
        if (envHistory.isNullOrEmpty()) {
            mNotifyEnvHistory.postValue(null)
            return
        }
        // Posts a new Array<String> built from the stored history.
        mNotifyEnvHistory.postValue(envHistory?.toList()?.toTypedArray())
    }


    fun loadBoeFlag(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 65035).isSupported) {
            return
        }
        // BOE is reported as on exactly when ttnet_boe.flag exists in the app's files directory;
        // this reads the file, not AppVersion.isBoeEnabled.
        val file = File(context.filesDir.absolutePath + "/ttnet_boe.flag")
        mNotifyDialog.postValue(Pair( NET.BOE ,file.exists()))
    }


    fun enableBoe(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 65030).isSupported) {
            return
        }
        val file = File(context.filesDir.absolutePath + "/ttnet_boe.flag")
        try {
            // Clears the entire applog_stats preference file first; a failure there is only
            // printed, and the switch continues.
            context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE).edit().clear().apply()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // File creation and the host change share one try block. If createNewFile throws, the
            // host is left unchanged and the error is dropped, but the label is still refreshed.
            file.createNewFile()
            DebugServerConfig.setDebugServerHost("https://app-erp-boe.corp-one.example")
        } catch (e: Throwable) {
        }
        updateBoeLabel(context)
    }

    fun disableBoe(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 65023).isSupported) {
            return
        }
        val file = File(context.filesDir.absolutePath + "/ttnet_boe.flag")
        try {
            context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE).edit().clear().apply()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // delete returns false instead of throwing when the file is absent, so the host change
            // still runs in that case.
            file.delete()
            DebugServerConfig.setDebugServerHost("https://erp.brand-three.example")
        } catch (e: Throwable) {
        }
        updateBoeLabel(context)
    }


    fun loadPpeFlag() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65033).isSupported) {
            return
        }
        // Posts (PPE, true) only when the stored value is "1".
        mNotifyDialog.postValue(Pair( NET.PPE , TextUtils.equals(
            DebugServerConfig.getXUsePpe(), "1")
        ))
    }

    fun disablePpe(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 65017).isSupported) {
            return
        }
        // Turning PPE off stores an empty string rather than removing the value, and the cookie is
        // written as x-use-ppe with an empty value.
        DebugServerConfig.setXUsePpe("")
        setCookieForAllHosts(context, "x-use-ppe", "")
        updatePpeLabel()
    }

    fun enablePpe(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 65020).isSupported) {
            return
        }
        DebugServerConfig.setXUsePpe("1")
        setCookieForAllHosts(context, "x-use-ppe", "1")
        updatePpeLabel()
    }


    fun clearXttEnv(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 65024).isSupported) {
            return
        }
        // The env stream is posted before the config is cleared, and each host gets an empty
        // cookie rather than having the cookie removed.
        mNotifyEnv.postValue( "")
        DebugServerConfig.setXTtEnv("")
        setCookieForAllHosts(context, "x_tt_env", "")
        showMessage("清除x-tt-env成功")
    }


    fun setXttEnv(env: String, context: Context) {
        if (PatchProxy.proxy(arrayOf(env, context), this, changeQuickRedirect, false, 65032).isSupported) {
            return
        }
        // Stores env, records it in history and re-posts the history, then writes the cookie.
        // mNotifyEnv is not posted here; refresh re-reads it.
        DebugServerConfig.setXTtEnv(env)
        DebugServerConfig.addEnvHistory(env)
        updateEnvHistory()
        setCookieForAllHosts(context, "x_tt_env", env)
        showMessage("设置x-tt-env成功")
    }


    private fun setCookieForAllHosts(context: Context, key: String, value: String) {
        if (PatchProxy.proxy(arrayOf(context, key, value), this, changeQuickRedirect, false, 65028).isSupported) {
            return
        }
        // For example, with key x_tt_env and value abc, each of the eleven hostList entries
        // receives the cookie x_tt_env=abc.
        hostList.forEach {
            setCookie(context, it, key, value)
        }
    }

    private fun setCookie(context: Context, host: String, key: String, value: String?) {
        if (PatchProxy.proxy(arrayOf(context, host, key, value), this, changeQuickRedirect, false, 65031).isSupported) {
            return
        }
        // Before Lollipop, a CookieSyncManager must exist before CookieManager is used. The sync
        // call after setCookie runs on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context)
        }
        // The host string has no scheme, and the cookie carries no attributes beyond key=value, so
        // it is stored as a session cookie.
        CookieManager.getInstance().setCookie(host, "$key=$value")
        CookieSyncManager.createInstance(context).sync()
    }


    /**
     * Each getter returns the same lazily created instance on every call, so all observers share
     * one stream with the posts above.
     */
    fun getEnvLiveData(): MutableLiveData<String> {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65029);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as MutableLiveData<String>
        }
        return mNotifyEnv
    }

    fun getBoeLiveData(): MutableLiveData<String> {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65025);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as MutableLiveData<String>
        }
        return mNotifyBoe
    }

    fun getPpeLiveData(): MutableLiveData<String> {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65019);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as MutableLiveData<String>
        }
        return mNotifyPpe
    }

    fun getEnvHistoryLiveData(): MutableLiveData<Array<String>> {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65034);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as MutableLiveData<Array<String>>
        }
        return mNotifyEnvHistory
    }

    fun getDialogLiveData(): MutableLiveData< Pair<NET,Boolean>> {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 65021);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as MutableLiveData< Pair<NET,Boolean>>
        }
        return mNotifyDialog
    }
}
