package com.bytedance.hotfix.runtime.info;

/**
 * The environment a patch is made for; its key names the patch's output for that environment.
 */
public class PatchEnvironment {
    private final String key;

    public PatchEnvironment(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
