/*
 * Contract that list items implement so a diff can ask about identity, content equality, view
 * type, a key and a partial-update payload.
 */
package com.evsaria.android.uikit.recyclerview.diff;

public interface ItemCell {

    /**
     * 判断两个item是否是同一个Item
     */
    boolean isSameItem(ItemCell o);

    /**
     * 判断两个item是否内容相同
     */
    boolean isSameContent(ItemCell o);

    /**
     * 通过不同类型定制item
     */
    int getType();

    /**
     * 获取唯一标识key
     */
    String getKey();

    /**
     * 进行局部更新
     */
    Object getPayload(ItemCell newItemCell);
}
