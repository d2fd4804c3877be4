// Stand-in for the push SDK's channel-state listener contract (outside code): told whether the push channel is bound.
package com.bytedance.push.interfaze;

public interface o {
    void a(boolean isBound, int stateCode);
}
