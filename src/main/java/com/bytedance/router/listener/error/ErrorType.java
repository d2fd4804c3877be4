/*
 * Four categories a router error is tagged with when reported to a listener.
 */
package com.bytedance.router.listener.error;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public enum ErrorType {
  PARAMERROR, NOTFOUND, EXCEPTION, INTERCEPT;
  public static ChangeQuickRedirect changeQuickRedirect;
}
