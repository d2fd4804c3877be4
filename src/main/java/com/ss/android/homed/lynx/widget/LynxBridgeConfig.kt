/*
 * Holds the name, module class and params needed to register one Lynx bridge.
 */
package com.ss.android.homed.lynx.widget

import com.lynx.jsbridge.LynxModule
import com.ss.android.homed.lynx.bridge.LynxCommonBridgeParams

class LynxBridgeConfig(val bridgeName: String, val bridgeClass: Class<out LynxModule?>, val bridgeParams: LynxCommonBridgeParams)
