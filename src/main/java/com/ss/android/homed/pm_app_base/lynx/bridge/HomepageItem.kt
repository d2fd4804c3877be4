package com.ss.android.homed.pm_app_base.lynx.bridge

import com.bytedance.ies.web.a.h

/**
 * Adds nothing to h; every behaviour comes from h.
 */
class HomepageItem : h() {

}
