// Stand-in for the webx container configuration (outside code): the list of extension classes and attach listeners for one container.
package com.bytedance.webx;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public static class a {
        final List<Class<?>> extensions = new ArrayList<>();
        final List<f_2.d> listeners = new ArrayList<>();

        public a a(Class<?> extension) {
            if (extension != null) {
                extensions.add(extension);
            }
            return this;
        }

        public a a(f_2.d listener) {
            if (listener != null) {
                listeners.add(listener);
            }
            return this;
        }

        public List<Class<?>> getExtensions() {
            return extensions;
        }

        public List<f_2.d> getListeners() {
            return listeners;
        }
    }
}
