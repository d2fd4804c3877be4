package com.ss.android.adwebview.base.api;

import java.util.List;

/**
 * 监测上报配置
 */
public interface TrackLogConfig {

    /**
     * 是否上报
     */
    boolean isPreloadEnabled();

    /**
     * 获取上报url模板
     */
    String getUrlTemplate();

    /**
     * 是否输出到日志通道
     */
    boolean isLogEnabled();

    /**
     * 应用级别的上报屏蔽列表
     */
    List<String> getBlockList();
}
