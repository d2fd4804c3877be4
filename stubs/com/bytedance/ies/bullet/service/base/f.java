// Stand-in for the Bullet kit container (outside code): load, data, lifecycle and events; the engine is not rebuilt, so it renders nothing
package com.bytedance.ies.bullet.service.base;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface f {
    /** The rendered view. */
    View a();

    /** Updates the page data. */
    void a(Map<String, ?> data);

    /** Destroys the view. */
    void b();

    /** Pauses. */
    void c();

    /** Resumes. */
    void d();

    /** Sends an event to the page. */
    void a(String topic, List<?> params);

    /** Releases the container. */
    void a(boolean destroyView);

    /** Loads a schema. */
    void a(String schema, Object params);

    /** Kotlin default-argument bridges. */
    final class a {
        public static void a(f container, boolean destroyView, int mask, Object marker) {
            container.a((mask & 1) != 0 ? false : destroyView);
        }

        public static void a(f container, String schema, Object params, int mask, Object marker) {
            container.a(schema, (mask & 2) != 0 ? null : params);
        }
    }

    /** A container that keeps the schema, data, state and events it is given; its view is a plain, empty one. */
    class b implements f {
        private final View view;
        public String schema;
        public final Map<String, Object> data = new HashMap<>();
        public final List<String> events = new ArrayList<>();
        public boolean resumed;
        public boolean released;

        public b(android.content.Context context) {
            view = context == null ? null : new android.widget.FrameLayout(context);
        }

        @Override public View a() { return view; }
        @Override public void a(Map<String, ?> newData) { data.putAll(newData); }
        @Override public void b() { released = true; }
        @Override public void c() { resumed = false; }
        @Override public void d() { resumed = true; }
        @Override public void a(String topic, List<?> params) { events.add(topic); }
        @Override public void a(boolean destroyView) { released = true; }
        @Override public void a(String schema, Object params) { this.schema = schema; }
    }
}
