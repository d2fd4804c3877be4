/*
 * Starts Frankie and loads its remote patch only once a device id exists. init does nothing in
 * debug builds and starts at once when DeviceRegister already has a did. Otherwise it registers a
 * listener that starts Frankie later, when a did arrives or loads locally. The
 * deviceRegistrationListener field doubles as a not-started flag: initFrankie nulls it, and the
 * callbacks check it so later events do nothing.
 */
package com.ss.android.homed.pm_app_base.initwork.frankie

import android.app.Application
import com.bytedance.frankie.Frankie
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.deviceregister.DeviceRegister
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.constants.ConstantsHM

/**
 * did可用后初始化Frankie并加载远程补丁，did未就绪时先注册监听
 * */
object FrankieInitializer {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Created eagerly so init can register it; non-null means this object has not started Frankie.
     */
    private var deviceRegistrationListener: DeviceRegister.DeviceRegistrationListener? =
        DeviceRegistrationListenerImpl()

    @JvmStatic
    fun init(application: Application?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(application),
                null,
                changeQuickRedirect,
                true,
                40398).isSupported) {
            return
        }

        if (application == null) {
            return
        }
        // In debug builds the field is cleared and no listener is registered, so Frankie is never
        // started from here.
        if (ConstantsHM.DEBUG) {
            deviceRegistrationListener = null
            return
        }
        // A null or blank did means registration has not finished, so start waits for a callback.
        if (DeviceRegister.getDid().isNullOrBlank()) {
            DeviceRegister.addDeviceRegistrationListener(deviceRegistrationListener)
        } else {
            initFrankie(application)
            deviceRegistrationListener = null
        }
    }

    @JvmStatic
    private fun initFrankie(application: Application) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(application),
                null,
                changeQuickRedirect,
                true,
                40399).isSupported) {
            return
        }

        // The config is handed to init before loadRemotePatch runs; its getters supply the patch
        // request's parameters.
        Frankie.getInstance().init(FrankieConfigImpl(application))
        Frankie.getInstance().loadRemotePatch()
        // Clearing the field marks init as done; the listener stays registered with
        // DeviceRegister, but its callbacks skip init once the field is null.
        deviceRegistrationListener = null
    }

    @JvmStatic
    fun initFrankieIfReady(application: Application) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(application),
                null,
                changeQuickRedirect,
                true,
                40400).isSupported) {
            return
        }

        // Calls initFrankie with no did or flag check, so callers must do those checks.
        initFrankie(application)
    }

    private class DeviceRegistrationListenerImpl : DeviceRegister.DeviceRegistrationListener {
        override fun onRemoteConfigUpdate(success: Boolean, noPreviousDid: Boolean) {
        }

        override fun onDeviceRegistrationInfoChanged(did: String?, iid: String?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(did, iid),
                    this,
                    changeQuickRedirect,
                    false,
                    40396).isSupported) {
                return
            }

            val application = AppContext2.getApplication2()
            if (null != application) {
                // Needs a non-blank did and a non-null field, so change events after the start do
                // nothing.
                if (!did.isNullOrBlank() && deviceRegistrationListener != null) {
                    initFrankieIfReady(application)
                }
            }
        }

        override fun onDidLoadLocally(success: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>((if (success) 1 else 0).toByte()),
                    this,
                    changeQuickRedirect,
                    false,
                    40397).isSupported) {
                return
            }

            val application = AppContext2.getApplication2()
            if (null != application) {
                // A successful local did load also triggers the start, under the same field check.
                if (success && deviceRegistrationListener != null) {
                    initFrankieIfReady(application)
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
