/*
 * Abstract AppCompatDialog base that only subclasses can create, through its protected
 * constructor.
 */
package com.ss.android.homed.lynx.widget

import androidx.appcompat.app.AppCompatDialog

abstract class LynxDialog protected constructor() : AppCompatDialog(null)
