/*
 * Supplies the IWXAPI for a context; the share handler treats a null result as no WeChat.
 */
package com.ss.android.adwebview.thirdlib.api;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public interface WxApiProvider {
  IWXAPI getWxApi(Context context);
}
