/*
 * A HashMap from non-negative integer positions to values that also tracks a start and an end
 * position as entries are put. put rejects null or negative keys, widens the range for non-null
 * values and narrows or resets it for null values, and only then stores the entry. remove defers
 * to PatchProxy and the map and leaves the range as it is.
 */
package com.evsaria.android.uikit.recyclerview.diff;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;

public class ItemCellPageList<V> extends HashMap<Integer, V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 存储的起始位置
     */
    private int mStartPosition = -1;
    /**
     * 存储的结束位置
     */
    private int mEndPosition = -1;

    /**
     * 保存一个位置的数据
     */
    @Override
    public V put(Integer key, V value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 80409);
        if (proxyResult.isSupported) {
            return (V) proxyResult.result;
        }
        if (key == null || key < 0) {
            throw new RuntimeException("ItemCellPageList can not put key is null or negative number");
        }

        // -1 marks an empty range, so the first key opens both ends; e.g. putting 5, then 2, then
        // 9 with non-null values gives start 2 and end 9.
        if (mStartPosition == -1) {
            mStartPosition = key;
        }

        if (mEndPosition == -1) {
            mEndPosition = key;
        }

        if (value != null) {
            mStartPosition = Math.min(mStartPosition, key);
            mEndPosition = Math.max(mEndPosition, key);
        }else {
            // A null value moves each end one step inward; once start meets or passes end, e.g.
            // start 4 and end 4, both return to -1.
            if (mStartPosition < mEndPosition) {
                mStartPosition++;
                mEndPosition--;
            }else {
                mStartPosition = -1;
                mEndPosition = -1;
            }
        }

        return super.put(key, value);
    }

    @Override
    public V remove(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 80408);
        return proxyResult.isSupported ? (V) proxyResult.result
                : super.remove(o);
    }

    /**
     * 添加一个位置数据之后的开始、结束更新情况，目前没用上
     */
    private void addChangeStartAndEnd(int key) {

    }

    public void deleteChangeStartAndEnd() {

    }
}
