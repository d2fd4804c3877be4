/*
 * Runs the launching intent's data string through the same steps as LynxDebugActivity's scan
 * result, then finishes. Without a data string it does nothing and stays open.
 */
package com.ss.android.homed.lynx.projectmode

import android.app.Activity
import android.os.Bundle
import com.bytedance.kit.nglynx.b.b
import com.lynx.tasm.LynxEnv

class LynxDebugProxyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null && intent.dataString != null) {
            handleScanResult(intent.dataString)
        }
    }

    private fun handleScanResult(result: String?) {
        LynxEnv.inst().b()
        b.b.a(result)
        finish()
    }
}
