/*
 * Serves a list of strings to a wheel view as indexed items: getItem delegates to getItemText,
 * which checks bounds and falls back to an empty string, and getItemsCount reports the list size.
 */
package com.bytedance.ies.xelement.pickview.adapter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;

public class ArrayWheelAdapter implements WheelAdapter  {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept by reference, so later changes to the caller's list show through here.
     */
    private List<String> items;

    public ArrayWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        return getItemText(index);
    }

    public String getItemText(int index) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 16610);
        if (result.isSupported) {
            return (String)result.result;
        }
        // Out-of-range indices, such as -1 or size(), yield an empty string instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16611);
      if (result.isSupported) {
        return (int)result.result;
      }
        return items.size();
    }

}
