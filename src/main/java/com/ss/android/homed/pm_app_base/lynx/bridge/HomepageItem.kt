package com.ss.android.homed.pm_app_base.lynx.bridge

import com.bytedance.ies.web.a.h

/**
 * A bridge call from a Lynx page in the web bridge's message type; besides what h carries it has
 * the Lynx envelope fields (namespace, status, data, extra).
 */
class HomepageItem : h() {
    var namespace: String? = null
    var status: String? = null
    var data: String? = null
    var extra: String? = null
}
