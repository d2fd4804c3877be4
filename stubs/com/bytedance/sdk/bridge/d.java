// Stand-in for the JS bridge SDK's lazy configuration (outside code, obfuscated name d) and its builder; the plain-named BridgeLazyConfig holds its values; a default one has auth off and no access key.
package com.bytedance.sdk.bridge;

public class d extends BridgeLazyConfig {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public d a() {
            return new d();
        }
    }
}
