package com.ss.android.homed.pm_usercenter.other.data.model

/**
 * Every check treats null as false, since null never equals a number.
 */
object UserTypeHelper {

    /**
     * 是否是类型1
     */
    fun isType1(userType: Int?): Boolean = userType == 1

    /**
     * 是否是类型2
     */
    fun isType2(userType: Int?): Boolean = userType == 2

    /**
     * 是否是类型3
     */
    fun isType3(userType: Int?): Boolean = userType == 3

    /**
     * 是否是类型4
     */
    fun isType4(userType: Int?): Boolean = userType == 4

    /**
     * 是否是类型0
     */
    fun isType0(userType: Int?): Boolean = userType == 0

    /**
     * 是否是类型2或3
     */
    fun isType2OrType3(userType: Int?): Boolean = isType2(userType) || isType3(userType)
}
