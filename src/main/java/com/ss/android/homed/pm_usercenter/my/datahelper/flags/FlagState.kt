/*
 * Holds one mutable boolean, the per-key state kept by the flag store.
 */
package com.ss.android.homed.pm_usercenter.my.datahelper.flags

class FlagState {
    var flag = false
}
