package com.bytedance.android.homed.decoration.bm_decoration.service

import com.bytedance.android.homed.decoration.bi_decoration.IConfigService

/** The decoration main page's shared state: whether the Flutter tab is the focused one. */
class ConfigService : IConfigService {

    @Volatile
    var isFlutterTabFocused: Boolean = false
        private set

    override fun setFlutterPageTabFocus(focus: Boolean) {
        isFlutterTabFocused = focus
    }
}
