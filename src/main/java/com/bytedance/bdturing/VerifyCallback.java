/*
 * Receives the result codes the manager reports, such as 996 to 999, plus typed events.
 */
package com.bytedance.bdturing;

import org.json.JSONObject;

public interface VerifyCallback {

  void onResult(int code, JSONObject data);

  void onEvent(int type, JSONObject data);
}
