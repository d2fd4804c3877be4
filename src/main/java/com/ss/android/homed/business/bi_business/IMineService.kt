/*
 * Service contract whose single method supplies a Fragment for the mine page.
 */
package com.ss.android.homed.business.bi_business

import androidx.fragment.app.Fragment

import com.bytedance.news.common.service.manager.IService

interface IMineService: IService {

    fun createMineFragment(): Fragment
}
