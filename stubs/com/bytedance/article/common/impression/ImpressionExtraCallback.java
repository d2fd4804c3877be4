// Stand-in for the impression SDK's extra callback (outside code): told when a tracked view becomes visible or hidden.
package com.bytedance.article.common.impression;

public interface ImpressionExtraCallback {
    void onVisibilityChanged(boolean isVisible);
}
