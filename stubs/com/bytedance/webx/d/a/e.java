// Stand-in for the webx extendable WebView (outside code): on creation builds its configuration, creates each configured extension and tells the attach listeners.
package com.bytedance.webx.d.a;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.bytedance.webx.a_2;
import com.bytedance.webx.b_2;
import com.bytedance.webx.f_2;

import java.util.ArrayList;
import java.util.List;

public class e extends c_2 {
    private final List<a_2<?>> extensions = new ArrayList<>();

    public e(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        a(new b_2.a());
    }

    @SuppressWarnings("unchecked")
    public void a(b_2.a builder) {
        if (builder == null) {
            return;
        }
        for (Class<?> clazz : builder.getExtensions()) {
            try {
                a_2<Object> extension = (a_2<Object>) clazz.getDeclaredConstructor().newInstance();
                extension.attach(this);
                extension.a(new a_2.a());
                extensions.add(extension);
                for (f_2.d listener : builder.getListeners()) {
                    listener.a(extension);
                }
            } catch (Throwable t) {
                Log.w("WebX", "cannot create extension " + clazz.getName(), t);
            }
        }
    }

    public List<a_2<?>> getExtensions() {
        return extensions;
    }
}
