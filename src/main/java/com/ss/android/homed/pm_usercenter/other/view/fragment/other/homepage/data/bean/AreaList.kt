/*
 * A list of strings that keeps every behaviour of BaseArrayList unchanged.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean

class AreaList: BaseArrayList() {
}
