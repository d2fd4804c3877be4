/*
 * Business variant of the write-comment view model that binds token and submit calls to
 * UserCenterApi and switches hints and checks on whether the permission marks a decoration
 * company. initWriteComment fills the hint, contract-hint and decoration-method LiveData.
 * getValidationError checks the comment in a fixed order and returns the first failing message, or
 * null. onPageSelected stores a decoration-method code on the comment.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_usercenter.request.UserCenterApi
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.CommentEvaluate
import com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.bean.WriteComment

class WriteCommentFragmentViewModel4Business : WriteCommentFragmentViewModel() {

    override fun getTokenInvoker(): (ResultCallback<String>) -> Unit = UserCenterApi::getEvaluateDemoPics

    override fun getCommentPublisher(): (WriteComment, ResultCallback<CommentEvaluate>) -> Unit = UserCenterApi::submitEvaluate

    /**
     * 初始化发表评论所需参数
     */
    override fun initWriteComment() {
        // A null permission counts as not a company, so both the working and origin comments get
        // signedStatus 1; companies keep their existing status.
        if (getCommentPermission()?.mIsDecorationCompany != true) {
            getWriteComment().signedStatus = 1
            getWriteCommentOrigin().signedStatus = 1
        }

        getNotifyCommentHintLiveData().value =
            if (getCommentPermission()?.mIsDecorationCompany == true) {
                // 装修公司的提示
                "您对装修公司服务、设计风格方面的看法和评价，给其他的业务一些参考吧（至少15字）"
            } else {
                // 商家的提示
                "价格贵吗？商家服务如何？感觉质量好不好？给其他的业主一些参考吧（至少15字）"
            }

        getNotifyContractHintTextAndImageMaxCountLiveData().value =
            if (getCommentPermission()?.mIsDecorationCompany == true)
                // Signed status 1 is passed in, so the limit is 6 images.
                Pair("请上传有商户盖章和业主签名的装修合同，如不符合要求，评价可能被删除", getMaxImageCount(1))
            else
                Pair("", getMaxImageCount(1))

        getNotifyDecorationMethodLiveData().value =
            Triple("全包", "半包", "清包")
    }

    /**
     * 生成错误信息
     */
    override fun getValidationError(): String? {
        // 校验
        if (getWriteComment().score == 0) {
            return if (getCommentPermission()?.mIsDecorationCompany == true) {
                "请为装修公司评分"
            } else {
                "请为商家评分"
            }
        }
        // Text must be 15 to 1000 long by codePointLength, inclusive: 15 passes, 14 fails.
        if ((getWriteComment().commentText.codePointLength() < 15)) {
            return "最少输入15个字"
        }
        if ((getWriteComment().commentText.codePointLength() > 1000)) {
            return "不可超过1000个字"
        }
        if (getWriteComment().houseCity == null) {
            return "请选择房屋所在城市"
        }
        if (getCommentPermission()?.mIsDecorationCompany == true) {
            // House and contract checks run only for companies with signedStatus 2; a method or
            // house type of -1 fails with a prompt to choose.
            if (getWriteComment().signedStatus == 2) {
                if (getWriteComment().decorationMethod == -1) {
                    return "请选择装修方式"
                }
                if (getWriteComment().houseType == -1) {
                    return "请选择房屋状态"
                }
                if (getWriteComment().houseArea.isBlank()) {
                    return "请输入房屋面积"
                }

                if (getWriteComment().decorationPrice.isBlank()) {
                    return "请输入总花费"
                }

                if (getContractImages().isEmpty()) {
                    return "请上传签单凭证"
                }
            }
        }
        return null
    }


    /**
     * 点击了装修方式
     */
    override fun onPageSelected(position: Int) {
        // Positions 0, 1, 2 give codes 1, 2, 3; any other position stores -1, which later fails
        // validation for signed companies.
        val method = when (position) {
            2 -> 3
            1 -> 2
            0 -> 1
            else -> -1
        }
        getWriteComment().decorationMethod = method
    }

    /**
     * Status 0 allows 9 images, every other status 6.
     */
    override fun getMaxImageCount(signedStatus: Int) = when (signedStatus) {
        0 -> 9
        else -> 6
    }
}
