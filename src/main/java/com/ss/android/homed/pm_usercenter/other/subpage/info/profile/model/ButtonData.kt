/*
 * Holds the three strings given at construction and returns them unchanged through IButton.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model

class ButtonData(
    private val mTitle: String,
    private val mContent: String,
    private val mButtonText: String
) : IButton {

    override fun getTitle() = mTitle
    override fun getContent() = mContent
    override fun getButtonText() = mButtonText
}
