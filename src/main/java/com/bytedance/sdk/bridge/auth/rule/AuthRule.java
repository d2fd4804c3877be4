/*
 * Mutable rule record for one bridge: a pattern, a group, and the method names it allows and
 * forbids.
 */
package com.bytedance.sdk.bridge.auth.rule;

import java.util.ArrayList;
import java.util.List;

public class AuthRule {
    private String pattern;
    /**
     * Defaults to "public", and keeps that value only if setGroup is never called.
     */
    private String group = "public";
    /**
     * Both lists start empty rather than null; the setters replace the list object, and the
     * getters return it directly.
     */
    private List<String> includedMethods = new ArrayList<>();
    private List<String> excludedMethods = new ArrayList<>();

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<String> getIncludedMethods() {
        return includedMethods;
    }

    public void setIncludedMethods(List<String> includedMethods) {
        this.includedMethods = includedMethods;
    }

    public List<String> getExcludedMethods() {
        return excludedMethods;
    }

    public void setExcludedMethods(List<String> excludedMethods) {
        this.excludedMethods = excludedMethods;
    }
}
