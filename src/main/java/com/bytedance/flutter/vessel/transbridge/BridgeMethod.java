package com.bytedance.flutter.vessel.transbridge;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

/**
 * Base of the vessel's single public bridge methods; subclasses override call.
 */
public abstract class BridgeMethod extends BridgeMethods.PublicMethod {
}
