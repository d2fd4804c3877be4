package com.ss.android.homed.pi_basemodel.jsondata;

import java.util.List;

/**
 * 数据列表提供者
 */
public interface ListProvider {

    /**
     * 获取数据列表
     */
    List<JsonHolder> getItems(long index, boolean pre);
}
