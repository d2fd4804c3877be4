/*
 * Abstract base whose extra-parameter hook returns null unless overridden.
 */
package com.bytedance.ttnet;

import java.util.Map;

public abstract class AbsOptionalTTNetDepend {
    public Map<String, String> getTNCExtraParam() {
        return null;
    }
}
