/*
 * Adds non-null bubble type and text to the serializable base action.
 */
package com.ss.android.homed.pi_basemodel.im.action

/**
 *  气泡action
 */
interface IQuickOperationAction : IIMBaseAction {

    val mType: String // 气泡类型

    val mText: String // 气泡文案
}
