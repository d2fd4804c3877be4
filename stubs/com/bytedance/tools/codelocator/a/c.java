// Stand-in for the CodeLocator config (outside code): built through c.a, holds the host callback.
package com.bytedance.tools.codelocator.a;

public class c {
    private final b callback;

    private c(b callback) {
        this.callback = callback;
    }

    public b getCallback() {
        return callback;
    }

    public static class a {
        private b callback;

        public a a(b callback) {
            this.callback = callback;
            return this;
        }

        public c a() {
            return new c(callback);
        }
    }
}
