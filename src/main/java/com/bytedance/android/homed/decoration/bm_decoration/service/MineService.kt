package com.bytedance.android.homed.decoration.bm_decoration.service

import androidx.fragment.app.Fragment
import com.bytedance.android.homed.decoration.bi_decoration.IMineService
import com.bytedance.android.homed.decoration.bm_decoration.mine.MineFragment

/** The decoration module's mine tab: each call builds a new MineFragment. */
class MineService : IMineService {
    override fun createMineFragment(): Fragment {
        return MineFragment()
    }
}
