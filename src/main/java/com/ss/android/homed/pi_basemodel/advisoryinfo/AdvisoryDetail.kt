/*
 * Subtype of AdvisoryInfo that adds no members of its own.
 */
package com.ss.android.homed.pi_basemodel.advisoryinfo

interface AdvisoryDetail : AdvisoryInfo {
}
