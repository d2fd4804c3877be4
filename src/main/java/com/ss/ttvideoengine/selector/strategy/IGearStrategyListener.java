/*
 * Two hooks, both defaulting to no-ops, so implementers override only the ones they need.
 */
package com.ss.ttvideoengine.selector.strategy;

import com.ss.ttvideoengine.model.IVideoModel;

import java.util.Map;

public interface IGearStrategyListener {
    default void onAfterSelect(IVideoModel iVideoModel, Map<String, String> map, int i, Object obj) {
    }

    default void onBeforeSelect(IVideoModel iVideoModel, Map<String, String> map, int i, Object obj) {
    }
}
