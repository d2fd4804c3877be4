// Stand-in for the Lynx kit config (outside code): the values set on its builder
package com.bytedance.kit.nglynx.init;

import android.app.Application;

import com.lynx.tasm.behavior.Behavior;

import java.util.ArrayList;
import java.util.List;

public class c {
    public final Application application;
    public final int aid;
    public final com.lynx.tasm.e libraryLoader;
    public final List<Behavior> behaviors;
    public final com.bytedance.kit.nglynx.b.a callback;
    public final b extensionProvider;

    private c(a builder) {
        application = builder.application;
        aid = builder.aid;
        libraryLoader = builder.libraryLoader;
        behaviors = builder.behaviors;
        callback = builder.callback;
        extensionProvider = builder.extensionProvider;
    }

    public static class a {
        private final Application application;
        private int aid;
        private com.lynx.tasm.e libraryLoader;
        private List<Behavior> behaviors = new ArrayList<>();
        private com.bytedance.kit.nglynx.b.a callback;
        private b extensionProvider;

        public a(Application application) { this.application = application; }
        public a a(int aid) { this.aid = aid; return this; }
        public a a(com.lynx.tasm.e loader) { this.libraryLoader = loader; return this; }
        public a a(List<Behavior> behaviors) { this.behaviors = behaviors; return this; }
        public a a(com.bytedance.kit.nglynx.b.a callback) { this.callback = callback; return this; }
        public a a(b provider) { this.extensionProvider = provider; return this; }
        public c k() { return new c(this); }
    }
}
