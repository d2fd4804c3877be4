// Stand-in for the SmartRouter short-form request (outside code): a(key, value) adds an extra, a() starts the route.
package com.bytedance.router;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class h extends Route {
    public h(Context context, String url) {
        super(context, url);
    }

    public h a(String key, String value) {
        withParam(key, value);
        return this;
    }

    public h a(String key, int value) {
        withParam(key, value);
        return this;
    }

    public h a(String key, long value) {
        withParam(key, value);
        return this;
    }

    public h a(String key, boolean value) {
        withParam(key, value);
        return this;
    }

    public h a(String key, Parcelable value) {
        withParam(key, value);
        return this;
    }

    public h a(String key, Serializable value) {
        withParam(key, value);
        return this;
    }

    public h a(String key, Bundle value) {
        withParam(key, value);
        return this;
    }

    /** Any other value: kept when it is Serializable or Parcelable, otherwise as its text. */
    public h a(String key, Object value) {
        if (value instanceof Parcelable) {
            withParam(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            withParam(key, (Serializable) value);
        } else if (value != null) {
            withParam(key, String.valueOf(value));
        }
        return this;
    }

    /** Adds intent flags. */
    public h b(int flags) {
        withFlags(flags);
        return this;
    }

    public boolean a() {
        return open();
    }
}
