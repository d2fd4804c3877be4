/*
 * Holds the builder's current layout mode, which starts at 3.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.provider

class ListConfig {
    var mode: Int = 3
}
