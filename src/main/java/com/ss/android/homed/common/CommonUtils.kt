/*
 * Empty class with no members or behavior.
 */
package com.ss.android.homed.common

class CommonUtils {

}
