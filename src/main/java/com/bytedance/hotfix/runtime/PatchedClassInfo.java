package com.bytedance.hotfix.runtime;

/**
 * One class a dex patch replaces: its name in the host and the name of its patch class.
 */
public class PatchedClassInfo {
    public String patchedClassName;
    public String patchClassName;

}
