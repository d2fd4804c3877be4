/*
 * Names a group of impression items and gives it a priority.
 */
package com.bytedance.article.common.impression;

public interface ImpressionGroup {
    String getGroupName();
    int getGroupPriority();
}
