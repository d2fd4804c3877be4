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

    /** Businesses (2 or 3) and designers (1) have home, info and recommendation pages; other types do not. */
    fun isBusinessType(userType: Int?): Boolean = CompanyTypeChecker.isBusiness(userType)

    fun isDesignerType(userType: Int?): Boolean = CompanyTypeChecker.isDesigner(userType)

    fun isSupportedUserType(userType: Int?): Boolean = isBusinessType(userType) || isDesignerType(userType)

    fun isUnsupportedType(userType: Int?): Boolean = !isSupportedUserType(userType)

    /** Decoration companies (2) show every info section; other types only the header ones. */
    fun isSpecialUserType(userType: Int?): Boolean = CompanyTypeChecker.isNormalBusiness(userType)

    /**
     * The page kinds behind the user types: 1 designer, 2 decoration company (normal business),
     * 3 brand business, 4 designer shown without the designer tab.
     */
    object CompanyTypeChecker {
        @JvmStatic
        fun isDesigner(userType: Int?): Boolean = isType1(userType)

        @JvmStatic
        fun isNormalBusiness(userType: Int?): Boolean = isType2(userType)

        @JvmStatic
        fun isBrandBusiness(userType: Int?): Boolean = isType3(userType)

        @JvmStatic
        fun isFakeDesigner(userType: Int?): Boolean = isType4(userType)

        @JvmStatic
        fun isBusiness(userType: Int?): Boolean = isType2OrType3(userType)

        @JvmStatic
        fun isCompany(userType: Int?): Boolean = isType2OrType3(userType)

        @JvmStatic
        fun isCompanyUserType(userType: Int?): Boolean = isType2OrType3(userType)

        /** A decoration company, as opposed to a brand. */
        @JvmStatic
        fun isCompanyType(userType: Int?): Boolean = isType2(userType)
    }
}

typealias CompanyTypeChecker = UserTypeHelper.CompanyTypeChecker
