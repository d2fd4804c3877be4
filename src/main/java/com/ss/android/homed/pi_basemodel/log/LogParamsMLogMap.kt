/*
 * Top-level lambda property; each invocation returns a new empty HashMap.
 */
package com.ss.android.homed.pi_basemodel.log

val LogParamsMLogMap : ()-> HashMap<String, String> = {
    HashMap()
}
