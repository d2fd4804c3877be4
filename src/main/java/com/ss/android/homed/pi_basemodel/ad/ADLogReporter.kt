/*
 * Sends one set of ad log parameters, which may be null.
 */
package com.ss.android.homed.pi_basemodel.ad

interface ADLogReporter {

    fun report(params: IADLogParams?)


}
