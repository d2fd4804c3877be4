package com.ss.android.homed.pm_usercenter.other.data.uibean.designer

import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.ServiceInfo

/**
 * Turns a designer's service info into the service info card (see DesignerUiBean.create).
 */
object ServiceInfoUiConverter {

    @JvmStatic
    fun convert(serviceInfo: ServiceInfo): DesignerUiBean? = DesignerUiBean.create(serviceInfo)
}
