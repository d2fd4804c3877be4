/*
 * Runs one permission request for a weakly held context. with() builds it, the setters choose the
 * block mode and the never-ask dialog, and request() splits the permissions into granted, blocked
 * and still-to-request groups. Only the last group is prompted for: through PermissionsHelper on
 * the main thread for an Activity, otherwise or on failure through PermissionRequestActivity. The
 * wrapping callback merges the earlier granted or blocked lists into the reported result and
 * closes the hint window that a delayed task may have shown. Only the two settings are parcelled,
 * so a parcelled copy has no context.
 */
package com.evsaria.android.utils.permission.request

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import androidx.core.app.ActivityCompat
import com.ss.android.socialbase.permission.callback.PermissionCallback2
import com.ss.android.socialbase.permission.PermissionsHelper
import com.evsaria.android.utils.permission.a.PermissionHintWindow
import com.evsaria.android.utils.permission.block.denyByFlags
import com.evsaria.android.utils.permission.block.partitionByFlags
import java.lang.ref.WeakReference

/**
 * 权限集合请求器
 *
 */
class PermissionsRequest private constructor(context: Context?) : Parcelable {
    /**
     * Held weakly so this object does not by itself keep the context reachable; mContext yields
     * null once it is collected.
     */
    private var mContextReference: WeakReference<Context>? = null
    /**
     * Block mode handed to partitionByFlags before the prompt and to denyByFlags after a denial.
     */
    @JvmField
    var mBlockReason: Int = 0
    /**
     * Selects NeverAskDialogHandler when true or SilentNeverAskHandler when false in innerRequest;
     * parcelled as 1 or 0.
     */
    var mIsShowNeverAskDialog = true
        private set
    private var permHintWindow: PermissionHintWindow? = null

    init {
        context?.let { mContextReference = WeakReference(it) }
    }

    private val mContext: Context?
        get() = mContextReference?.get()

    /**
     * Reads fields in the order writeToParcel wrote them; with no context, request() on this copy
     * reports every permission denied.
     */
    constructor(inParcel: Parcel) : this(context = null) {
        mBlockReason = inParcel.readInt()
        mIsShowNeverAskDialog = inParcel.readInt() == 1
    }

    /**
     * 当权限被“拒绝且不再请求”时，对于该权限是否继续展示拒绝弹窗
     * 默认：true
     */
    fun isShowNeverAskDialog(isShow: Boolean): PermissionsRequest {
        mIsShowNeverAskDialog = isShow
        return this
    }

    /**
     * 权限请求的拦截模式
     * 默认：0
     */
    fun blockReason(blockReason: Int): PermissionsRequest {
        mBlockReason = blockReason
        return this
    }

    /**
     * 自动判断权限是否已经授予，如果没有则弹出权限请求框
     */
    fun request(d: PermissionCallback2?, vararg permissions: String) {
        // 上下文传入为空，认为权限都未被授予
        if (mContext == null) {
            // Nothing is checked here, so permissions already held are reported as denied too.
            d?.onPermissionsDenied(*permissions)
            return
        }

        // 对权限进行分区：已经授予 & 没有授予
        val (grantedPermissions, partitionedDeniedPermissions) = PermissionUtils.partitionPermissions(mContext, *permissions)

        // 根据权限拦截原因对权限进行分区，分出：不拦截的权限 & 需要拦截的权限
        val (nonBlockedPermissions, blockedPermissions) = partitionByFlags(partitionedDeniedPermissions, mBlockReason)


        // 不需要条件拦截的权限，比如正常的需要申请的权限
        if (nonBlockedPermissions.isEmpty()) {
            // No prompt is needed, so granted and blocked lists are reported at once, each only if
            // non-empty; with an empty permission list no callback fires at all.
            if (grantedPermissions.isNotEmpty()) {
                d?.onPermissionsGranted(*grantedPermissions.toTypedArray())
            }

            if (blockedPermissions.isNotEmpty()) {
                d?.onPermissionsDenied(*blockedPermissions.toTypedArray())
            }
        } else {
            // Set by either result callback so the delayed hint task shows nothing once a result
            // exists.
            var resultReceived = false
            val cb2 = object : PermissionCallback2 {
                override fun onPermissionsGranted(vararg e: String) {
                    // 合并权限
                    val middleRep: MutableList<String> = mutableListOf<String>()
                    // Earlier grants come first; e.g. already granted [A] plus newly granted [B]
                    // reports [A, B].
                    middleRep.addAll(grantedPermissions)
                    middleRep.addAll(e.asList())

                    d?.onPermissionsGranted(*middleRep.toTypedArray())
                    resultReceived = true
                    dismissPermissionHint()
                }

                override fun onPermissionsDenied(vararg e: String) {
                    // 新提供的权限
                    val (_, middleRepDeny) = PermissionUtils.partitionPermissions(mContext, *e)

                    // 合并权限
                    val middleRep: MutableList<String> = mutableListOf<String>()
                    middleRep.addAll(blockedPermissions)
                    middleRep.addAll(middleRepDeny)

                    d?.onPermissionsDenied(*middleRep.toTypedArray())
                    // 因为权限申请的结果带有“拒绝且不再申请”，需要根据拦截模式判断是否拦截某些权限
                    denyByFlags(middleRepDeny, mBlockReason)
                    resultReceived = true
                    dismissPermissionHint()
                }
            }
            // 没有通过的权限需要继续申请
            innerRequest(mContext, cb2, *nonBlockedPermissions.toTypedArray())
            // The hint appears 600 ms after the request starts, and only for an Activity context;
            // if a result has already arrived, nothing is shown.
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                override fun run() {
                    if (!resultReceived && mContext is Activity) {
                        showPermissionHint(mContext as Activity, nonBlockedPermissions.toTypedArray())
                    }
                }
            },600)
        }
    }

    private fun showPermissionHint(activity: Activity?, originPermissions: Array<String>) {
        // Closes any window already shown before deciding whether a new one is needed.
        dismissPermissionHint()
        if (activity == null) {
            return
        }

        val noGrantedPermissions = originPermissions.toMutableList()

        // Permissions granted during the delay are dropped; if all are granted, no window is
        // shown.
        for (permission in originPermissions) {
            if (hasPermission(activity, permission)) {
                noGrantedPermissions.remove(permission)
            }
        }
        if (noGrantedPermissions.isEmpty()) {
            return
        }
        if (permHintWindow == null) {
            permHintWindow = PermissionHintWindow(activity)
        }
        permHintWindow?.showPermissions(noGrantedPermissions)
    }

    private fun dismissPermissionHint() {
        permHintWindow?.let {
            it.dismiss()
            // Cleared so the next showPermissionHint creates a fresh window.
            permHintWindow = null
        }
    }

    private fun hasPermission(context: Context, permission: String): Boolean {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 请求权限，非 Activity 上下文或请求失败时启动透明的Activity请求权限
     */
    private fun innerRequest(c: Context?, d: PermissionCallback2?, vararg e: String) {
        try {
            // For an Activity the helper is called directly on the main thread, or posted to the
            // main looper from any other thread.
            if (c is Activity) {
                val looper = Looper.getMainLooper()
                if (looper != null) {
                    if (Thread.currentThread() === looper.thread) {
                        PermissionsHelper.with(c)
                            .neverAskHandler(if (mIsShowNeverAskDialog) PermissionsHelper.NeverAskDialogHandler() else PermissionsHelper.SilentNeverAskHandler())
                            .request(d, *e)
                    } else {
                        Handler((looper)).post {
                            try {
                                PermissionsHelper.with(c)
                                    .neverAskHandler(if (mIsShowNeverAskDialog) PermissionsHelper.NeverAskDialogHandler() else PermissionsHelper.SilentNeverAskHandler())
                                    .request(d, *e)
                            } catch (ex: Throwable) {
                                try {
                                    // The posted task runs outside the outer try, so it needs its
                                    // own fallback to PermissionRequestActivity.
                                    PermissionRequestActivity.startRequest(c, this@PermissionsRequest, d, *e)
                                } catch (t: Throwable) {
                                    t.printStackTrace()
                                }
                            }
                        }
                    }
                }
            } else {
                // 无 Activity 上下文，启用透明页面实现
                PermissionRequestActivity.startRequest(c, this@PermissionsRequest, d, *e)
            }
        } catch (ex: Throwable) {
            // Any failure on the direct path falls back to the transparent activity; if that also
            // throws, the error is only printed.
            try {
                PermissionRequestActivity.startRequest(c, this@PermissionsRequest, d, *e)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order must match the Parcel constructor: block reason first, then the flag as an int.
        dest?.writeInt(mBlockReason)
        dest?.writeInt(if (mIsShowNeverAskDialog) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmStatic
        fun with(context: Context?): PermissionsRequest {
            return PermissionsRequest(context)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PermissionsRequest> =
            object : Parcelable.Creator<PermissionsRequest> {
                override fun createFromParcel(parcel: Parcel) = PermissionsRequest(parcel)
                override fun newArray(size: Int): Array<PermissionsRequest?> = arrayOfNulls(size)
            }
    }
}
