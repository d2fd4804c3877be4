/*
 * Lets a data helper report a general data change, or an image list being replaced, passing the
 * new and old lists.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.datahelper

import com.ss.android.homed.pu_feed_card.bean.ImageList

interface InfoDataHelperCallback {
    fun onDataChanged()

    fun onImagesChanged(new: ImageList?, old: ImageList?)
}
