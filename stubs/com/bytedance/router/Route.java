// Stand-in for the SmartRouter route request (outside code): collects extras and starts the activity the route table names.
package com.bytedance.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

public class Route {
    protected final Context context;
    protected String url;
    protected final Intent intent = new Intent();
    protected int requestCode = -1;

    public Route(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public Route withUrl(String url) {
        this.url = url;
        return this;
    }

    public Route withParam(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public Route withParam(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public Route withParam(String key, long value) {
        intent.putExtra(key, value);
        return this;
    }

    public Route withParam(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public Route withParam(String key, float value) {
        intent.putExtra(key, value);
        return this;
    }

    public Route withParam(String key, double value) {
        intent.putExtra(key, value);
        return this;
    }

    public Route withParam(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    public Route withParam(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public Route withParam(String key, Bundle value) {
        intent.putExtra(key, value);
        return this;
    }

    public Route withFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    /** Starts the route; false when no activity is known for it. */
    public boolean open() {
        if (context == null || url == null) return false;
        String className = i.resolve(url);
        if (className == null) {
            Log.w("SmartRouter", "no route for " + url);
            return false;
        }
        intent.setComponent(new ComponentName(context.getPackageName(), className));
        if (url.contains("?")) intent.setData(Uri.parse(url));
        try {
            if (context instanceof Activity) {
                if (requestCode >= 0) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        } catch (Throwable t) {
            Log.w("SmartRouter", "cannot open " + url, t);
            return false;
        }
    }

    public boolean open(int requestCode) {
        this.requestCode = requestCode;
        return open();
    }
}
