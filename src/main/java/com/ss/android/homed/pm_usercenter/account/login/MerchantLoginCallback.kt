/*
 * Receives the three outcomes that MerchantLoginHelper reports from the merchant list request.
 */
package com.ss.android.homed.pm_usercenter.account.login

interface MerchantLoginCallback {

    /**
     * 选择商家，index为1的话，后续显示商家选择列表，index为0的话，不显示
     *
     * @param index
     */
    fun onSelect(index: Int)

    /**
     * 登录成功，可以执行关闭页面等操作
     */
    fun onSuccess()

    /**
     * 登录失败，或者erp没有商家
     */
    fun onFailure()
}
