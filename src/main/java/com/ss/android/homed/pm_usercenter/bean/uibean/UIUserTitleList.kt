/*
 * A plain ArrayList of UIUserTitle items with no extra behavior.
 */
package com.ss.android.homed.pm_usercenter.bean.uibean

class UIUserTitleList: ArrayList<UIUserTitle>(){

}
