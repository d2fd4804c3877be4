/*
 * Minimal contract for a designer tag, exposing only its text.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer

interface DesignerTag {

    val mText: String
}
