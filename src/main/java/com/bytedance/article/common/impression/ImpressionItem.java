package com.bytedance.article.common.impression;

import org.json.JSONObject;

/**
 * 曝光统计条目
 */

public interface ImpressionItem {
    /**
     * id
     */
    String getImpressionId();
    /**
     * 需要额外显示的 log 信息
     */
    JSONObject getImpressionExtras();
    /**
     * 在屏幕中所占比例，eg: 0.5f 为 50%
     */
    float getMinViewabilityPercentage();
    /**
     * 可见时长，单位 毫秒
     */
    long getMinValidDuration();

    /**
     * 停留时长，单位毫秒
     */
    long getMinViewablityDuration();

    /**
     * 获取曝光数据类别，作为统计维度
     */
    int getImpressionType();
}
