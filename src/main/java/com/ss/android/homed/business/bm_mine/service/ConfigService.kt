/*
 * Implements IConfigService with one mutable flag, mainPageTabFocus, starting true.
 */
package com.ss.android.homed.business.bm_mine.service

import com.ss.android.homed.business.bi_business.IConfigService

class ConfigService : IConfigService {

    override var mainPageTabFocus : Boolean = true
}
