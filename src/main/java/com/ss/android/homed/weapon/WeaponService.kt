/*
 * Declares a module interface that registers nullable WeaponListeners and returns a nullable
 * FragmentContainer config.
 */
package com.ss.android.homed.weapon

import com.bytedance.ies.sm.service.Module
import com.ss.android.homed.pi_basemodel.page.FragmentContainer

@Module(packageName = "com.ss.android.homed.pm_weapon", className = "com.ss.android.homed.pm_weapon.WeaponServiceModule")
interface WeaponService {
    fun addListener(listener: WeaponListener?)

    fun getConfig(): FragmentContainer?
}
