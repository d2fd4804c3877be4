package com.ss.android.homed.pi_basemodel.advisoryinfo

import android.os.Parcelable

/**
 * 点评权限接口
 */
interface ICommentPermission : Parcelable {
    /**
     * 是否有点评入口
     */
    val mCanEnter: Boolean

    /**
     * 是否有权限实名点评
     */
    val mCanWriteSigned: Boolean

    /**
     * 是否有权限匿名点评
     */
    val mCanWriteUnsigned: Boolean

    /**
     * 已发布实名点评数量
     */
    val mSignedCount: Int

    /**
     * 已发布实名点评数量-该公司
     */
    val mSignedCount4Current: Int

    /**
     * 已发布匿名点评数量
     */
    val mUnsignedCount: Int

    /**
     * 已发布匿名点评数量-该公司
     */
    val mUnsignedCount4Current: Int

    /**
     * 点评样式
     */
    var mActorStyle: String

    /**
     * 是否显示dialog
     */
    val mShowDialog: Boolean

    /**
     * 弹窗提示信息
     */
    val mMessage: String?

    /**
     * 点评提示列表
     */
    val mHintList: ICommentHintList?

    /**
     * 标签列表
     */
    val mLabelList: List<String>?

    /**
     * 公司类型
     */
    val mCompanyType: Int
}
