/*
 * Holds an AuthListener together with a final reference to a data value of type T.
 */
package com.bytedance.sdk.account.platform.onekey;

import com.bytedance.sdk.account.platform.api.AuthListener;

public class ApiResponse<T> {
  public AuthListener listener;
  public final T data;

  public ApiResponse(AuthListener listener, T data) {
    this.listener = listener;
    this.data = data;
  }
}
