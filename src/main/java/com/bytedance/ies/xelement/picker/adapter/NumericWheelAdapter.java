/*
 * Maps wheel indexes onto consecutive integers from minValue up to maxValue, both ends included.
 */
package com.bytedance.ies.xelement.picker.adapter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * The numeric wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;

  private int minValue;
  private int maxValue;

  @Override
  public Object getItemAt(int index) {
    return getIntegerItem(index);
  }

  /**
   * Constructor
   *
   * @param minValue the wheel min value
   * @param maxValue the wheel max value
   */
  public NumericWheelAdapter(int minValue, int maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  public Integer getIntegerItem(int index) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 16380);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    if (index >= 0 && index < getItemsCount()) {
      // Example: min 1, max 12 gives 12 items, where index 0 returns 1 and index 11 returns 12.
      return minValue + index;
    }
    // Indexes outside the range read as 0; when maxValue is below minValue, the count is zero or
    // negative, so every index falls here.
    return 0;
  }

  @Override
  public int getItemsCount() {
    // The +1 makes the range inclusive, so equal bounds still give one item.
    return maxValue - minValue + 1;
  }

}
