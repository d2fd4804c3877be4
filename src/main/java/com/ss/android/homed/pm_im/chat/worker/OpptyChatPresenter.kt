/*
 * Holds the loaded OpptyInfo and log params for a chat, fetches that info by id, saves a remark
 * and routes menu operations to an OpptyListener. setParams should run before requestOpptyInfo,
 * because the request reads the stored opptyId. setRemark reads opptyInfo, so without a prior load
 * it sends null ids. Both requests report their outcome through the listener.
 */
package com.ss.android.homed.pm_im.chat.worker

import android.content.Context
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.ImLogHelper2
import com.ss.android.homed.pm_im.bean.OpptyInfo
import com.ss.android.homed.pm_im.chat.dialog.NameEditDialog
import com.ss.android.homed.pm_im.chat.oppty.*
import com.evsaria.android.uikit.base.ImpressionHelper

class OpptyChatPresenter(
    val listener: OpptyListener,
) {
    var opptyInfo: OpptyInfo? = null
    var logParams: ILogParams? = null
    /**
     * Stays -1 until setParams runs, and requestOpptyInfo sends whatever value is here.
     */
    private var opptyId: Long = -1L

    fun setParams(opptyId: Long, params: ILogParams?) {
        this.opptyId = opptyId
        this.logParams = params
    }

    fun requestOpptyInfo() {
        // onStart is the branch that stores result.data and passes it on, while onSuccess reports
        // null to the listener.
        queryOpptyByConvShortId(opptyId, object : EmptyResultCallback<OpptyInfo>() {
            override fun onStart(result: ApiResult<OpptyInfo>) {
                opptyInfo = result.data
                listener.onOpptyInfoLoaded(result.data)
            }

            override fun onSuccess(error: ApiResult<OpptyInfo>) {
                listener.onOpptyInfoLoaded(null)
            }

            // Network failures are handled like any other error.
            override fun onError(error: ApiResult<OpptyInfo>) {
                onSuccess(error)
            }
        })
    }

    fun setRemark(context: Context?, remark: String?, requestListener: NameEditDialog.ResultCallback) {
        // A null remark returns before any request or callback.
        remark ?: return
        val opptyId = opptyInfo?.mOpptyId
        val opptyNo = opptyInfo?.mOpptyNo
        updateOppty(opptyId, opptyNo, callName = remark, listener = object : EmptyResultCallback<Unit>() {
            override fun onError(error: ApiResult<Unit>) {
                onSuccess(error)
            }

            // onStart here tells the dialog the save worked, passes the remark on and, when log
            // params exist, reports a click event from a copy of them with the sub id cleared.
            override fun onStart(result: ApiResult<Unit>) {
                requestListener.onSuccess()
                listener.onRemarkSaved(remark)
                logParams?.let {
                    LogParamsUtils.createCopy(it)?.setSubId(null)
                        ?.setControlsName("more_operation_bubble")
                        ?.setControlsId("btn_set_remark")?.eventClickEvent()
                        ?.let { event ->
                            ImLogHelper2.reportImpression(event, ImpressionHelper.getImpression(context))
                        }
                }
            }

            // Reached directly or through onError, and tells the dialog the save failed.
            override fun onSuccess(error: ApiResult<Unit>) {
                requestListener.onFailure()
            }
        })
    }

    fun handleOperation(operation: String?) {
        // Any other operation, including null, is ignored.
        when (operation) {
            "call_name" -> listener.onCallClick()
            "intention" -> listener.onIntentionClick(opptyInfo)
        }
    }

    interface OpptyListener {

        fun onRemarkSaved(remark: String)

        fun onCallClick()

        fun onIntentionClick(opptyInfo: OpptyInfo?)

        fun onOpptyInfoLoaded(opptyInfo: OpptyInfo?)

    }

}
