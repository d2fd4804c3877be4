/*
 * Declares an empty listener interface that WeaponService.addListener takes.
 */
package com.ss.android.homed.weapon

interface WeaponListener
