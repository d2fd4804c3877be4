package com.ss.android.homed.pm_app_base.weapon;

import com.ss.android.homed.weapon.WeaponListener;

/**
 * Host side of the weapon module: added through WeaponService.addListener. WeaponListener declares
 * no members, so nothing is overridden here.
 */
public class WeaponWebBinder implements WeaponListener {
}
