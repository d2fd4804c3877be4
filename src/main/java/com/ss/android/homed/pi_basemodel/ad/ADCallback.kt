/*
 * Receives ad refresh requests and changes from old to new ad data, where either side may be null.
 */
package com.ss.android.homed.pi_basemodel.ad

interface ADCallback {

    fun onRefresh()

    fun onDataChanged(oldData: IADBean?, newData: IADBean?)
}
