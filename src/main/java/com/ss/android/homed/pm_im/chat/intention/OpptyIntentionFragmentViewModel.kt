/*
 * Loads selectable labels for one opportunity and sends the chosen values to updateOppty.
 * loadArguments reads the opportunity info and log params from the bundle, then fetches the label
 * group; the helper turns it into rows posted to mNotifyData. bindAdapter routes label clicks into
 * that same helper, and saveIntention reads from it the values stored under the two parameter
 * keys. opptyId and opptyNo are set only in loadArguments, so loading or saving before it passes
 * null ids.
 */
package com.ss.android.homed.pm_im.chat.intention

import com.ss.android.homed.api.callback2.EmptyResultCallback
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.ImLogHelper2
import com.ss.android.homed.pm_im.bean.OpptyInfo
import com.ss.android.homed.pm_im.bean.OpptyLabel
import com.ss.android.homed.pm_im.bean.OpptyLabelGroup
import com.ss.android.homed.pm_im.bean.OpptyLabelList
import com.ss.android.homed.pm_im.chat.intention.viewholder.IntentionViewTypes
import com.ss.android.homed.pm_im.chat.intention.viewholder.OpptyTagClickListener
import com.ss.android.homed.pm_im.chat.oppty.*
import com.ss.android.homed.uikit.commonadapter.CommonMuliteAdapter
import com.ss.android.homed.uikit.commonadapter.simple.TemplateData
import com.evsaria.android.uikit.base.ImpressionHelper
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

/**
 * 意向度、状态
 */
class OpptyIntentionFragmentViewModel : LoadingViewModel() {

    private var opptyId: String? = null
    private var opptyNo: String? = null
    private var opptyInfo: OpptyInfo? = null

    @JvmField
    var logParams : ILogParams? = null

    val mNotifyData by lazy { MutableLiveData<List<TemplateData>>() }

    private val mDataHelper by lazy { OpptyIntentionDataHelper() }

    fun loadArguments(args: Bundle?) {
        args?.let {
            // A missing extra, or one that is not an OpptyInfo, leaves the id, number and info
            // unchanged, and the fetch still runs with them.
            val info = it.getSerializable("key_oppty_info") as? OpptyInfo
            info?.run {
                opptyInfo = this
                opptyId = info.mOpptyId
                opptyNo = info.mOpptyNo
            }
        }
        logParams = LogParams.readFromBundle(args)
        loadLabels()
    }

    private fun loadLabels() {
        setLoading(false)
        fetchOpptyLabelGroup(opptyId, opptyNo, object : EmptyResultCallback<OpptyLabelGroup>() {
            override fun onStart(apiResult: ApiResult<OpptyLabelGroup>) {
                if (apiResult.data != null) {
                    // bindGroup also preselects default labels, so selectedValues can be non-empty
                    // before the user clicks anything.
                    mNotifyData.postValue(mDataHelper.bindGroup(apiResult.data))
                    showContent()
                } else {
                    setEmpty(true)
                }
            }

            override fun onError(apiResult: ApiResult<OpptyLabelGroup>) {
                onSuccess(apiResult)
            }

            override fun onSuccess(apiResult: ApiResult<OpptyLabelGroup>) {
                setEmpty(true)
            }
        })
    }

    fun refresh() {
        loadLabels()
    }

    fun bindAdapter(adapter: CommonMuliteAdapter) {
        adapter.registerCallback(IntentionViewTypes.groupViewType, object : OpptyTagClickListener {

            override fun onLabelClick(label: OpptyLabel, labelList: OpptyLabelList) {
                // Writes into the helper that saveIntention reads, so each click replaces the
                // value stored under this list's key.
                mDataHelper.onLabelSelected(label, labelList)
            }

        })
    }

    fun saveIntention(context: Context) {
        // Empty when no list had a default label and nothing was clicked, or when no group was
        // bound.
        if (mDataHelper.selectedValues.isEmpty()) {
            showMessage("\u8bf7\u9009\u62e9\u6807\u7b7e")
            return
        }
        setLoading(true)
        // These keys must match the mParams strings assigned in
        // OpptyIntentionDataHelper.buildItems; a list with no selection yields null, which is
        // passed on unchanged.
        val statusCode = mDataHelper.selectedValues["follow_status"]
        val intentionDegreeCode = mDataHelper.selectedValues["intention_degree"]
        updateOppty(opptyId, opptyNo, intentionDegreeCode, statusCode, listener = object : EmptyResultCallback<Unit>() {
            override fun onStart(apiResult: ApiResult<Unit>) {
                showContent()
                showMessage("\u8bbe\u7f6e\u6210\u529f")
                finish()
                // Reported only when logParams exists: the params come from createCopy with the
                // sub id cleared and the control name and id set. If any step in the chain returns
                // null, nothing is reported.
                logParams?.run {
                    val params = LogParamsUtils.createCopy(this)?.setSubId(null)?.setControlsName("more_operation_bubble")
                        ?.setControlsId("btn_modify_oppo")
                        ?.eventClickEvent()
                    params?.run {
                        ImLogHelper2.reportImpression(params, ImpressionHelper.getImpression(context))
                    }
                }
            }

            override fun onError(apiResult: ApiResult<Unit>) {
                onSuccess(apiResult)
            }

            override fun onSuccess(apiResult: ApiResult<Unit>) {
                showContent()
                showMessage("\u7f51\u7edc\u4e0d\u7ed9\u529b")
            }
        })
    }
}
