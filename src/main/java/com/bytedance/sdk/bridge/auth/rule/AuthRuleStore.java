/*
 * Holds two concurrent maps keyed by bridge name, one of rules and one of method lists, which
 * callers fill and read directly.
 */
package com.bytedance.sdk.bridge.auth.rule;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthRuleStore {
    private Map<String, List<AuthRule>> rulesByBridge = new ConcurrentHashMap<>();
    private Map<String, List<String>> methodsByBridge = new ConcurrentHashMap<>();

    public Map<String, List<AuthRule>> getRulesByBridge() {
        return rulesByBridge;
    }

    public Map<String, List<String>> getMethodsByBridge() {
        return methodsByBridge;
    }
}
