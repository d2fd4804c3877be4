package com.ss.android.homed.pm_operate.diagnosis

import android.content.Context
import com.ss.android.homed.api.callback.ApiCallback
import com.ss.android.homed.api.response.ApiResponse
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pm_operate.diagnosis.api.DiagnosisApi
import com.ss.android.homed.pu_base_ui.dialog.SSOperationDialog

/**
 * The home list's city check and its action sheet (written from the callers; the user's state is
 * DiagnosisStateManager's).
 */
object DiagnosisManager {

    interface WhiteListCallback {
        fun checkInWhiteList(inWhiteList: Boolean)
    }

    interface ActionCallback {
        fun onCheckResult(inWhiteList: Boolean)
        fun onMyPlan()
        fun onMessage(message: String)
        fun onUpload()
        fun onCancel()
        fun onDismiss()
    }

    /** Asks the server whether floor-plan diagnosis is open in the city; a failed request says no. */
    fun checkWhiteList(city: ICity?, callback: WhiteListCallback) {
        DiagnosisApi.checkCity(city?.getCityCode(), object : ApiCallback<Boolean>() {
            override fun onSuccess(response: ApiResponse<Boolean>?) {
                callback.checkInWhiteList(response?.data == true)
            }

            override fun onError(response: ApiResponse<Boolean>?) {
                callback.checkInWhiteList(false)
            }

            override fun onNetError(response: ApiResponse<Boolean>?) {
                callback.checkInWhiteList(false)
            }
        })
    }

    /** The sheet of the home list's action button: upload a floor plan or see one's own. */
    fun showActions(context: Context, title: String?, callback: ActionCallback) {
        val dialog = SSOperationDialog.Builder().setTitle(title).setPositiveText("上传户型图").setNegativeText("我的户型")
            .setPositiveListener { _, _ -> callback.onUpload() }
            .setNegativeListener { _, _ -> callback.onMyPlan() }
            .create(context) ?: return
        dialog.setOnCancelListener { callback.onCancel() }
        dialog.setOnDismissListener { callback.onDismiss() }
        dialog.show()
    }
}
