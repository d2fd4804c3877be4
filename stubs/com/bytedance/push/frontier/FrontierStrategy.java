// Stand-in for the push SDK's frontier long-connection mode (outside code).
package com.bytedance.push.frontier;

public enum FrontierStrategy {
    STRATEGY_NOT_USE
}
