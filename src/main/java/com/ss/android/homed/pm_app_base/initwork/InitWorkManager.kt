/*
 * Runs app startup initialization in three once-only stages, each guarded by its own volatile flag
 * and driven by a privacy-agreement flag and the trial-version check. The agreement flag is read
 * lazily from OnceFlags in the main process, cached in sPrivacyAgreed, and passed to
 * initWithPrivacy by init, initIfNeeded and resetAndInit. The core stage runs on the first call
 * whatever the inputs, while the later stages depend on the flag and trial mode. All entry points
 * synchronize on this object.
 */
package com.ss.android.homed.pm_app_base.initwork

import android.content.Context
import com.bytedance.news.common.settings.c
import com.ss.android.homed.pi_basemodel.image.fresco.FrescoConfig
import com.ss.android.homed.pm_app_base.initwork.applog.AppLogHelper
import com.ss.android.homed.pm_app_base.initwork.anywheredoor.AnyDoorInitializer
import com.ss.android.homed.pm_app_base.initwork.preload.PreloadStarter
import com.ss.android.homed.pm_app_base.initwork.feedcard.FeedCardStarter
import com.ss.android.homed.pm_app_base.initwork.codelocator.CodeLocatorInit
import com.ss.android.homed.pm_app_base.initwork.crashlog.CrashLogInitLauncher
import com.ss.android.homed.pm_app_base.initwork.frankie.FrankieInitializer
import com.ss.android.homed.pm_app_base.initwork.im.ImInitLauncher
import com.ss.android.homed.pm_app_base.initwork.service.ServiceInitLauncher
import com.ss.android.homed.pm_app_base.initwork.stub.StubInitLauncher
import com.ss.android.homed.pm_app_base.initwork.gecko.GeckoInitLauncher
import com.ss.android.homed.pm_app_base.initwork.godzilla.GodzillaBootstrap
import com.ss.android.homed.pm_app_base.initwork.lynx.LynxInitLauncher
import com.ss.android.homed.pm_app_base.initwork.scheme.SchemeInitializer
import com.ss.android.homed.pm_app_base.initwork.settings.SettingsInitializer
import com.ss.android.homed.pm_app_base.initwork.netapi.NetApiInitLauncher
import com.ss.android.homed.pm_app_base.initwork.session.SessionInitializer
import com.ss.android.homed.pm_app_base.initwork.video.VideoEngineInitializer
import com.ss.android.homed.pm_app_base.initwork.push.PushLauncher
import com.ss.android.homed.pm_app_base.initwork.webinit.WebInitFacade
import com.ss.android.homed.pm_app_base.fullversion.FullVersionProxy
import com.ss.android.homed.pm_app_base.settings.monitor.fresco.FrescoMonitorConfig
import com.ss.android.homed.pm_app_base.settings.monitor.fresco.FrescoMonitorSettings
import com.ss.android.homed.shell.ShellProvider
import com.ss.android.homed.shell.StartupInitializer
import com.evsaria.android.utils.ProcessUtils
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.common.OnceFlags

/**
 * 启动初始化管理器，按阶段执行各模块的初始化
 */
object InitWorkManager {

    // 隐私声明标记，首次读取后缓存
    @Volatile
    private var sPrivacyAgreed: Boolean? = null

    // 初始化状态标志
    @Volatile private var sCoreInitialized = false
    /**
     * Cleared by resetShellInitFlag, so the shell stage is the only one that can run more than
     * once.
     */
    @Volatile private var sShellInitialized = false
    @Volatile private var sAsyncInitialized = false

    @JvmStatic
    fun init(context: Context) {
        // Reads the flag through the facade, which loads and caches it, so this behaves like
        // initIfNeeded apart from also taking the lock on InitWorkFacade.
        initWithPrivacy(context, InitWorkFacade.shouldShowPrivacyStatement(context))
    }

    /**
     * Stage selection by inputs: agreed=false and trial=false runs core (first call only), shell
     * and remaining modules; agreed=true and trial=false runs only core; trial=true runs core,
     * shell and the AppLog listener update but never the remaining modules.
     */
    @Synchronized
    private fun initWithPrivacy(context: Context, agreed: Boolean) {
        val isTrial = FullVersionProxy.isTrialVersion()

        if (!sCoreInitialized) {
            // The flag is set before the steps, so if one throws the stage is still marked done
            // and is not retried.
            sCoreInitialized = true
            // 无论是否同意隐私都要做的初始化
            val tempContext = AppContext2.getApplicationSafe(context)
            // These steps run in the listed order on the first call regardless of agreement or
            // trial mode.
            FeedCardStarter.init(tempContext)
            NetApiInitLauncher.init(tempContext)
            SettingsInitializer.initSettingsOnApp(tempContext)
            PreloadStarter.init(tempContext)
            SchemeInitializer.initScheme(tempContext)
            CodeLocatorInit.setup()
            GodzillaBootstrap.initGodzilla(tempContext)
            LynxInitLauncher.init(tempContext)
            GeckoInitLauncher.init(tempContext)
        }

        // 第二阶段：shell 初始化
        if (!sShellInitialized && (!agreed || isTrial)) {
            sShellInitialized = true
            StartupInitializer.initialize(
                AppContext2.getApplicationSafe(context),
                isTrial,
                object : ShellProvider {
                    // Computed on each read: uses the FrescoMonitorSettings lookup, and falls back
                    // to a default FrescoMonitorConfig when it yields null or throws any
                    // Exception.
                    override val config: FrescoConfig get() {
                        return try {
                            c.a(FrescoMonitorSettings::class.java).getFrescoMonitorConfig()
                                ?: FrescoMonitorConfig()
                        } catch (e: Exception) {
                            FrescoMonitorConfig()
                        }
                    }
                }
            )
        }

        if (isTrial) {
            // Not guarded by a flag, so the DeviceConfigListener is set on TeaAgent again on every
            // trial-mode call.
            AppLogHelper.updateAppLogConfig(AppContext2.getApplicationSafe(context))
        }

        // 第三阶段：其余模块初始化，只执行一次
        if (!sAsyncInitialized && !agreed && !isTrial) {
            sAsyncInitialized = true
            val tempContext = AppContext2.getApplicationSafe(context)

            FrankieInitializer.init(tempContext)
            AppLogHelper.initAppLog(tempContext)

            PushLauncher.initDeferred(tempContext)

            StubInitLauncher.init(tempContext)
            CrashLogInitLauncher.init(tempContext)

            ServiceInitLauncher.init(tempContext)

            // IM 初始化
            ImInitLauncher.init(tempContext)

            AnyDoorInitializer.initAnyDoor(tempContext) // 随手门

            SessionInitializer.initSession()
            VideoEngineInitializer.initVideoEngine(tempContext)

            // SettingsInitializer.initSettingsOnApp already ran in the core stage; this second
            // settings call happens only in this stage.
            SettingsInitializer.initSettings()

            WebInitFacade.initWebSdk()
        }
    }

    /**
     * 非主进程时标记始终为 false
     */
    @Synchronized
    private fun loadPrivacyFlag(context: Context) {
        // Loads at most once; later calls keep the cached value until resetAndInit overwrites it.
        if (sPrivacyAgreed == null) {
            // Outside the main process the flag is forced to false and the stored value is never
            // read.
            sPrivacyAgreed = if (ProcessUtils.isMainProcess) {
                OnceFlags.getOnceFlag(PRIVACY_STATEMENT_AGREED)
            } else {
                false
            }
        }
    }

    @Synchronized
    @JvmStatic
    fun isPrivacyStatementAgreed(context: Context): Boolean {
        loadPrivacyFlag(context)
        // loadPrivacyFlag always leaves the field non-null, so the assertion cannot fail here.
        return sPrivacyAgreed!!
    }

    @Synchronized
    @JvmStatic
    fun resetAndInit(context: Context) {
        // Forces the cached and stored flag to false; the store is only written in the main
        // process.
        sPrivacyAgreed = false
        if (ProcessUtils.isMainProcess) {
            OnceFlags.setOnceFlag(PRIVACY_STATEMENT_AGREED, false)
        }
        // With agreed=false, reruns the shell stage if its flag was cleared and the remaining
        // modules if not yet run and not in trial mode; core steps already done are skipped.
        initWithPrivacy(context, sPrivacyAgreed!!)
    }

    /**
     * 读取隐私声明标记后执行初始化
     */
    @Synchronized
    @JvmStatic
    fun initIfNeeded(context: Context) {
        loadPrivacyFlag(context)
        initWithPrivacy(context, sPrivacyAgreed!!)
    }

    /**
     * 重置 shell 初始化标志
     */
    @Synchronized
    @JvmStatic
    fun resetShellInitFlag() {
        // Leaves the core and remaining-module flags set; the next init call reruns the shell
        // stage only if agreed is false or trial mode is on.
        sShellInitialized = false
    }

    /**
     * OnceFlags key under which the agreement flag is persisted.
     */
    private const val PRIVACY_STATEMENT_AGREED: String = "personal_info_protect_statement"

}
