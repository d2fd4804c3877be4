/*
 * Feeds a wheel picker from a list of strings: the item count is the list size, and any index
 * outside the list reads as an empty string.
 */
package com.bytedance.ies.xelement.picker.adapter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;

public class ArrayWheelAdapter implements WheelAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Keeps the caller's list by reference, so later changes to that list appear in the wheel.
   */
  private List<String> items;

  @Override
  public Object getItemAt(int index) {
    // The generic accessor simply delegates to the string lookup below.
    return getStringItem(index);
  }

  /**
   * Constructor
   *
   * @param items the list of items
   */
  public ArrayWheelAdapter(List<String> items) {
    this.items = items;
  }

  public String getStringItem(int index) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 16377);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Example: with 3 items, indexes 0 to 2 return entries, while -1 or 3 return an empty string
    // instead of throwing.
    if (index >= 0 && index < items.size()) {
      return items.get(index);
    }
    return "";
  }

  @Override
  public int getItemsCount() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16378);
    if (proxyResult.isSupported) {
      return (int) proxyResult.result;
    }
    return items.size();
  }

}
