/*
 * Declares one operation turning a string parameter map into a string.
 */
package com.ss.android.homed.api.sign;

import java.util.Map;

public interface ParamSigner {

    String sign(Map<String, String> params);

}
