/*
 * Holds three nullable flags that any code can read but only the class itself can set.
 */
package com.ss.android.homed.pm_im.bean.message

class SwitchConfig {

	var firstFlag: Boolean? = null
		private set

	var secondFlag: Boolean? = null
		private set

	var thirdFlag: Boolean? = null
		private set

	companion object
}
