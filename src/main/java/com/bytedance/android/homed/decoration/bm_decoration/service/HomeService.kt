package com.bytedance.android.homed.decoration.bm_decoration.service

import androidx.fragment.app.Fragment
import com.bytedance.android.homed.decoration.bi_decoration.IMainService
import com.bytedance.android.homed.decoration.bm_decoration.main.MainFragment

/** The decoration module's main (home) tab: each call builds a new MainFragment. */
class HomeService : IMainService {
    override fun createMainFragment(): Fragment {
        return MainFragment()
    }
}
