package com.ss.android.homed.pi_basemodel.info;

/**
 * 富文本中的一个链接片段：在原文中的 [start, end) 区间、显示文字、来源数据。
 * Type, url, text size and colour have defaults (0 = plain link, size and colour left as they are;
 * the url comes from the source).
 */
public interface SpanInfo {

    int getStart();

    int getEnd();

    String getLabel();

    MediaInfo2 getSource();

    default int getType() {
        return 0;
    }

    default String getUrl() {
        MediaInfo2 source = getSource();
        return source == null ? null : source.getUrl();
    }

    default int getTextSize() {
        return 0;
    }

    default int getColor() {
        return 0;
    }
}
