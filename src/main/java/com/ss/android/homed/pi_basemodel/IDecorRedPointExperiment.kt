/*
 * Exposes one read-only integer property that implementers supply.
 */
package com.ss.android.homed.pi_basemodel

interface IDecorRedPointExperiment {
    val mDecorQualityUnionRedPointExperiment: Int
}
