/*
 * Fallback provider that returns null, which the share handler treats as WeChat not installed.
 */
package com.ss.android.adwebview.thirdlib.api;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class EmptyWxApiProvider implements WxApiProvider {

  @Override public IWXAPI getWxApi(Context context) {
    return null;
  }
}
