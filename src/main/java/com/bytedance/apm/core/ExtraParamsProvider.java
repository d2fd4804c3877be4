/*
 * Declares a source that returns extra string key-value parameters on request.
 */
package com.bytedance.apm.core;

import java.util.Map;

public interface ExtraParamsProvider {

    Map<String, String> getExtraParams();
}
