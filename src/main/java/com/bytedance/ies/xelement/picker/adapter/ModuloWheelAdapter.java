/*
 * Produces integer wheel values that count up from start and wrap around at period, so a range
 * such as 22 to 2 with period 24 runs through midnight. The constructor normalises end so the
 * range always counts upward.
 */
package com.bytedance.ies.xelement.picker.adapter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ModuloWheelAdapter implements WheelAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  private int start;
  private int end;
  private int period;

  @Override
  public Object getItemAt(int index) {
    return getIntegerItem(index);
  }

  /**
   * Constructor
   * @param start the wheel start value(might be > than {@link #end})
   * @param end the wheel end value
   */
  public ModuloWheelAdapter(int start, int end, int period) {
    // Zero is rejected because every item is computed as a remainder of period.
    if (period == 0) {
      throw new IllegalArgumentException("period can not be zero");
    }
    this.period = period;
    this.start = start;
    // When end is not above start, one period is added so the range wraps; start 22, end 2, period
    // 24 gives end 26 and 5 items: 22, 23, 0, 1, 2. When end equals start, the count becomes
    // period + 1.
    if (end > start) {
      this.end = end;
    } else {
      this.end = end + period;
    }
  }

  public Integer getIntegerItem(int index) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 16382);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    if (index >= 0 && index < getItemsCount()) {
      int pos = this.start + index;
      // Java's % keeps the sign of the left operand, so a negative start yields negative values.
      return pos % period;
    }
    // Indexes outside the range read as 0 rather than throwing.
    return 0;
  }

  @Override
  public int getItemsCount() {
    return end - start + 1;
  }
}
