/*
 * Configures the write-comment view model for a designer review. It supplies DesignerApi functions
 * as the comment publisher and the token invoker. It pushes designer-specific hints and three
 * decoration-method labels into the base class's LiveData. Before submission it validates the
 * WriteComment, returning the first failing rule's message or null when the comment can be sent.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_usercenter.request.DesignerApi
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.CommentEvaluate
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.WriteComment

class WriteCommentFragmentViewModel4Designer : WriteCommentFragmentViewModel() {

    override fun getCommentPublisher(): (WriteComment, ResultCallback<CommentEvaluate>) -> Unit = DesignerApi::submitEvaluation

    override fun getTokenInvoker(): (ResultCallback<String>) -> Unit = DesignerApi::loadDemoPictures

    /**
     * Sets LiveData.value directly, so it must be called on the main thread.
     */
    override fun initWriteComment() {
        getNotifyCommentHintLiveData().value =
            "大家最想知道：设计效果是否满意，沟通过程是否顺畅，设计师为你家的装修提供了哪些帮助，或是你们之间发生的有趣故事（至少15字）"
        // The image limit here is always 9, because getMaxImageCount ignores its type argument.
        getNotifyContractHintTextAndImageMaxCountLiveData().value =
            Pair("请上传合同照片；也可上传交易截图或其他凭证", getMaxImageCount(1))
        getNotifyDecorationMethodLiveData().value = Triple(
            "仅设计",
            "半包",
            "清包"
        )
    }

    override fun getMaxImageCount(type: Int) = 9

    // Maps the selected option position to the decoration method code
    override fun onPageSelected(position: Int) {
        // Positions follow the order of the Triple labels: 0 stores 4, 1 stores 2 and 2 stores 3.
        // Any other position stores -1, which validation reports as no method chosen when
        // signedStatus is 2.
        getWriteComment().decorationMethod = when (position) {
            0 -> 4
            1 -> 2
            2 -> 3
            else -> -1
        }
    }

    /**
     * Rules run in order, so a comment with score 0 and 10 characters reports the score message
     * first. Whitespace-only text counts as 0 code points and fails the 15 minimum. House details
     * and contract images are required only when signedStatus is 2.
     */
    override fun getValidationError(): String? =
        when {
            getWriteComment().score == 0 -> "请为设计师评分"
            getWriteComment().commentText.codePointLength() < 15 -> "最少输入15个字"
            getWriteComment().commentText.codePointLength() > 1000 -> "不可超过1000个字"
            getWriteComment().houseCity == null -> "请选择房屋所在城市"
            getWriteComment().signedStatus == 2 -> when {
                getWriteComment().houseCity == null -> "请选择房屋所在城市"
                getWriteComment().decorationMethod == -1 -> "请选择装修方式"
                getWriteComment().houseType == -1 -> "请选择房屋状态"
                getWriteComment().houseArea.isBlank() -> "请输入房屋面积"
                getWriteComment().decorationPrice.isBlank() -> "请输入总花费"
                getContractImages().isEmpty() -> "请上传签单凭证"
                else -> null
            }
            else -> null
        }
}
