/*
 * Carries one picker click through AspectJ around advice. The state array holds the dialog, the
 * clicked view and the join point, in the order PickerDialog.onClick builds it, and run passes
 * them to PickerDialog.handleClick when the advice proceeds.
 */
package com.evsaria.android.uikit.view.picker;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickerClickClosure extends AroundClosure
{
  public static ChangeQuickRedirect changeQuickRedirect;

	 @Override
  public Object run(Object[] args)
  {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { args }, this, changeQuickRedirect, false, 81656);
    if (proxy.isSupported) {
      return proxy.result;
    }
    Object[] state = this.state;
    PickerDialog.handleClick((PickerDialog)state[0], (View)state[1], (JoinPoint)state[2]);
    // Returns null because handleClick returns nothing.
    return null;
  }

	public PickerClickClosure( Object[] args)
  {
    super(args);
  }
}
