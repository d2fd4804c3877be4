/*
 * Service contract holding one read-write flag for main page tab focus.
 */
package com.ss.android.homed.business.bi_business

import com.bytedance.news.common.service.manager.IService

interface IConfigService : IService {

    var mainPageTabFocus: Boolean
}
