package com.bytedance.flutter.vessel.transbridge;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

/**
 * Base of the vessel's bridge modules: a compose method whose @SubMethod members Bridges registers
 * under the module's name.
 */
public abstract class BridgeModule extends BridgeMethods.ComposeMethod {
}
